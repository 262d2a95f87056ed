/*
 * Static helpers for the shop screens: server result codes from Gson objects, screen and dp/px
 * metrics, cache size and clearing, text and date formatting, cart selection totals, goods
 * sorting, flash-sale purchase limits, preparing order goods for review, and a comment-input
 * popup. The methods are independent except for shared conventions. Cart helpers treat a selected
 * flag of "1" as checked, and date helpers take Unix seconds as strings. showPop stores its popup
 * in a static field that setNull clears.
 */
package cn.com.zalvara.APTP.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.CartBean;
import cn.com.zalvara.APTP.bean.CheckBean;
import cn.com.zalvara.APTP.bean.CommentCommitBean;
import cn.com.zalvara.APTP.bean.GoodsInfoBean;
import cn.com.zalvara.APTP.bean.OrderBean;
import cn.com.zalvara.APTP.bean.ShopBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.views.pop.ToastPop;

public class MyUtils {

    /**
     * Static reference to the most recent popup from showPop, held until setNull clears it or
     * another showPop replaces it.
     */
    private static ToastPop pop;

    /**
     * Receives the text typed in showPop's input box when the user confirms.
     */
    public interface CallBack {
        void submit(String msg);
    }

    /**
     * Success means the "result" field reads exactly "0"; a missing or JSON-null field counts as
     * failure because getResult turns it into an empty string.
     */
    public static boolean isSuccess(JsonObject obj) {
        return getResult(obj).equals("0");
    }

