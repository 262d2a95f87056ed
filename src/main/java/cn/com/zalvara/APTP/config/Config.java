/*
 * Holds app-wide constants: a base server address and API endpoint URLs built by appending fixed
 * paths to it, plus a theme color and folder paths under external storage. The base address comes
 * from the system property aptp.domain, with a fixed fallback. All values are static fields
 * computed once, in textual order, when the class is first loaded. Each URL therefore copies DOMAN
 * as it stood at that moment.
 */
package cn.com.zalvara.APTP.config;

import android.content.Context;
import android.os.Environment;

public class Config {
    /**
     * Shared static slot that starts null and is not assigned anywhere in this class.
     */
    public static Context mContext = null;
    public static final String PROJECT_COLOR = "#46b39d";
    /**
     * The aptp.domain property only takes effect if it is set before Config is first touched.
     * Reassigning DOMAN later leaves every URL below unchanged, because each one was concatenated
     * during class initialisation.
     */
    public static String DOMAN = System.getProperty("aptp.domain", "https://shop.example");
    /**
     * Endpoints that end in a slash, like this one, turn anything appended to them into a further
     * path segment; the others end at the action name.
     */
    public static String SHOP = DOMAN + "/index.php/api/UsersGoods/goodsList/";
    public static String CART = DOMAN + "/index.php/api/UsersGoods/cartList/";
    public static String ADD_CART = DOMAN + "/index.php/api/UsersGoods/cartAdd";
    public static String DEL_CART = DOMAN + "/index.php/api/UsersGoods/cartDelete/";
    public static String CART_NUM = DOMAN + "/index.php/api/UsersCenter/cart_num";

    public static String MAIN_CATE = DOMAN + "/index.php/api/UsersIndex/category/";
    public static String MAIN = DOMAN + "/index.php/api/UsersIndex/index/";
    public static String CATE = DOMAN + "/index.php/api/UsersIndex/goodsList";
    public static String GOODS_INFO = DOMAN + "/index.php/api/UsersGoods/goodsInfo";
    public static String COLLECTION = DOMAN + "/index.php/api/UsersGoods/collect_goods";
    public static String LOG = DOMAN + "/index.php/api/UsersCenter/login";
    public static String GET_CODE = DOMAN + "/index.php/api/UsersCenter/send_validate_code";
    public static String REG = DOMAN + "/index.php/api/UsersCenter/reg";
    public static String FORGET_PWD = DOMAN + "/index.php/api/UsersCenter/set_pwd";
    public static String GET_COUPON = DOMAN + "/index.php/api/UsersGoods/get_coupon";

    public static String COMMENT_LIST = DOMAN + "/index.php/api/UsersGoods/commentList";
    public static String SEARCH_LIST = DOMAN + "/index.php/api/UsersGoods/search";
    public static String SERE_ORDER = DOMAN + "/index.php/api/UsersGoods/sureOrder/";
    public static String COMMIT_ORDER = DOMAN + "/index.php/api/usersGoods/orderAdd";

    //收货地址
    public static String ADDRESS_LIST = DOMAN + "/index.php/api/UsersCenter/address_list";
    public static String ADMIN_ADDRESS = DOMAN + "/index.php/api/UsersCenter/addressSetDefault";
    public static String DEL_ADDRESS = DOMAN + "/index.php/api/UsersCenter/addressDel";
    public static String GET_REGION = DOMAN + "/index.php/api/UsersCenter/region";
    public static String ADD_ADDRESS = DOMAN + "/index.php/api/UsersCenter/address";
    public static String HAND_CHECKED = DOMAN + "/index.php/api/UsersGoods/selected";

    public static String CHECK_LIST = DOMAN + "/index.php/api/UsersIndex/signList/";
    public static String CHECKIN = DOMAN + "/index.php/api/UsersIndex/sign";

    public static String AD_CATE = DOMAN + "/index.php/api/UsersIndex/ad_goodsList";
    public static String NEWS_LIST = DOMAN + "/index.php/api/UsersIndex/newsList";
    public static String FLASH = DOMAN + "/index.php/api/UsersIndex/flash_sale";

    public static String PAY_DATA = DOMAN + "/index.php/api/Payment/payOrder/";

    public static String ME_INDEX = DOMAN + "/index.php/api/UsersCenter/index";
    public static String UPLOAD_IMG = DOMAN + "/index.php/api/upload/uploadimgs";
    public static String EDIT_USERINFO = DOMAN + "/index.php/api/UsersCenter/set_info/";
    public static String COLLECT_LIST = DOMAN + "/index.php/api/UsersGoods/collectList";
    public static String ORDER_LIST = DOMAN + "/index.php/api/UsersCenter/order_list";

    public static String CANCEL_ORDER = DOMAN + "/index.php/api/UsersCenter/cancel_order";
    public static String REFUND_ORDER = DOMAN + "/index.php/api/UsersCenter/record_refund_order";
    public static String SURE_ORDER = DOMAN + "/index.php/api/UsersCenter/order_confirm";
    public static String EXP_LIST = DOMAN + "/index.php/api/UsersCenter/queryExpress";
    public static String ADD_COMMENT = DOMAN + "/index.php/api/UsersCenter/add_comment";

    public static String GET_ACTIVE = DOMAN + "/index.php/api/UsersIndex/user_active";
    /**
     * Unlike the others, this path has no /index.php segment and ends in a query parameter. A
     * value appended to it becomes that parameter's value: appending 1.0 yields a URL ending in
     * ?versonname=1.0.
     */
    public static String UPDATE = DOMAN + "/api/Edition/Customer_Edition?versonname=";
    public static String BIND_CODE = DOMAN + "/index.php/api/UsersCenter/bind_usersn";
    /**
     * Ends in first_leader/, so an id appended to it completes the path.
     */
    public static String SHARE = DOMAN + "/index.php/api/UsersCenter/web_reg/first_leader/";
    public static String CREATE_LIVE = DOMAN + "/index.php/api/Live/buildChatRoom/";
    public static String LIVE_LIST = DOMAN + "/index.php/api/Live/getChannelList/";

    /**
     * These two are final, unlike the endpoint fields above, and differ only in the trailing id, 1
     * or 2.
     */
    public static final String ABULT = DOMAN + "/index.php/api/UsersIndex/agreement/id/1";
    public static final String PROTOCOL = DOMAN + "/index.php/api/UsersIndex/agreement/id/2";

    /**
     * Evaluated once at class load from Android's external storage root; this only builds a path
     * string, and nothing here creates the folder.
     */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/APTP";
    public static final String DIRECTORY_PHOTO = ROOT_PATH + "/photo/";
    /**
     * The cache folder sits inside the photo folder, so recursively deleting DIRECTORY_PHOTO
     * removes it too.
     */
    public static final String COMPRESS_PATH = ROOT_PATH
            + "/photo/cache/";
    public static final String AD_PHOTO= ROOT_PATH + "/ad/";

}
