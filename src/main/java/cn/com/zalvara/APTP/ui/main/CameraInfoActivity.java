/*
 * Shows a web page in an X5WebView, loading the address from the launch intent's "url" extra.
 * onCreate normalizes that address, turns on window hardware acceleration, and then calls
 * initView, which sets up the web view and starts the load. When the page asks for a custom view
 * such as full-screen video, the chrome client swaps the web view out for that view and makes the
 * window full screen; hiding the custom view reverses this. The back key and the top-left button
 * step back through web history before closing the activity.
 */
package cn.com.zalvara.APTP.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.views.X5WebView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;

public class CameraInfoActivity extends BaseActivity {
    @BindView(R.id.x5_webview)
    X5WebView x5Webview;
    @BindView(R.id.fl_video_view)
    FrameLayout flVideoView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Holds the custom view currently shown in flVideoView, or null when none is, so
     * onHideCustomView restores the layout only after a matching show.
     */
    private View myView = null;
    private String url;
    private String title;
    /**
     * Parsed form of url; it stays null if parsing fails, and initView loads from it.
     */
    private URL mIntentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_info);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                url = "http://" + url;
            }
            mIntentUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        title = getIntent().getStringExtra("title");
        initHardwareAccelerate();
        initView();
    }

    private void initHardwareAccelerate() {
        try {
            {
                // Build.VERSION.SDK is the API level as a string. On API 11 (HONEYCOMB) and later
                // the window gets FLAG_HARDWARE_ACCELERATED, and any exception raised while doing
                // so is ignored.
                int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
                if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
                    getWindow()
                            .setFlags(
                                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }
            }
        } catch (Exception e) {
        }
    }

    public void initView() {
        x5Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Returning false lets the web view load every link itself instead of handing it
                // to another app.
                return false;
            }
        });
        x5Webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                ((ViewGroup)x5Webview.getParent()).removeView(x5Webview);
                flVideoView.addView(view);
                flVideoView.setVisibility(View.VISIBLE);
                myView = view;
                setFullScreen();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Guarded by myView, so a hide without a preceding show leaves the layout
                // untouched.
                if (myView != null) {
                    flVideoView.removeAllViews();
                    flContent.addView(x5Webview);
                    flVideoView.setVisibility(View.GONE);
                    myView = null;
                    quitFullScreen();
                }
            }
        });
        WebSettings extensionSettings = x5Webview.getSettings();
        extensionSettings.setAllowFileAccess(true);
        extensionSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        extensionSettings.setSupportZoom(true);
        extensionSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        extensionSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        extensionSettings.setSupportMultipleWindows(false);
        extensionSettings.setAppCacheEnabled(true);
        extensionSettings.setDomStorageEnabled(true);
        extensionSettings.setJavaScriptEnabled(true);
        extensionSettings.setGeolocationEnabled(true);
        extensionSettings.setMediaPlaybackRequiresUserGesture(false);
        // This replaces the NARROW_COLUMNS value set above, so pages lay out in a single column.
        extensionSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        extensionSettings.setLoadWithOverviewMode(true);
        extensionSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // App cache, database and geolocation storage go to private app directories that getDir
        // creates on demand.
        extensionSettings.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        extensionSettings.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        extensionSettings.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        extensionSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        x5Webview.loadUrl(mIntentUrl.toString());
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Only the FLAG_FULLSCREEN bit is masked off. Other window flags, including hardware
        // acceleration, keep their values.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back steps to the previous page while the web view has history. With no history left,
        // the default handling runs, which normally closes the activity.
        if (keycode == KeyEvent.KEYCODE_BACK && x5Webview != null) {
            if (x5Webview.canGoBack()) {
                x5Webview.goBack();//goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onDestroy() {
        if (x5Webview != null) {
            x5Webview.destroy();
        }
        super.onDestroy();

    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        // Same rule as the back key: go back in web history if possible, otherwise finish.
        if (x5Webview!=null&&x5Webview.canGoBack()){
            x5Webview.goBack();
        }else {
            finish();
        }
    }
}
