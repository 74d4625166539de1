/*
 * Sends requests to ApiUrls.apiBase + path over one shared OkHttpClient and hands each result to a
 * ResultCallback on the main thread. post and get carry a JSON parameter string in a field named
 * "parameters", while postForm sends a map as separate form fields. All three go through enqueue,
 * which runs the call off the main thread, and then deliver, which posts the outcome to the main
 * looper. A transport error and a non-success HTTP status both reach the caller as a failure.
 */
package com.example.wby.lixin.net;

import android.os.Handler;
import android.os.Looper;

import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Talks to the app's server: every request goes to ApiUrls.apiBase + path, and each answer comes
 * back on the main thread.
 */
public class HttpManager {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one client with its
     * 15-second connect and 30-second read timeouts.
     */
    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /** Posts the JSON params as the form field "parameters". */
    public void post(String path, String params, ResultCallback callback) {
        // A null params string is sent as an empty field.
        FormBody body = new FormBody.Builder().add("parameters", params == null ? "" : params).build();
        enqueue(new Request.Builder().url(ApiUrls.apiBase + path).post(body).build(), callback);
    }

    /** Posts each entry of the map as a form field. */
    public void postForm(String path, Map<String, String> fields, ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null map value becomes an empty field.
            body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        enqueue(new Request.Builder().url(ApiUrls.apiBase + path).post(body.build()).build(), callback);
    }

    /** GET, with the JSON params in the query field "parameters" when there are any. */
    public void get(String path, String params, ResultCallback callback) {
        String url = ApiUrls.apiBase + path;
        // Null or empty params give a bare URL. Otherwise the string is URL-encoded as UTF-8 into
        // the query.
        if (params != null && params.length() > 0) {
            try {
                url += "?parameters=" + URLEncoder.encode(params, "UTF-8");
            } catch (IOException ignored) {
            }
        }
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    private void enqueue(Request request, final ResultCallback callback) {
        // Being offline only shows a toast. The call is still enqueued, and its failure then
        // reaches the callback as usual.
        if (!AppUtils.isNetworkConnected()) {
            ToastUtils.showToast("网络未连接");
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logError("HttpManager", call.request().url() + " " + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread. A non-success status discards it and
                // delivers null, which deliver treats as failure.
                String body = response.body() == null ? "" : response.body().string();
                deliver(callback, response.isSuccessful() ? body : null);
            }
        });
    }

    private void deliver(final ResultCallback callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null result runs onFailure and then onError, in that order, so a caller
                    // overriding either one hears of the failure.
                    if (result == null) {
                        callback.onFailure();
                        callback.onError();
                    } else {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    // An exception thrown by a callback is logged and swallowed, so it does not
                    // propagate out of the main-thread Runnable.
                    LogUtils.logError("HttpManager", "callback: " + e);
                }
            }
        });
    }

    /**
     * Only onSuccess must be implemented. onFailure and onError default to doing nothing.
     */
    public static abstract class ResultCallback {
        public abstract void onSuccess(String result);

        public void onFailure() {
        }

        public void onError() {
        }
    }

    public interface DownloadCallback {
        void onDownloaded(File file);
    }
}
