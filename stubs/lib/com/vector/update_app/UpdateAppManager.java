// Stand-in for com.vector.update_app (AppUpdate): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * update() GETs the update URL through the app's HttpManager; a reply with update "Yes" shows a dialog with
 * the new version, size and log, whose button downloads the apk (new_version, apk_file_url, update_log,
 * target_size, constraint). "No" shows nothing.
 */
public class UpdateAppManager {
    private final Builder b;

    private UpdateAppManager(Builder builder) {
        b = builder;
    }

    public void update() {
        b.httpManager.asyncGet(b.updateUrl, new HashMap<>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject j = new JSONObject(result);
                    if ("Yes".equals(j.optString("update"))) showDialog(j);
                } catch (Exception e) {
                    if (b.exceptionHandler != null) b.exceptionHandler.onException(e);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showDialog(JSONObject j) {
        Activity a = b.activity;
        int pad = (int) (16 * a.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(a);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView top = new ImageView(a);
        top.setImageResource(b.topPic);
        top.setAdjustViewBounds(true);
        content.addView(top);
        TextView text = new TextView(a);
        text.setPadding(pad, pad, pad, pad);
        text.setText("新版本大小：" + j.optString("target_size") + "\n\n" + j.optString("update_log"));
        content.addView(text);
        boolean constraint = j.optBoolean("constraint");
        final String url = j.optString("apk_file_url");
        AlertDialog.Builder db = new AlertDialog.Builder(a)
                .setTitle("是否升级到" + j.optString("new_version") + "版本？")
                .setView(content)
                .setCancelable(!constraint)
                .setPositiveButton("升级", (d, w) -> download(url));
        if (!constraint) db.setNegativeButton("暂不升级", null);
        AlertDialog dialog = db.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(b.themeColor);
    }

    /**
     * Progress is ignored and the finished file is only announced by a toast and never installed,
     * whereas AppUpdate shows download progress and installs the apk when it arrives.
     */
    private void download(String url) {
        final Activity a = b.activity;
        b.httpManager.download(url, a.getCacheDir().getPath(), url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(a, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                Toast.makeText(a, "下载完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBefore() {
                Toast.makeText(a, "开始下载", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private int themeColor, topPic;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            exceptionHandler = handler;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
