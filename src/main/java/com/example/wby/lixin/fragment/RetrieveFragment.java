/*
 * Drives the password-recovery screen, where a phone number, an image captcha and an SMS code are
 * entered and the buttons unlock as the inputs become valid. The captcha image is downloaded on
 * resume, on tapping the image and after a rejected SMS request. That download also captures the
 * cookie that postForm then sends when requesting the SMS code. Network replies arrive on OkHttp
 * threads and are posted to the main handler before any callback touches views. Once the server
 * accepts the SMS code, the phone number and code are handed to the NextStepListener set by the
 * host.
 */
package com.example.wby.lixin.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.net.HttpManager.DownloadCallback;
import com.example.wby.lixin.net.HttpManager.ResultCallback;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.SmsCodeTimer;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.internal.http2.StreamResetException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 找回密码界面
 */
public class RetrieveFragment extends BaseFragment{
    /**
     * Built in createView and made non-cancelable. It is shown when the next button is pressed and
     * dismissed in both outcomes of the code check.
     */
    private LoadDialog loadDialog;//加载进度框

    @BindView(R.id.send_phone_content)
    TextView sendPhoneContent;//发送验证码后的提示文字
    @BindView(R.id.retrieve_phone_text)
    EditText retrievePhoneText;//手机号输入框
    @BindView(R.id.retrieve_phone_clean_img)
    ImageView retrievePhoneCleanImg;//手机号清空按钮
    @BindView(R.id.retrieve_auth_code)
    EditText retrieveAuthCode;//验证码输入框
    @BindView(R.id.retrieve_send_code_btn)
    TextView retrieveSendCodeBtn;//发送验证码
    @BindView(R.id.retrieve_next_btn)
    TextView retrieveNextBtn;//下一步按钮
    @BindView(R.id.retrieve_code_layout)
    RelativeLayout retrieveCodeLayout;//发送 验证码后的提示

    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;//图片验证码输入框
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;//图片验证码

