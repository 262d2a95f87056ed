/*
 * Builds encrypted request bodies. Each request method puts its arguments under fixed JSON key
 * names in a new map, serialises the map with Gson and returns AES.Encrypt applied to that JSON
 * text. The methods share only the gson field, read through getGson, and keep no other state, so
 * they can be called in any order. Key names often differ from parameter names, so the key
 * strings, not the parameters, define what is sent. Nothing here catches exceptions, so any thrown
 * by Gson or AES.Encrypt reach the caller.
 */
package cn.com.zalvara.APTP.config;

import cn.com.zalvara.APTP.bean.CommentCommitBean;
import cn.com.zalvara.APTP.utils.AES;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpSend {
    /**
     * Public and not assigned in this class.
     */
    public static Gson gson;

    /**
     * Returns the shared instance when the field has been set. Otherwise it returns a new default
     * Gson without storing it, so every call builds another one while the field stays null.
     */
    public static Gson getGson() {
        if (gson != null) {
            return gson;
        } else {
            return new Gson();
        }
    }

    public static String getCode(String scene, String mobile) {
        // HashMap does not keep insertion order, so the key order in the JSON follows hash
        // iteration; mobile may come out before scene.
        Map<String, String> mGetCode = new HashMap<>();
        mGetCode.put("scene", scene);
        mGetCode.put("mobile", mobile);
        // With Gson's default settings, map entries whose value is null are left out. A null
        // mobile therefore yields JSON holding only the scene key, not "mobile":null.
        String sendGetCode = getGson().toJson(mGetCode);
        // Only the cipher text is returned; the plain JSON is neither kept nor returned.
        return AES.Encrypt(sendGetCode);
    }

    public static String forgetPwd(String mobile, String pwd, String code) {
        Map<String, String> mForgetPwd = new HashMap<>();
        mForgetPwd.put("mobile", mobile);
        // The parameters come in the order mobile, pwd, code, but the keys are mobile, code,
        // password. Swapping pwd and code at a call site still compiles and sends each value under
        // the other's key.
        mForgetPwd.put("code", code);
        mForgetPwd.put("password", pwd);
        String sendForgetPwd = getGson().toJson(mForgetPwd);
        return AES.Encrypt(sendForgetPwd);
    }

    public static String reg(String mobile, String password, String code, String first_leader) {
        Map<String, String> mReg = new HashMap<>();
        mReg.put("mobile", mobile);
        mReg.put("password", password);
        mReg.put("code", code);
        // first_leader travels under the key user_sn, the same key bindCode uses for usersn.
        mReg.put("user_sn", first_leader);
        String sendForgetPwd = getGson().toJson(mReg);
        return AES.Encrypt(sendForgetPwd);
    }

    public static String newsList(String pid) {
        Map<String, String> mTest = new HashMap<>();
        mTest.put("pid", pid);

        String sendTest = getGson().toJson(mTest);
        return AES.Encrypt(sendTest);
    }

    public static String liveList(String userId, String pageNo, String pageSize) {
        Map<String, String> mTest = new HashMap<>();
        // Paging arguments are sent exactly as given: pageNo "2" and pageSize "10" become
        // "pageno":"2" and "pagesize":"10" before encryption. Nothing checks that they are
        // numeric.
        mTest.put("user_id", userId);
        mTest.put("pageno", pageNo);
        mTest.put("pagesize", pageSize);

        String sendTest = getGson().toJson(mTest);
        return AES.Encrypt(sendTest);
    }

    public static String bindCode(String userId, String usersn) {
        Map<String, String> mTest = new HashMap<>();
        mTest.put("user_id", userId);
        mTest.put("user_sn", usersn);

        String sendTest = getGson().toJson(mTest);
        return AES.Encrypt(sendTest);
    }

    public static String editUserInfo(String userId, String nickname,
                                      String phte, String birthday, String sex,
                                      String prov, String city, String district) {
        Map<String, String> mTest = new HashMap<>();
        mTest.put("user_id", userId);
        mTest.put("nickname", nickname);
        // phte is sent as head_pic and prov as province; the remaining arguments go under keys
        // that match their names.
        mTest.put("head_pic", phte);
        mTest.put("birthday", birthday);
        mTest.put("sex", sex);
        mTest.put("province", prov);
        mTest.put("city", city);
        mTest.put("district", district);
        String sendTest = getGson().toJson(mTest);
        return AES.Encrypt(sendTest);
    }

    public static String createLive(String userId, String name, String descr, String imgurl) {
        Map<String, String> mTest = new HashMap<>();
        mTest.put("user_id", userId);
        // name is sent under chat_name and descr under desc.
        mTest.put("chat_name", name);
        mTest.put("desc", descr);
        mTest.put("imgurl", imgurl);
        String sendTest = getGson().toJson(mTest);
        return AES.Encrypt(sendTest);
    }

    public static String getCateList(String cate) {
        Map<String, String> mGetShop = new HashMap<>();
        mGetShop.put("category", cate);
        String sendSearch = getGson().toJson(mGetShop);
        return AES.Encrypt(sendSearch);
    }

    public static String collectList(String userId) {
        Map<String, String> mGetShop = new HashMap<>();
        mGetShop.put("user_id", userId);
        String sendSearch = getGson().toJson(mGetShop);
        return AES.Encrypt(sendSearch);
    }

    public static String getMeIndex(String userId) {
        Map<String, String> meMap = new HashMap<>();
        meMap.put("user_id", userId);
        String sendSearch = getGson().toJson(meMap);
        return AES.Encrypt(sendSearch);
    }

    public static String getAdCateList(String cate) {
        Map<String, String> mGetShop = new HashMap<>();
        // Same shape as getCateList, except the value goes under cat_id instead of category.
        mGetShop.put("cat_id", cate);
        String sendSearch = getGson().toJson(mGetShop);
        return AES.Encrypt(sendSearch);
    }

    /**
     * collectList, getMeIndex, getShop, checkin, cart, getCartNum and addressList all build the
     * same one-key user_id map. For one userId they encrypt identical JSON, and only the method
     * name tells them apart.
     */
    public static String getShop(String userId) {
        Map<String, String> mGetShop = new HashMap<>();
        mGetShop.put("user_id", userId);
        String sendSearch = getGson().toJson(mGetShop);
        return AES.Encrypt(sendSearch);
    }

    public static String addComment(String user_id, String order_id, List<CommentCommitBean> list) {
        // Typed Map<String, Object> so the list can sit beside the ids. Gson writes it as a JSON
        // array of CommentCommitBean objects by reflection, and a null list is dropped like any
        // null value.
        Map<String, Object> mAddComment = new HashMap<>();
        mAddComment.put("user_id", user_id);
        mAddComment.put("order_id", order_id);
        mAddComment.put("list", list);
        String sendAddComment = getGson().toJson(mAddComment);
        return AES.Encrypt(sendAddComment);
    }

    public static String getCheckList(String userId, String month) {
        Map<String, String> mCheckList = new HashMap<>();
        mCheckList.put("user_id", userId);
        // month is passed through as text under this_month, in whatever format the caller
        // supplies.
        mCheckList.put("this_month", month);
        String sendCheckList = getGson().toJson(mCheckList);
        return AES.Encrypt(sendCheckList);
    }

    public static String checkin(String userId) {
        Map<String, String> mCheckin = new HashMap<>();
        mCheckin.put("user_id", userId);
        String sendCheckin = getGson().toJson(mCheckin);
        return AES.Encrypt(sendCheckin);
    }

    public static String orderList(String userId, String type, String pageNo, String pageSize) {
        Map<String, String> mOrderList = new HashMap<>();
        mOrderList.put("user_id", userId);
        mOrderList.put("type", type);
        // pageNo goes under pid and pageSize under limit, the same keys getCommentList uses.
        // orderList(u, t, "1", "20") sends "pid":"1" and "limit":"20".
        mOrderList.put("pid", pageNo);
        mOrderList.put("limit", pageSize);
        String sendOrderList = getGson().toJson(mOrderList);
        return AES.Encrypt(sendOrderList);
    }

    public static String cancelOrder(String userId, String orderId) {
        Map<String, String> mCancelOrder = new HashMap<>();
        mCancelOrder.put("user_id", userId);
        mCancelOrder.put("order_id", orderId);
        String sendCancelOrder = getGson().toJson(mCancelOrder);
        return AES.Encrypt(sendCancelOrder);
    }

    public static String payData(String userId, String orderId, String pay_name) {
        Map<String, String> mOrderList = new HashMap<>();
        mOrderList.put("user_id", userId);
        mOrderList.put("order_id", orderId);
        // pay_name is sent as given, alongside user_id and order_id.
        mOrderList.put("pay_name", pay_name);
        String sendOrderList = getGson().toJson(mOrderList);
        return AES.Encrypt(sendOrderList);
    }

    public static String sureOrder(String userId, String ids, String goodsId,
                                   String goodsNum, String item_id) {
        Map<String, String> mGetShop = new HashMap<>();
        mGetShop.put("user_id", userId);
        // All five keys are put into the map, but any argument passed as null is left out of the
        // JSON by Gson. A call with only userId and ids set therefore sends just user_id and
        // cart_ids.
        mGetShop.put("cart_ids", ids);
        mGetShop.put("goods_id", goodsId);
        mGetShop.put("goods_num", goodsNum);
        mGetShop.put("item_id", item_id);
        String sendLog = getGson().toJson(mGetShop);
        return AES.Encrypt(sendLog);
    }

    public static String surelOrder(String userId, String orderId) {
        // Same user_id and order_id shape as cancelOrder; only the method name differs.
        Map<String, String> mOrderList = new HashMap<>();
        mOrderList.put("user_id", userId);
        mOrderList.put("order_id", orderId);
        String sendOrderList = getGson().toJson(mOrderList);
        return AES.Encrypt(sendOrderList);
    }

    public static String commitOrder(String userId, String a_id, String ids,
                                     String action, String goods_id, String item_id,
                                     String goodsNum, String couponId, String message,
                                     String refUserId) {
        Map<String, String> mGetShop = new HashMap<>();
        // Ten positional String parameters map to ten keys, several of them renamed: a_id to
        // address_id, ids to cart_ids, couponId to coupon_id, message to user_note and refUserId
        // to rec_user_id. Because every parameter is a String, arguments in the wrong order still
        // compile.
        mGetShop.put("user_id", userId);
        mGetShop.put("address_id", a_id);
        mGetShop.put("cart_ids", ids);
        mGetShop.put("action", action);
        mGetShop.put("goods_id", goods_id);
        mGetShop.put("item_id", item_id);
        mGetShop.put("goods_num", goodsNum);
        mGetShop.put("coupon_id", couponId);
        mGetShop.put("user_note", message);
        mGetShop.put("rec_user_id", refUserId);
        String sendLog = getGson().toJson(mGetShop);
        return AES.Encrypt(sendLog);
    }

    public static String getExp(String userId, String comCode, String number) {
        Map<String, String> mOrderList = new HashMap<>();
        mOrderList.put("user_id", userId);
        // comCode goes under shipping_code and number under invoice_no.
        mOrderList.put("shipping_code", comCode);
        mOrderList.put("invoice_no", number);
        String sendOrderList = getGson().toJson(mOrderList);
        return AES.Encrypt(sendOrderList);
    }

    public static String addAddress(String userId, String prov, String city,
                                    String district, String mobile, String address,
                                    String consignee, String addressId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        mAddressList.put("province", prov);
        mAddressList.put("city", city);
        mAddressList.put("district", district);
        mAddressList.put("mobile", mobile);
        mAddressList.put("address", address);
        mAddressList.put("consignee", consignee);
        // If addressId is null, Gson drops this key, and the body carries only the seven other
        // keys.
        mAddressList.put("address_id", addressId);

        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String getSearchList(String keyWord) {
        Map<String, String> mSearch = new HashMap<>();
        mSearch.put("key_word", keyWord);
        String sendSearch = getGson().toJson(mSearch);
        return AES.Encrypt(sendSearch);
    }

    public static String getCommentList(String goodsId, String level_id, String pageSize) {
        Map<String, String> mCommentList = new HashMap<>();
        mCommentList.put("goods_id", goodsId);
        // level_id is sent under pid, the key orderList uses for its page number.
        mCommentList.put("pid", level_id);
        mCommentList.put("limit", pageSize);
        String sendCommentList = getGson().toJson(mCommentList);
        return AES.Encrypt(sendCommentList);
    }

    public static String collection(String userId, String goodsId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        mAddressList.put("goods_id", goodsId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String getGoodsInfo(String userId, String goodsId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        mAddressList.put("goods_id", goodsId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String setActive(String refUserId) {
        Map<String, String> mAddressList = new HashMap<>();
        // The only request here without a user_id; the referrer id alone goes under rec_user_id.
        mAddressList.put("rec_user_id", refUserId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String cart(String userId) {
        Map<String, String> mGetCart = new HashMap<>();
        mGetCart.put("user_id", userId);
        String sendCart = getGson().toJson(mGetCart);
        return AES.Encrypt(sendCart);
    }

    public static String addCart(String userId, String refUserId, String goodsId, String itemId, String goodsNum) {
        Map<String, String> mGetCart = new HashMap<>();
        mGetCart.put("user_id", userId);
        // refUserId is sent as rec_user_id, matching commitOrder and setActive.
        mGetCart.put("rec_user_id", refUserId);
        mGetCart.put("goods_id", goodsId);
        mGetCart.put("item_id", itemId);
        mGetCart.put("goods_num", goodsNum);
        String sendCart = getGson().toJson(mGetCart);
        return AES.Encrypt(sendCart);
    }

    public static String handChecked(String userId, String cartId) {
        Map<String, String> mCheck = new HashMap<>();
        mCheck.put("user_id", userId);
        // cartId goes under the bare key id, as getCoupon does for couponId.
        mCheck.put("id", cartId);
        String sendSearch = getGson().toJson(mCheck);
        return AES.Encrypt(sendSearch);
    }

    public static String delCart(String userId, String cartIds) {
        Map<String, String> mGetCart = new HashMap<>();
        mGetCart.put("user_id", userId);
        // cartIds is one string, not a list, so any joining of several ids has to happen before
        // the call.
        mGetCart.put("cart_ids", cartIds);
        String sendCart = getGson().toJson(mGetCart);
        return AES.Encrypt(sendCart);
    }

    public static String getCartNum(String userId) {
        Map<String, String> mGetCart = new HashMap<>();
        mGetCart.put("user_id", userId);
        String sendCart = getGson().toJson(mGetCart);
        return AES.Encrypt(sendCart);
    }

    public static String log(String mobile, String password) {
        Map<String, String> mGetShop = new HashMap<>();
        mGetShop.put("mobile", mobile);
        mGetShop.put("password", password);
        String sendLog = getGson().toJson(mGetShop);
        return AES.Encrypt(sendLog);
    }

    public static String getCoupon(String couponId, String userId) {
        Map<String, String> mCoupon = new HashMap<>();
        mCoupon.put("id", couponId);
        mCoupon.put("user_id", userId);
        String sendCoupon = getGson().toJson(mCoupon);
        return AES.Encrypt(sendCoupon);

    }

    public static String addressList(String userId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String setAdminAddress(String userId, String addressId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        mAddressList.put("address_id", addressId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }


    /**
     * Builds the same user_id and address_id map as setAdminAddress.
     */
    public static String delAddress(String userId, String addressId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        mAddressList.put("address_id", addressId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }

    public static String getRegion(String userId, String parentId) {
        Map<String, String> mAddressList = new HashMap<>();
        mAddressList.put("user_id", userId);
        // parentId goes under parent_id, next to user_id.
        mAddressList.put("parent_id", parentId);
        String sendAddressList = getGson().toJson(mAddressList);
        return AES.Encrypt(sendAddressList);
    }


}