    /**
     * getAsString throws for an object or array value; a number comes back as its text, so a
     * numeric 0 also yields "0".
     */
    public static String getResult(JsonObject obj) {
        JsonElement e = obj.get("result");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int getWindowWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 水印横坐标：logo(36dp)右侧留20px边距
     */
    public static int getWidth(Context context) {
        // Example: a 1080 px wide screen at density 3 gives 1080 - 108 - 20 = 952.
        return getWindowWith(context) - dp2px(context, 36) - 20;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int calcStatusBarHeight(Context context) {
        // Looks up the platform dimen resource by name; when the system does not expose it, id is
        // 0 and the height is reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            // Any lookup failure yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getCacheSize(Context context) {
        // Sums Glide's photo cache directory and the compression folder; a missing folder adds 0,
        // because a nonexistent file has length 0.
        return getFolderSize(Glide.getPhotoCacheDir(context)) + getFolderSize(new File(Config.COMPRESS_PATH));
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unlistable path, so that case counts the
        // file's own length; directories recurse into each child.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += getFolderSize(f);
        return size;
    }

    /**
     * Example: 3,145,728 bytes is 3072 kb, which is not under 1024, so the result is 3.00MB;
     * values under 1 MB are truncated to whole kb, not rounded.
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1024) return (long) kb + "kb";
        if (kb < 1024 * 1024) return getDouble(kb / 1024) + "MB";
        return getDouble(kb / 1024 / 1024) + "GB";
    }

    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            // Children are deleted first because File.delete removes only an empty directory; with
            // deleteThisPath false, the top folder survives but is emptied.
            for (File f : files) deleteFolderFile(f.getAbsolutePath(), true);
        }
        if (deleteThisPath) file.delete();
    }

    public static void clearImageDiskCache(Context context) {
        final Context c = context.getApplicationContext();
        // Glide's disk cache must be cleared off the main thread, so it runs on a new thread that
        // holds only the application context.
        new Thread(() -> Glide.get(c).clearDiskCache()).start();
    }

    public static boolean isString(String s) {
        // Whitespace-only text counts as empty.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isMobile(String s) {
        // Requires exactly eleven digits starting with 1, with no spaces, prefix or country code.
        return s != null && s.matches("1\\d{10}");
    }

    public static String getPhone(String mobile) {
        // Masks the middle four digits of an 11-character number, so 12345678901 becomes
        // 123****8901; other lengths pass through unchanged, and null throws.
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static String format(String pattern, long millis) {
        // Uses the device's default time zone and locale; a new SimpleDateFormat per call means no
        // formatter is shared between threads.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String getDateFormate(String time) {
        // time is Unix seconds, so it is scaled to milliseconds; a non-numeric string throws
        // NumberFormatException.
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(time) * 1000);
    }

    public static String getDateFormateYMD(String time) {
        return format("yyyy-MM-dd", Long.parseLong(time) * 1000);
    }

    public static String getDate() {
        return format("yyyy-MM", System.currentTimeMillis());
    }

    public static String getSignIn(String signTime) {
        // signTime is a comma-separated list of yyyy-MM-dd days. The user counts as signed in only
        // when today's date matches an entry exactly, with no trimming of spaces.
        boolean signed = signTime != null
                && Arrays.asList(signTime.split(",")).contains(format("yyyy-MM-dd", System.currentTimeMillis()));
        return signed ? "已签到" : "签到";
    }

    public static String orderStatus(String btn) {
        // Maps server status codes 1 to 6 to display labels; any other code gives an empty string,
        // and a null btn throws in the switch.
        switch (btn) {
            case "1":
                return "待支付";
            case "2":
                return "已取消";
            case "3":
                return "待发货";
            case "4":
                return "待收货";
            case "5":
                return "待评价";
            case "6":
                return "已完成";
            default:
                return "";
        }
    }

    public static String getDouble(double d) {
        // Two decimals in the default locale, so 3 becomes "3.00".
        return String.format("%.2f", d);
    }

    public static boolean isHaveChecked(List<CartBean.DataBean> list) {
        // Returns true at the first selected item; an empty list gives false.
        for (CartBean.DataBean b : list) {
            if (b.getSelected().equals("1")) return true;
        }
        return false;
    }

    public static boolean isAllChecked(List<CartBean.DataBean> list) {
        // An empty list gives true, since no item fails the check.
        for (CartBean.DataBean b : list) {
            if (!b.getSelected().equals("1")) return false;
        }
        return true;
    }

    public static String getPrice(List<CartBean.DataBean> list) {
        double price = 0;
        for (CartBean.DataBean b : list) {
            // Sums price times quantity over selected items only: one selected line at 12.5 with
            // quantity 2 adds 25.00; unparsable numbers throw.
            if (b.getSelected().equals("1"))
                price += Double.parseDouble(b.getMember_goods_price()) * Integer.parseInt(b.getGoods_num());
        }
        return getDouble(price);
    }

    public static int getCount(List<CartBean.DataBean> list) {
        int count = 0;
        for (CartBean.DataBean b : list) {
            // Counts units, not lines: two selected lines with quantities 2 and 3 give 5.
            if (b.getSelected().equals("1")) count += Integer.parseInt(b.getGoods_num());
        }
        return count;
    }

    public static List<CartBean.DataBean> getCheckStatus(CheckBean bean, List<CartBean.DataBean> list) {
        // Copies the selected flag from the server's check response onto cart items with a
        // matching id, mutating and returning the same list; items absent from bean keep their
        // flag.
        for (CartBean.DataBean b : list) {
            for (CheckBean.DataBean c : bean.getData()) {
                if (c.getId().equals(b.getId())) b.setSelected(c.getSelected());
            }
        }
        return list;
    }

    /**
     * 按销量降序（原列表排序后返回）
     */
    public static List<ShopBean.DataBean.GoodsListBean> getGoodsDownList(List<ShopBean.DataBean.GoodsListBean> list) {
        if (list != null)
            Collections.sort(list, (a, b) -> Double.compare(Double.parseDouble(b.getSales_sum()), Double.parseDouble(a.getSales_sum())));
        return list;
    }

    /**
     * 按价格升序（原列表排序后返回）
     */
    public static List<ShopBean.DataBean.GoodsListBean> getGoodsUpList(List<ShopBean.DataBean.GoodsListBean> list) {
        if (list != null)
            Collections.sort(list, (a, b) -> Double.compare(Double.parseDouble(a.getShop_price()), Double.parseDouble(b.getShop_price())));
        return list;
    }

    /**
     * 已领取优惠券的名称，未领取时为空
     */
    public static String getCoupon(List<GoodsInfoBean.DataBean.CouponBean> list) {
        String str = "";
        for (GoodsInfoBean.DataBean.CouponBean b : list) {
            // Each received coupon's name is followed by a space, so a non-empty result keeps a
            // trailing space.
            if (b.getIsget().equals("1")) str += b.getName() + " ";
        }
        return str;
    }

    public static boolean isEvent(GoodsInfoBean bean) {
        GoodsInfoBean.DataBean.FlashSaleBean f = bean.getData().getFlash_sale();
        long now = System.currentTimeMillis();
        // Flash-sale times are Unix seconds; the sale counts as running only strictly between
        // start and end.
        return Long.parseLong(f.getStart_time()) * 1000 < now && now < Long.parseLong(f.getEnd_time()) * 1000;
    }

    public static boolean getBuyCount(int count, GoodsInfoBean bean) {
        GoodsInfoBean.DataBean d = bean.getData();
        // The limit applies only during the sale, and only when no spec is chosen or the chosen
        // spec's item_id is the sale item. Example: with buy_limit 2 and the sale item chosen, 2
        // passes and 3 fails.
        boolean limit = isEvent(bean) && (d.getCheck_spec() == null || d.getFlash_sale().getItem_id().equals(d.getCheck_spec().getItem_id()));
        return !limit || count <= Integer.parseInt(d.getFlash_sale().getBuy_limit());
    }

    public static List<OrderBean.DataBean.GoodsListBean> getGoods(List<OrderBean.DataBean.GoodsListBean> list) {
        for (OrderBean.DataBean.GoodsListBean b : list) {
            // Resets each goods entry's picked images and review text, mutating the given list.
            b.setSelectList(new ArrayList<>());
            b.setContent("");
        }
        return list;
    }

    public static List<CommentCommitBean> getCommentGoods(List<OrderBean.DataBean.GoodsListBean> list) {
        List<CommentCommitBean> beans = new ArrayList<>();
        for (OrderBean.DataBean.GoodsListBean b : list) {
            CommentCommitBean c = new CommentCommitBean();
            c.setGoods_id(b.getGoods_id());
            // Each review starts at rank "5" with empty content, one entry per goods in list
            // order.
            c.setGoods_rank("5");
            c.setContent("");
            beans.add(c);
        }
        return beans;
    }

    public static boolean isHaveImg(List<OrderBean.DataBean.GoodsListBean> list) {
        for (OrderBean.DataBean.GoodsListBean b : list) {
            // True when any goods entry has at least one picked image; entries with a null list
            // are skipped.
            if (b.getSelectList() != null && b.getSelectList().size() > 0) return true;
        }
        return false;
    }

    public static List<File> assetsToFiles(List<LocalMedia> list) {
        List<File> files = new ArrayList<>();
        // Wraps each picked media path in a File without checking that it exists.
        for (LocalMedia m : list) files.add(new File(m.getPath()));
        return files;
    }

    public static String getPath() {
        // Creates the folder if needed and returns the path whether or not creation succeeded.
        new File(Config.COMPRESS_PATH).mkdirs();
        return Config.COMPRESS_PATH;
    }

    /**
     * 评论输入框：ToastPop 的内容换成输入框，确定时回传输入的文字
     */
    public static void showPop(Context context, Activity activity, final CallBack callBack) {
        // Created before the popup so the confirm callback and onCreate both reach the same input
        // box.
        final EditText editText = new EditText(activity);
        pop = new ToastPop(context, "发表评论", "", new ToastPop.PopCallBack() {
            @Override
            public void submit() {
                // Reads the box at confirm time, so the callback gets whatever text is there then,
                // possibly empty.
                callBack.submit(editText.getText().toString());
            }

            @Override
            public void cancel() {
            }
        }) {
            @Override
            protected void onCreate() {
                // After ToastPop builds its layout, the EditText takes tv_content's place: it is
                // inserted at the same index in the same parent, and the original text view is
                // hidden.
                super.onCreate();
                View content = findViewById(R.id.tv_content);
                ViewGroup parent = (ViewGroup) content.getParent();
                parent.addView(editText, parent.indexOfChild(content));
                content.setVisibility(GONE);
            }
        };
        // XPopup shows the custom popup, and the static pop keeps a reference to it until setNull.
        new XPopup.Builder(context).asCustom(pop).show();
    }

    public static void setNull() {
        // Drops the static popup reference so the popup and its Context are no longer held by this
        // class.
        pop = null;
    }
}
