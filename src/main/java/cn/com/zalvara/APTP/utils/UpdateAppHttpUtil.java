/*
 * Implements the update library's HttpManager with OkHttp. asyncGet and asyncPost turn the
 * parameter map into query parameters or a form body and hand the request to request(), while
 * download streams a file to disk. Each blocking call runs on its own new thread, and every
 * callback is posted to the main-thread handler. Callbacks therefore arrive on the UI thread in
 * the order they were posted.
 */
package cn.com.zalvara.APTP.utils;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 更新检查与安装包下载 (OkHttp), 回调在主线程
 */
public class UpdateAppHttpUtil implements HttpManager {
    private static OkHttpClient client = new OkHttpClient();
    private static Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // HttpUrl.parse returns null for a malformed URL, so a bad URL throws here on the caller's
        // thread instead of reaching onError.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        request(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void request(Request request, final Callback callBack) {
        new Thread(() -> {
            // try-with-resources closes the response even when reading the body throws.
            try (Response response = client.newCall(request).execute()) {
                // The body is read for every status, but a non-2xx reply reports only its numeric
                // code, such as "404".
                String body = response.body().string();
                if (response.isSuccessful()) {
                    handler.post(() -> callBack.onResponse(body));
                } else {
                    handler.post(() -> callBack.onError(response.code() + ""));
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                handler.post(() -> callBack.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // onBefore is posted before the worker starts, so it reaches the main thread ahead of any
        // progress.
        handler.post(callback::onBefore);
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an exception, so it takes the same onError path
                    // with the status code as its message.
                    throw new IOException(response.code() + "");
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; progress then stays 0, and
                // total is passed on as -1.
                long total = body.contentLength();
                // Creates the target folder; FileOutputStream overwrites an existing file of the
                // same name.
                new File(path).mkdirs();
                File file = new File(path, fileName);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // Example: 4,096 of 16,384 bytes gives 0.25.
                        final float progress = total > 0 ? sum * 1f / total : 0;
                        // One progress message is posted per read, so a large file queues many
                        // updates on the main thread.
                        handler.post(() -> callback.onProgress(progress, total));
                    }
                }
                // onResponse is posted only after both streams have closed, so the file is
                // complete when delivered.
                handler.post(() -> callback.onResponse(file));
            } catch (Exception e) {
                handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
