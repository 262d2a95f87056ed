/*
 * Main tabbed screen with four tabs (home, categories, cart, me) backed by fragments in the fl
 * container; the cart tab shows a badge with a count fetched from the server. In onCreate, views
 * are bound first, then initView creates receiver and pref and builds the tabs; cartNum uses pref,
 * and addFilter registers receiver for CART_NUM and LOGIN, and both refresh the badge. Selecting
 * the cart tab sends CART_SELECT when the user is logged in; otherwise it opens the login screen
 * and returns to the first tab. onResume opens the goods page for a ✐-framed clipboard payload,
 * and exiting takes two back presses within 2 s.
 */
package cn.com.zalvara.APTP.ui;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.TabEntity;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.HttpSend;
import cn.com.zalvara.APTP.config.MyApplication;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.ui.cart.CartFragment;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.main.MainFragment;
import cn.com.zalvara.APTP.ui.me.MeFragment;
import cn.com.zalvara.APTP.ui.other.LogActivity;
import cn.com.zalvara.APTP.ui.shop.ShopFragment;
import cn.com.zalvara.APTP.utils.AES;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles and the two icon arrays are parallel, because initView indexes all three with the
     * same i, so they must keep the same length and order. Index 2 is the cart tab used by the
     * badge and the login check.
     */
    private String[] mTitles = {"首页", "分类", "购物车", "我的"};
    private int[] mIconSelectIds = {
            R.mipmap.home_select, R.mipmap.shop_select, R.mipmap.cart_select,
            R.mipmap.me_select};
    private int[] mIconUnselectIds = {
            R.mipmap.home_unselect, R.mipmap.shop_unselect, R.mipmap.cart_unselect,
            R.mipmap.me_unselect};
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    private MyBroadcastReceiver receiver;
    private MyPreference pref;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_home);
        // Fills fl and tablayout through HomeActivity_ViewBinding; initView and addListener would
        // find null fields if they ran before this.
        ButterKnife.bind(this);
        initView();
        // Must come after initView, which sets pref and builds the tab layout that the callback
        // updates.
        cartNum();
        addListener();
        // receiver is created in initView, so registering has to wait until after it.
        addFilter();

        Logger.d("==--------"+AES.Encrypt("123456"));
    }

    public void initView() {
        receiver = new MyBroadcastReceiver();
        pref = MyPreference.getInstance(this);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mFragments.add(MainFragment.getInstance());
        mFragments.add(ShopFragment.getInstance());
        mFragments.add(CartFragment.getInstance());
        mFragments.add(MeFragment.getInstance());

        // Passing the container id lets the tab layout swap the fragments itself; mFragments must
        // match mTabEntities position for position.
        tablayout.setTabData(mTabEntities, this, R.id.fl, mFragments);
        tablayout.setCurrentTab(0);

    }

    public void addListener() {

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 2 is the cart tab. When logged out, setCurrentTab(0) moves the
                // selection back to home after the login screen starts, so the cart tab is not
                // left selected.
                if (position == 2) {
                    if(pref.getIsLog()){
                            // The receiver in this activity does not listen for CART_SELECT.
                            Intent intent = new Intent("CART_SELECT");
                            sendBroadcast(intent);
                    }else{
                        Intent intent = new Intent(HomeActivity.this, LogActivity.class);
                        startActivity(intent);
                        tablayout.setCurrentTab(0);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void addFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CART_NUM");
        intentFilter.addAction("LOGIN");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in addFilter; unregistering a receiver that was never
        // registered throws, so addFilter must have run in onCreate.
        unregisterReceiver(receiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CART_NUM and LOGIN pass the filter, and both trigger the same badge refresh.
            if (intent.getAction().equals("CART_NUM")) {
                cartNum();
            } else if (intent.getAction().equals("LOGIN")) {
                cartNum();
            }
        }
    }


    public void cartNum() {
        // Posts the user's cart request under the form field "para". The badge update goes through
        // runOnUiThread so view calls run on the UI thread, whatever thread the callback runs on.
        OkHttpUtils.post(Config.CART_NUM, "para", HttpSend.getCartNum(pref.getUserId()), new OkHttpUtils.HttpCallBack() {
            @Override
            public void success(final String json) {
                final JsonObject obj = (JsonObject) parser.parse(json);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyUtils.isSuccess(obj)) {
                            // data.num is read as a string: "0" hides the badge, and any other
                            // value must parse as an int; e.g. "3" shows 3 on tab 2, with the
                            // badge margins set to (-12, 4).
                            JsonPrimitive primitive = obj.getAsJsonObject("data").getAsJsonPrimitive("num");
                            String num = gson.fromJson(primitive, String.class);
                            if (num.equals("0")) {
                                tablayout.hideMsg(2);
                            } else {
                                tablayout.showMsg(2, Integer.parseInt(num));
                                tablayout.setMsgMargin(2, -12, 4);
                            }
                        } else {
                            // A response that MyUtils.isSuccess rejects also hides the badge, so
                            // an old count does not stay visible.
                            tablayout.hideMsg(2);
                        }

                    }
                });


            }

            @Override
            public void fild() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The clipboard is not cleared here: the goods page clears it when it opens (handRec), so
        // a payload opens the goods page once.
        String clipContent = getClipContent();
        if (clipContent.contains("✐")) {
            int x = clipContent.indexOf("✐") + 1;
            int y = clipContent.lastIndexOf("✐");
            // a single marker leaves no payload between two markers
            if (x <= y) {
                Logger.d("=======Data" + clipContent.substring(x, y));
                String deJson = AES.Decrypt(clipContent.substring(x, y));
                // Same split as in BaseActivity: the text before the first comma is the user id
                // and the rest is the goods id.
                if (deJson != null && deJson.contains(",")) {
                    String userId = deJson.substring(0, deJson.indexOf(","));
                    String goodsId = deJson.substring(deJson.indexOf(",") + 1, deJson.length());
                    Logger.d("=====goodsId=" + goodsId);
                    Logger.d("=====userId=" + userId);

                    Intent intent = new Intent(this, GoodInfoActivity.class);
                    intent.putExtra("id", goodsId);
                    intent.putExtra("recId", userId);
                    intent.putExtra("IS_REC", true);
                    startActivity(intent);

                }
            }
        }

        Logger.d("==========" + getClipContent());
    }

    /**
     * HomeActivity extends AppCompatActivity, not BaseActivity, so it has its own copy of this
     * lookup. It returns "" when there is no text.
     */
    public String getClipContent() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null)
            if (cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
                String addedTextFromClipboard = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(addedTextFromClipboard))
                    return addedTextFromClipboard;
            }
        return "";
    }

    /**
     * Time of the last back press that showed the prompt. With 0, the first press always shows the
     * prompt.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Two presses within 2000 ms exit; e.g. a first press at t=10000 sets exitTime, and a
            // second at t=11500 gives 1500 ≤ 2000 and exits. A second press at t=12500 shows the
            // prompt again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // A Toast on a new thread needs a Looper on that thread. loop() keeps the
                        // thread running so the toast can show and hide; the looper quits after
                        // 3.5 s, the longer toast length, so the thread then ends.
                        Looper.prepare();
                        Toasty.normal(HomeActivity.this, "再按一次退出APP").show();
                        new Handler().postDelayed(() -> Looper.myLooper().quitSafely(), 3500);
                        Looper.loop();
                    }
                }.start();

                exitTime = System.currentTimeMillis();
            } else {
                // Closes this screen, then calls MyApplication.getInstance().exit().
                finish();
                MyApplication.getInstance().exit();

            }
            // Returning true consumes the back key, so the default handling never closes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
