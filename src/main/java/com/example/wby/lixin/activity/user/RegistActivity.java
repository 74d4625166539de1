/*
 * Drives the first step of phone registration: the user enters a phone number and an image
 * captcha, requests an SMS code, types it, and after the server accepts it moves on to
 * AcSetPassWrod. The captcha image is downloaded on every resume and on each tap of the image.
 * That download's Set-Cookie value becomes sessionCookie, which postParams attaches when asking
 * for the SMS code. Network replies arrive on OkHttp threads and are posted through mainHandler
 * before any view is touched. formWatcher enables the send and next buttons only while the fields
 * have the required lengths.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.MessageEvent;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.login_exit_btn)
    ImageView login_exit_btn;
    @BindView(R.id.user_phone_text)
    EditText userPhoneText;
    @BindView(R.id.regist_phone_clean_img)
    ImageView registPhoneCleanImg;//手机号清除按钮
    @BindView(R.id.user_auth_code)
    EditText userAuthCode;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.tv_xy)
    TextView tv_xy;
    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;
    @BindView(R.id.iv_echo)
    CheckBox iv_echo;

    /**
     * Holds the name=value pair from the newest accepted captcha download. It is null until a
     * download returns a Set-Cookie header, and postParams sends it as the cookie header.
     */
    String sessionCookie;
    /**
     * Replaced by a new timer on each send-code click. The request callbacks cancel it and reset
     * the button text themselves.
     */
    private SmsCodeTimer codeTimer;
    @BindView(R.id.tv_login)
    TextView tv_login;


    /**
     * 加载提示框
     */
    private LoadDialog loadDialog;
    /**
     * Attached to the phone, SMS-code and image-code fields, so an edit in any of them
     * re-evaluates both buttons.
     */
    private TextWatcher formWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // INVISIBLE rather than GONE keeps the clear icon's layout space while it is hidden.
            if (userPhoneText.length() > 0) {
                registPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                registPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            // Needs exactly 11 characters of phone and a non-empty image code. For example, phone
            // "12345678901" with image code "ab" passes, and the SMS-code field then decides the
            // next button: 6 characters enable it, while 5 or 7 disable it.
            if (userPhoneText.getText().toString().length() == 11 && edtImgAuth.getText().toString().length() > 0) {
                // Sending is re-enabled only while the button shows its idle label, so typing
                // while the label shows anything else leaves the button as it is.
                if ("获取验证码".equals(sendCodeBtn.getText().toString())) {
                    sendCodeBtn.setEnabled(true);
                }
                if (userAuthCode.length() == 6) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            } else {
                // Any failing field disables both buttons, including the send button during a
                // countdown.
                nextBtn.setEnabled(false);
                sendCodeBtn.setEnabled(false);
            }
        }
    };
    /**
     * Both strings feed the captcha request's User-Agent as "sdk:<version>;type:<model>;".
     */
    String deviceModel = android.os.Build.MODEL;
    String sdkVersion = Build.VERSION.SDK + "";
    private OkHttpClient httpClient;

    private volatile Call authImageCall;

    private Handler mainHandler;

    public void initData() {
    }

    public RegistActivity() {
        super();
        // One client serves both the captcha download and the SMS-code request. Timeouts are 10 s
        // to connect and 30 s to read or write. Retries are off, so a failed connection reaches
        // onFailure once.
        this.httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        mainHandler = AppUtils.getMainHandler();
    }

    /**
     * Wraps the already-encoded parameter string as the single form field "parameters".
     */
    private RequestBody buildParamsBody(String params) {

        return new FormBody.Builder()
                .add("parameters", params)
                .build();
    }

    /**
     * Posts the callback's onError to mainHandler. An exception thrown by onError is logged and
     * swallowed there.
     */
    private void runOnMain(final HttpManager.ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onError();
                    } catch (Exception e) {
                        LogUtils.logInfo("applog", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies the body to path in 2048-byte chunks and closes both streams in finally. Copy errors
     * are only logged. onDownloaded is posted afterward whether or not the copy succeeded, and
     * with a null callback no bytes are written.
     */
    private void saveStream(InputStream inputStream, String path, final HttpManager.DownloadCallback busc) {

        final File file = new File(path);
        if (busc != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[2048];
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                LogUtils.logInfo("applog", "" + e);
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
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (busc != null) {
                    busc.onDownloaded(file);
                }
            }
        });
    }

    /**
     * Only cancels the call, on the main thread; the exception is not reported, so callers that
     * must inform the UI also call runOnMain.
     */
    private void onRequestFailed(final Exception msg, final Call call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * Delivers the body to onSuccess on the main thread, logging and swallowing any exception the
     * same way runOnMain does.
     */
    private void notifyResult(final String result, final HttpManager.ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        LogUtils.logInfo("applog", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestAuthCode(final String username, final String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("type", type);
        // The typed image code goes out with the phone number, and postParams adds the cookie from
        // the newest captcha download.
        params.put("authCode", edtImgAuth.getText().toString());
        String rquirereParams = "";
        try {
            // If encoding throws, the request is still sent with an empty parameter string.
            rquirereParams = AppUtils.encodeParams(params);
        } catch (Exception e) {
            LogUtils.logInfo("reglog", e.toString());
        }
        postParams("/User/getIdentifyingCode", rquirereParams, new HttpManager.ResultCallback() {
            @Override
            public void onError() {
                // A transport failure or non-2xx reply stops the countdown and restores the idle
                // label so the user can retry at once.
                codeTimer.cancel();
                sendCodeBtn.setText("获取验证码");
                sendCodeBtn.setEnabled(true);
            }

            @Override
            public void onSuccess(final String result) {
                LogUtils.logInfo("regresult", result);
                try {
                    MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                    // On "ok" only an EventBus MessageEvent carrying the phone number is posted,
                    // and the countdown keeps running.
                    if ("ok".equals(msgBean.getEnd())) {
                        EventBus.getDefault().post(new MessageEvent("显示发送验证码的通知",userPhoneText.getText().toString()));
                    } else {
                        // An "error" reply carries its text in message, and any other non-ok reply
                        // carries it in msg. Either way a new captcha is fetched and the button is
                        // reset.
                        if("error".equals(msgBean.getEnd())){
                            ToastUtils.showToast(msgBean.getMessage());
                        }else{
                            ToastUtils.showToast(msgBean.getMsg());
                        }
                        refreshAuthImage();
                        codeTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    // When the first parse or field read throws, the body is parsed again just for
                    // msg. If that also throws, a fixed toast appears, and finally resets the
                    // captcha and the button in every case.
                    try{
                        MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                        ToastUtils.showToast(msgBean.getMsg());
                    }catch (Exception e1){
                        ToastUtils.showToast("一天只能发5条");
                    }finally {
                        refreshAuthImage();
                        codeTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                }

            }
        });
    }

    /**
     * 检验验证码
     */
    private void checkAuthCode(final String username, String code, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("code", code);
        params.put("type", type);
        // Unlike requestAuthCode, an encoding exception here propagates to onClick. The request
        // goes through HttpManager, not postParams, so this method does not attach sessionCookie.
        String rquirereParams = AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/User/checkIdentifyingCode", rquirereParams, new HttpManager.ResultCallback() {
            @Override
            public void onError() {
                // Failure re-enables next and dismisses the dialog that onClick showed.
                nextBtn.setEnabled(true);
                loadDialog.dismiss();
            }

            @Override
            public void onSuccess(final String result) {
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                // On "ok" the phone number and the entered SMS code go to AcSetPassWrod as the
                // "username" and "yzm" extras, and this screen closes.
                if ("ok".equals(msgBean.getEnd())) {
                    Intent intent = new Intent(RegistActivity.this, AcSetPassWrod.class);
                    intent.putExtra("username", userPhoneText.getText().toString().toString());
                    intent.putExtra("yzm", userAuthCode.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    nextBtn.setEnabled(true);
                    ToastUtils.showToast(msgBean.getMessage());
                }
            }
        });
    }

    private void refreshAuthImage() {
        // The random query value makes each URL distinct, so no cache returns an earlier image.
        // The auth_img file path under external storage is reused, which is why ImageLoader's
        // cache for it is invalidated before the image is reloaded into ivAuthCode.
        this.fetchSessionCookie(ApiUrls.apiBase + "/common/authCode.do?abc=" + Math.random(), new File(Environment.getExternalStorageDirectory(), "auth_img").getAbsolutePath(), new HttpManager.DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                ImageLoader.invalidateCache(file);
                ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
            }
        });
    }

    public void postParams(String url, String params, final HttpManager.ResultCallback callback) {
        // Posts to ApiUrls.apiBase plus url with sessionCookie as the cookie header, so it relies
        // on a captcha download having set that field first.
        final Request request = new Request.Builder()
                .url(ApiUrls.apiBase + url)
                .header("cookie", sessionCookie)
                .post(buildParamsBody(params))
                .build();
        LogUtils.logInfo("regresult", request.headers().toString());
        final Call requestCall = this.httpClient.newCall(request);
        // onSuccess is called only for a 2xx reply whose body was read. A transport failure or
        // non-2xx status ends in runOnMain and so in onError.
        requestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                onRequestFailed(exception, call);
                runOnMain(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws EOFException, InterruptedIOException, ProtocolException,
                    StreamResetException, IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    notifyResult(result, callback);
                } else {
                    // A non-2xx status is toasted with its code, for example 500 shows "请求失败:500".
                    // The response is closed because its body is never read.
                    final Response finalArg = response;
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("请求失败:" + finalArg.code());
                        }
                    });
                    if (response != null) {
                        response.close();
                    }
                    runOnMain(callback);
                }
            }
        });
        // The connectivity check runs after enqueue, so with no network the queued call is
        // cancelled. If it has not finished, OkHttp reports the cancel through onFailure, which
        // leads to the callback's onError.
        if (!AppUtils.isNetworkConnected()) {
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("网络未连接");
                }
            });
            requestCall.cancel();
        }
    }

    /**
     * 下载图形验证码并保存会话cookie
     */
    public void fetchSessionCookie(String url, final String path, final HttpManager.DownloadCallback b) {
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID ")
                .header("User-Agent",
                        "sdk:"
                                + sdkVersion
                                + ";"
                                + "type:"
                                + deviceModel
                                + ";"

                )
                .build();
        Call requestCall = this.httpClient.newCall(request);
        // Recording the newest call lets a slower, earlier download be ignored if it finishes
        // after a later refresh.
        authImageCall = requestCall;
        requestCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException exception) {
                // A failed download leaves sessionCookie and the shown image unchanged.
                onRequestFailed(exception, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx reply is dropped without a message, keeping the old cookie and image.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    return;
                }

                // Locking on the activity makes the staleness check, cookie update and file write
                // one step against other download responses. The file copy also runs inside the
                // lock, on the OkHttp thread.
                synchronized (RegistActivity.this) {
                    if (call != authImageCall) {
                        response.close();
                        return;
                    }
                    // Only the first Set-Cookie value is kept, cut at its first ';', so
                    // "JSESSIONID=abc123; Path=/" becomes "JSESSIONID=abc123". Without a Set-Cookie
                    // header the previous cookie stays; a value without ';' is kept whole.
                    List<String> cookies = response.headers().values("Set-Cookie");
                    if (!cookies.isEmpty()) {
                        String cookie = cookies.get(0);
                        int end = cookie.indexOf(";");
                        sessionCookie = end >= 0 ? cookie.substring(0, end) : cookie;
                    }
                    saveStream(response.body().byteStream(), path, b);
                }
            }
        });
    }

    /**
     * The ids match the seven click listeners the binder installs, and any other id falls through
     * the switch with no effect.
     */
    @OnClick({R.id.tv_xy, R.id.send_code_btn, R.id.next_btn, R.id.regist_phone_clean_img, R.id.iv_img_auth, R.id.tv_login, R.id.login_exit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_exit_btn:
                finish();
                break;
            case R.id.tv_login:
                // Opens the login screen and finishes this one, so back does not return here.
                DateUtils.openActivity(RegistActivity.this, LoginActivity.class);
                finish();
                break;
            case R.id.regist_phone_clean_img:
                userPhoneText.setText("");
                break;
            case R.id.iv_img_auth:
                refreshAuthImage();
                break;
            case R.id.send_code_btn:
                // PhoneValidator is checked here, separately from formWatcher's 11-character test.
                if (!PhoneValidator.isValidPhone(userPhoneText.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                } else {
                    // The button is disabled and the countdown started before the request, so the
                    // request callbacks have a timer to cancel.
                    sendCodeBtn.setEnabled(false);
                    codeTimer = new SmsCodeTimer(60000, 1000, sendCodeBtn);
                    codeTimer.start();
                    requestAuthCode(userPhoneText.getText().toString(), "1");
                    userAuthCode.requestFocus();
                }
                break;
            case R.id.next_btn:
                // The agreement checkbox must be ticked first. The dialog shown below is dismissed
                // by either checkAuthCode callback.
                if (iv_echo.isChecked()) {
                    if (!PhoneValidator.isValidPhone(userPhoneText.getText().toString())) {
                        ToastUtils.showToast("请输入正确的手机号码");
                        return;
                    }
                    nextBtn.setEnabled(false);
                    loadDialog.show();
                    checkAuthCode(userPhoneText.getText().toString(), userAuthCode.getText().toString(), "1");
                } else {
                    ToastUtils.showToast("请先勾选注册协议");
                }
                break;
            case R.id.tv_xy:
                // Opens the agreement page at ApiUrls scheme plus host plus serviceUrl.
                AppUtils.openWebPage(ApiUrls.scheme + ApiUrls.host + ApiUrls.serviceUrl, "注册协议");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist);
        // Binding must come before the listeners below, because these fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        userPhoneText.addTextChangedListener(formWatcher);
        userAuthCode.addTextChangedListener(formWatcher);
        edtImgAuth.addTextChangedListener(formWatcher);
        // Created here because the next-button path shows it, and setCancelable(false) is applied
        // to it.
        loadDialog = new LoadDialog(this).builder();
        loadDialog.setCancelable(false);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches a fresh captcha and renews sessionCookie, so the image and cookie
        // match after the user returns from another screen.
        refreshAuthImage();
    }
}
