/*
 * Builds the main screen. When its view is created it binds the views, registers a receiver for
 * "LOGIN" broadcasts on the host activity, starts an app-update check and requests the category
 * list. It also logs in to the chat client if the stored preference says the user is logged in.
 * When categories arrive, handData builds a fixed home page plus one CateFragment per category and
 * links the pager to the sliding tab layout. The fragments and tabTitles lists are shared with the
 * inner pager adapter, which reads both by the same position, and onDestroyView undoes the
 * receiver registration and the view bindings.
 */
package cn.com.zalvara.APTP.ui.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.bean.MainCateBean;
import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.config.MyPreference;
import cn.com.zalvara.APTP.utils.MyUtils;
import cn.com.zalvara.APTP.utils.OkHttpUtils;
import cn.com.zalvara.APTP.utils.UpdateAppHttpUtil;
import cn.com.zalvara.APTP.views.BufferDialog;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.vector.update_app.UpdateAppManager;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("ValidFragment")
public class MainFragment extends Fragment implements OnTabSelectListener {

    @BindView(R.id.btn_search)
    FancyButton btnSearch;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Pages read by MyPagerAdapter; null until handData runs, and after that index 0 is always the
     * home page.
     */
    private ArrayList<Fragment> fragments;
    private View rootView;

    private MyPagerAdapter mAdapter;
    /**
     * Kept in step with fragments: entry i is the tab label for fragments.get(i), so both lists
     * must stay the same length.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    private MyPreference pref = MyPreference.getInstance(getActivity());
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private MyBroadcastReceiver receiver;
    public BufferDialog loading;
    public Gson gson = new Gson();
    public JsonParser parser = new JsonParser();
    /**
     * Parsed category response; handData reads its data list to build one tab per entry.
     */
    MainCateBean bean;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, null);
        // The views must be bound before handData runs, because it calls methods on vp and tab.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // initView has to run first, since addFilter registers the receiver object that initView
        // creates.
        addFilter();
        upDate();
        initData();
        // Restores the chat login for a user who is already logged in; later logins reach
        // logHuanXin through the LOGIN broadcast instead.
        if (pref.getIsLog()) {
            logHuanXin(pref.getUserId(), pref.getUserPwd());
        }
        return rootView;
    }

    public void initView() {
        receiver = new MyBroadcastReceiver();
        loading = new BufferDialog(getActivity());
    }

    public void upDate() {
        // The check URL is Config.UPDATE with the installed version name appended; exceptions
        // during the check are printed, not rethrown.
        UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(getActivity())
                .setThemeColor(Color.parseColor("#46b39d"))
                .setTopPic(R.mipmap.update_bg)
                .setUpdateUrl(Config.UPDATE + MyUtils.getVersionName(getActivity()))
                //全局异常捕获
                .handleException(e -> e.printStackTrace())
                //网络请求框架
                .setHttpManager(new UpdateAppHttpUtil())
                .build();

        updateAppManager.update();
    }

    public void initData() {
        // Sends an empty "para" value while the loading dialog is shown; the failure callback is
        // empty, so on error the pager is never filled.
        OkHttpUtils.post(loading, Config.MAIN_CATE, "para", "", new OkHttpUtils.HttpCallBack() {

            @Override
            public void success(String response) {
                JsonObject object = (JsonObject) parser.parse(response);
                // A response that arrives after the screen has been left is dropped.
                if (getActivity() == null) {
                    return;
                }

                // handData touches views, so it runs on the UI thread, and only responses that
                // MyUtils.isSuccess accepts are mapped into bean.
                getActivity().runOnUiThread(() -> {
                    if (MyUtils.isSuccess(object)) {
                        bean = gson.fromJson(object, MainCateBean.class);
                        handData();
                    }
                });
            }

            @Override
            public void fild() {

            }
        });
    }

    /**
     * Rebuilds both lists from scratch, so a repeated call replaces the pages rather than
     * appending to them. Example: two categories give three pages, with home at 0 and the
     * categories at 1 and 2, each built from its flag and labelled with its name.
     */
    public void handData() {
        fragments = new ArrayList<>();
        tabTitles.clear();
        fragments.add(HomeFragment.getInstance(""));
        tabTitles.add("首页");
        for (int i = 0; i < bean.getData().size(); i++) {
            fragments.add(CateFragment.getInstance(bean.getData().get(i).getFlag()));
            tabTitles.add(bean.getData().get(i).getName());
        }

        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        tab.setOnTabSelectListener(this);
        // The tab layout takes its tabs from the pager's adapter, so the adapter is set before the
        // pager is attached.
        tab.setViewPager(vp);

        vp.setCurrentItem(0);
    }

    /**
     * Logs in through EMClient with the stored credentials; success is only logged, and an error
     * shows a toast posted to the UI thread.
     */
    public void logHuanXin(String userId, String userPwd) {
        EMClient.getInstance().login(userId, userPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("==============loged");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String error) {
                getActivity().runOnUiThread(() -> Toasty.normal(getActivity(), "登录聊天系统失败").show());
            }
        });
    }


    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Opens GoodsSelectActivity; this method is wired to the search button by the view
        // binding.
        startActivity(new Intent(getActivity(), GoodsSelectActivity.class));

    }


    /**
     * Count, titles and pages all come from the outer fragments and tabTitles lists by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    // Logs in to the chat system when a LOGIN broadcast arrives
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LOGIN")) {
                logHuanXin(pref.getUserId(), pref.getUserPwd());
            }
        }
    }


    public void addFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOGIN");
        // The receiver is registered on the host activity, not on the fragment, and unregistered
        // in onDestroyView.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with addFilter, which each view creation runs.
        getActivity().unregisterReceiver(receiver);
        // Clears the bound view fields after the receiver is removed.
        unbinder.unbind();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
