/*
 * Loads the page from the "url" extra into an X5 web view with JavaScript and DOM storage on. Link
 * navigation stays inside the view, and a progress bar follows load progress. The hardware back
 * key and the top-left button share one rule: step back in page history while possible, otherwise
 * close. The web view is destroyed together with the activity.
 */
package cn.com.zalvara.APTP.ui.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zalvara.APTP.R;
import cn.com.zalvara.APTP.ui.BaseActivity;
import cn.com.zalvara.APTP.views.X5WebView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Shows the page in the "url" extra under the "title" extra. Back walks the page history before
 * closing.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.btn_top_left)
    FancyButton btnTopLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.x5_webview)
    X5WebView x5Webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A missing extra leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        x5Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false makes this web view load the clicked URL itself instead of
                // handing it to another app.
                return false;
            }
        });
        x5Webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                progressBar1.setProgress(i);
                // Hidden at 100 and shown for any lower value, so a new navigation that reports
                // progress brings the bar back.
                progressBar1.setVisibility(i == 100 ? View.GONE : View.VISIBLE);
            }
        });
        WebSettings settings = x5Webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        x5Webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Consumes the back key only while there is history; for example, after following two
        // links, two presses step back and the third closes the screen.
        if (keycode == KeyEvent.KEYCODE_BACK && x5Webview.canGoBack()) {
            x5Webview.goBack();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still alive.
        x5Webview.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.btn_top_left)
    public void onViewClicked() {
        // Applies the same rule as the back key, for the on-screen button.
        if (x5Webview.canGoBack()) {
            x5Webview.goBack();
        } else {
            finish();
        }
    }
}