    /**
     * One client per fragment, with a 10 s connect limit and 30 s read and write limits. Failed
     * connections are not retried, so a dropped connection goes straight to onFailure.
     */
    private OkHttpClient httpClient = new OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();//请求客户端
    /**
     * Main-thread handler; every callback from the OkHttp threads is posted through it before
     * views are touched.
     */
    private Handler handler = AppUtils.getMainHandler();//Handler
    /**
     * Taken from the first Set-Cookie header of the captcha download. It is null until the first
     * successful download, and while null postForm sends no cookie header.
     */
    String cookie;
    /**
     * Replaced on every send-code press. The request callbacks cancel it, which relies on
     * sendIdentifyingCode being called only from onClick after it has been assigned.
     */
    private SmsCodeTimer sendCodeTimer;//倒计时
    /**
     * May stay null; checkIdentifyingCode checks it before calling.
     */
    private NextStepListener listener;
    /**
     * Model and SDK strings are used only in the captcha request's User-Agent header.
     */
    String deviceModel = Build.MODEL;
    String sdkVersion = "" + Build.VERSION.SDK;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind fills the @BindView fields, which must
        // happen before the watchers below can be attached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.retrieve_fragment, null);
        ButterKnife.bind(this,view);
        // One watcher is shared by all three inputs, so editing any of them re-evaluates both
        // buttons.
        retrievePhoneText.addTextChangedListener(phoneTextWatcher);
        retrieveAuthCode.addTextChangedListener(phoneTextWatcher);
        edtImgAuth.addTextChangedListener(phoneTextWatcher);
        loadDialog = new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // setup has an empty body, so initData does nothing more.
        setup();
    }

    private void setup() {

    }

    //传递 NextStep 监听器
    public void setNextStepListener(NextStepListener listener){
        // Stored for checkIdentifyingCode; if it is never set, a successful code check has no
        // visible effect.
        this.listener = listener;
    }

    //根据输入内容控制发送验证码和下一步按钮是否可用的监听
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty phone field disables both buttons and hides the clear icon.
            if (retrievePhoneText.length() > 0) {
                retrievePhoneCleanImg.setVisibility(View.VISIBLE);
                // Sending needs a valid phone and a non-empty image code. For example, a valid
                // phone with an empty image field falls into the else branch and disables both
                // buttons.
                if (PhoneValidator.isValidPhone(retrievePhoneText.getText().toString())
                        && edtImgAuth.getText().toString().length() > 0) {
                    // The send button is re-enabled only while its text equals this label, the
                    // same text the request callbacks restore. With any other text, typing leaves
                    // its state unchanged.
                    if ("获取验证码".equals(retrieveSendCodeBtn.getText())) {
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                    // Next needs exactly six characters in the SMS field, so "12345" or "1234567"
                    // keeps it disabled.
                    if (retrieveAuthCode.length() == 6) {
                        retrieveNextBtn.setEnabled(true);
                    } else {
                        retrieveNextBtn.setEnabled(false);
                    }
                } else {
                    LogUtils.logError("tmk", "不合格");
                    retrieveSendCodeBtn.setEnabled(false);
                    retrieveNextBtn.setEnabled(false);
                }
            } else {
                retrieveSendCodeBtn.setEnabled(false);
                retrieveNextBtn.setEnabled(false);
                retrievePhoneCleanImg.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * post 方式的结果回调
     *
     * @param url      访问路径
     * @param content  数据内容
     * @param callback 回调
     */
    public void postForm(final String url, String content, final ResultCallback callback) {
        // The POST goes to ApiUrls.apiBase plus the path, with the encoded parameters as its only
        // form field.
        final Request.Builder builder = new Request.Builder()
                .url(ApiUrls.apiBase + url)
                .post(buildParams(content));
        // Attaches the cookie captured by downloadCaptcha, if there is one, under the header name
        // "cookie".
        if (cookie != null) {
            builder.header("cookie", cookie);
        }
        final Request request = builder.build();
        //日志中隐藏 cookie 的值
        String headers = request.headers().toString();
        // Only the logged copy is masked; for example "cookie: sid=abc" is logged as "cookie: ***"
        // while the request keeps the real value.
        if (cookie != null && !cookie.isEmpty()) {
            headers = headers.replace(cookie, "***");
        }
        LogUtils.logInfo("lorvane","请求头:"+headers);
        final Call call = httpClient.newCall(request);
        // Enqueued, so both methods below run off the main thread and reach the callback only
        // through the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posts a cancel for the failed call, then reports failure to the callback on the
                // main thread.
                cancelCall(e, call);
                deliverEmpty(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException, IOException {
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // separate close.
                    final String responseBody = response.body().string();
                    deliverResult(responseBody, callback);
                } else {
                    // A non-2xx reply shows its HTTP code in a toast and closes the body. The
                    // callback then gets onFailure, just as it does for a network failure.
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("请求失败:" + response.code());
                        }
                    });
                    response.body().close();
                    deliverEmpty(callback);
                }
            }
        });

        // The check runs after the call has already been handed to the client, and call.cancel() is
        // then invoked on that same call.
        if (!AppUtils.isNetworkConnected()) {
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("网络未连接");
                }
            });
            call.cancel();
        }
    }

    //请求发送短信验证码
    private void sendIdentifyingCode(String userPhone, String type) {
        // The image captcha text is read from its field at call time, not passed in.
        HashMap<String, Object> data = new HashMap<>();
        data.put("username", userPhone);
        data.put("type", type);
        data.put("authCode", edtImgAuth.getText().toString());
        String parameter = "";
        try {
            // If encoding throws, the exception is dropped and an empty parameter string is sent.
            parameter = AppUtils.encodeParams(data);
        } catch (Exception e) {
        }
        postForm("/User/getIdentifyingCode", parameter, new ResultCallback() {
            @Override
            public void onFailure() {
                // On a network or HTTP failure the timer stops and the button is restored for a
                // retry. Unlike the rejection paths below, this does not reload the captcha image.
                sendCodeTimer.cancel();
                retrieveSendCodeBtn.setText("获取验证码");
                retrieveSendCodeBtn.setEnabled(true);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    LogUtils.logInfo("lorvane", data);
                    MsgBean msgBean = JsonUtils.fromJson(data, MsgBean.class);
                    if ("ok".equals(msgBean.getEnd())) {
                        //成功的响应
                        retrieveCodeLayout.setVisibility(View.VISIBLE);
                        sendPhoneContent.setText("已发送短信验证码至：" + retrievePhoneText.getText().toString() + ",请稍候...");
                        // The notice fades from fully opaque to invisible over 5000 ms, and the
                        // listener then removes it from layout with GONE.
                        AnimationSet set = new AnimationSet(true);
                        AlphaAnimation animation = new AlphaAnimation(1, 0);
                        animation.setDuration(5000);
                        set.addAnimation(animation);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                retrieveCodeLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        retrieveCodeLayout.startAnimation(set);
                    } else {
                        //失败的响应
                        if ("error".equals(msgBean.getEnd())) {
                            ToastUtils.showToast(msgBean.getMessage());
                        } else {
                            ToastUtils.showToast(msgBean.getMsg());
                        }
                        // A rejection loads a new captcha, stops the timer and restores the
                        // button, so the user can enter a new image code and retry.
                        loadAuthImage();
                        sendCodeTimer.cancel();
                        retrieveSendCodeBtn.setText("获取验证码");
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    // Reached when the first pass throws, whether from bad JSON or from a failure
                    // inside the success branch. The body is parsed again only to show its msg,
                    // and a fixed toast is shown if that also fails. Either way, finally resets
                    // the captcha, the timer and the button.
                    try {
                        MsgBean msgBean = JsonUtils.fromJson(data, MsgBean.class);
                        ToastUtils.showToast(msgBean.getMsg());
                    } catch (Exception ex) {
                        ToastUtils.showToast("一天只能发5条哦");
                    } finally {
                        loadAuthImage();
                        sendCodeTimer.cancel();
                        retrieveSendCodeBtn.setText("获取验证码");
                        retrieveSendCodeBtn.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new captcha is fetched each time the fragment resumes, which also covers its first
        // display.
        loadAuthImage();
    }

    //检查发送的验证码是否正确
    private void checkIdentifyingCode(String username, String code, String type) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("username", username);
        data.put("code", code);
        data.put("type", type);
        // This request goes through HttpManager, not postForm, so the cookie field is not passed
        // and an exception from encodeParams is not caught here.
        String parameter = AppUtils.encodeParams(data);
        HttpManager.getInstance().post("/User/checkIdentifyingCode",
                parameter, new ResultCallback() {
                    @Override
                    public void onFailure() {
                        // Undoes what onClick did before the check, so the user can press next
                        // again.
                        retrieveNextBtn.setEnabled(true);
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String data) {
                        loadDialog.dismiss();
                        MsgBean msgBean = JsonUtils.fromJson(data, MsgBean.class);
                        if ("ok".equals(msgBean.getEnd())) {
                            // The listener receives the next button, the phone number and the SMS
                            // code as typed.
                            if (listener != null) {
                                listener.onNextStep(retrieveNextBtn, retrievePhoneText.getText().toString(), retrieveAuthCode.getText().toString());
                            }
                        } else {
                            retrieveNextBtn.setEnabled(true);
                            ToastUtils.showToast(msgBean.getMessage());
                        }
                    }
                });
    }

    //根据参数构建请求体
    private RequestBody buildParams(String json) {
        // The server receives a single form field named "parameters" holding the string unchanged.
        return new FormBody.Builder()
                .add("parameters", json)
                .build();
    }

    /**
     * 请求失败时的回调
     *
     * @param callback 回调
     */
    private void deliverEmpty(final ResultCallback callback) {
        // Posted to the main thread because callbacks update views. An exception thrown by the
        // callback is logged and swallowed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onFailure();
                    } catch (Exception ex) {
                        LogUtils.logInfo("tmk", "" + ex);
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    //取消请求
    private void cancelCall(Exception e, final Call call) {
        // The cancel runs later, on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * 访问结果回调
     *
     * @param data     结果数据
     * @param callback 回调
     */
    private void deliverResult(final String data, final ResultCallback callback) {
        // Same hand-off as deliverEmpty, but for a successful body; exceptions from onSuccess are
        // logged and swallowed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccess(data);
                    } catch (Exception e) {
                        LogUtils.logInfo("tmk", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //下载验证码
    public void downloadCaptcha(final String url, final String destFileDir, final DownloadCallback callback) {
        // The url is used as given, since loadAuthImage already adds apiBase. For example, with
        // SDK "30" and model "ABC" the User-Agent is "sdk:30;type:ABC;".
        okhttp3.Request request = new Request.Builder()
                .url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID " )
                .header("User-Agent", "sdk:" + sdkVersion + ";type:" + deviceModel + ";")
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a cancel is posted and the download callback is not told, so the old
                // captcha image stays on screen.
                cancelCall(e, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // Only the first Set-Cookie header is kept, cut at its first ';'. For example,
                    // "sid=abc; Path=/" becomes "sid=abc", and a header without ';' is kept whole.
                    // Each successful download overwrites the stored cookie.
                    List<String> cookies = response.headers().values("Set-Cookie");
                    if (!cookies.isEmpty()) {
                        String first = cookies.get(0);
                        int end = first.indexOf(";");
                        cookie = end >= 0 ? first.substring(0, end) : first;
                    }
                    InputStream inputStream = response.body().byteStream();
                    // The stream is saved on this OkHttp thread, so the file write stays off the
                    // main thread.
                    saveStream(inputStream, destFileDir, callback);
                } else if (response != null) {
                    // On an unsuccessful reply the body is closed and no callback runs.
                    response.body().close();
                }
            }
        });
    }

    private void saveStream(InputStream inputStream, String path, DownloadCallback callback) {
        final File file = new File(path);
        // The file is written only when a callback is given. FileOutputStream truncates the file,
        // so each download replaces the previous image.
        if (callback != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                // Copies in 2 KB chunks until read returns -1 at end of stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                // Errors are only logged, so the callback below still runs with a file that may
                // hold partial or earlier content.
                LogUtils.logInfo("tmk", "" + e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // onDownloaded is posted to the main thread because it loads the image into ivAuthCode.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloaded(file);
                }
            }
        });
    }

    //加载 验证码图片
    private void loadAuthImage() {
        // The random number in the query makes each URL differ. The image is saved to a fixed file
        // named "auth_img" in external storage and overwritten every time.
        downloadCaptcha(ApiUrls.apiBase + "/common/authCode.do?abc=" + Math.random(),
                new File(Environment.getExternalStorageDirectory(),
                        "auth_img").getAbsolutePath(),
                new DownloadCallback() {
                    @Override
                    public void onDownloaded(File file) {
                        // The path never changes, so the cached entry for this file is dropped
                        // before the new image is loaded.
                        ImageLoader.invalidateCache(file);
                        ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
                    }
                });
    }

    @OnClick({R.id.retrieve_send_code_btn, R.id.retrieve_next_btn, R.id.retrieve_phone_clean_img, R.id.iv_img_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retrieve_send_code_btn:
                // The button is disabled before the request, and a new timer is built from 60000,
                // 1000 and the button. The request goes out with type "2", and focus then moves to
                // the SMS field.
                retrieveSendCodeBtn.setEnabled(false);
                sendCodeTimer = new SmsCodeTimer(60000, 1000, retrieveSendCodeBtn);
                sendCodeTimer.start();
                sendIdentifyingCode(retrievePhoneText.getText().toString(), "2");
                retrieveAuthCode.requestFocus();
                break;
            case R.id.retrieve_next_btn:
                // An empty SMS code is ignored. Otherwise the button stays disabled and the dialog
                // stays up until checkIdentifyingCode's callback runs.
                if (!"".equals(retrieveAuthCode.getText().toString())) {
                    retrieveNextBtn.setEnabled(false);
                    loadDialog.show();
                    checkIdentifyingCode(retrievePhoneText.getText().toString(), retrieveAuthCode.getText().toString(), "2");
                }
                break;
            case R.id.retrieve_phone_clean_img:
                // Clearing the text triggers the watcher, which disables both buttons and hides
                // this icon.
                retrievePhoneText.setText("");
                break;
            case R.id.iv_img_auth:
                loadAuthImage();
                break;
        }
    }
}
