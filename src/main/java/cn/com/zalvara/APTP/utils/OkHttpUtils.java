/*
 * Sends form POSTs and multipart image uploads through one shared OkHttpClient. post and uploadImg
 * only build the request, and send optionally shows a BufferDialog before enqueueing the call.
 * done then hops to the main thread to dismiss the dialog and call success with the body. It calls
 * fild instead when the call failed, the status was not 2xx or the body could not be read.
 */
package cn.com.zalvara.APTP.utils;

import android.os.Handler;
import android.os.Looper;

import cn.com.zalvara.APTP.views.BufferDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: 表单 POST 与图片上传。回调在主线程, 非 2xx 或网络错误回调 fild()
 */
public class OkHttpUtils {
    /** 上传图片时每个文件的表单名 */
    public static final String FILE_KEY = "file";
    /**
     * One shared client, so all calls reuse its connection pool and dispatcher.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Main-thread handler, because OkHttp delivers enqueue callbacks on a background thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void post(String url, String key, String value, HttpCallBack callBack) {
        post(null, url, key, value, callBack);
    }

    public static void post(BufferDialog loading, String url, String key, String value, HttpCallBack callBack) {
        send(loading, new Request.Builder().url(url).post(new FormBody.Builder().add(key, value).build()).build(), callBack);
    }

    public static void uploadImg(BufferDialog loading, String url, String key, String value, List<File> files, HttpCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(key, value);
        for (File file : files) {
            builder.addFormDataPart(FILE_KEY, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        send(loading, new Request.Builder().url(url).post(builder.build()).build(), callBack);
    }

    private static void send(final BufferDialog loading, Request request, final HttpCallBack callBack) {
        if (loading != null) {
            // show() may be called here from any thread, since BufferDialog reposts itself to the
            // main thread.
            loading.show();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(loading, null, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    if (response.isSuccessful()) {
                        // Only a 2xx body is read; anything else leaves body null, so done reports
                        // failure.
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    body = null;
                }
                // Releases the connection once the body, if any, has been read.
                response.close();
                done(loading, body, callBack);
            }
        });
    }

    private static void done(final BufferDialog loading, final String body, final HttpCallBack callBack) {
        // Dialog dismissal and the callback both run on the main thread, dismissal first.
        handler.post(() -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (body != null) {
                callBack.success(body);
            } else {
                callBack.fild();
            }
        });
    }

    public interface HttpCallBack {
        void success(String result);

        void fild();
    }
}
