/*
 * Runs the phone step of registration: the user types a phone number, copies a picture code from a
 * downloaded image, then enters an SMS code, which the server must first send and then confirm
 * before the phone and code go to a NextStepListener. One TextWatcher on the three inputs decides
 * whether the clear, send-code and next controls are shown or enabled. Picture images and SMS-code
 * requests use this fragment's own OkHttpClient: the first Set-Cookie from an image download is
 * stored and attached to later sendRequest posts, so an SMS request carries the session of the
 * latest image. Code checking goes through the HttpManager singleton instead. Network results are
 * posted to the main handler before callbacks or views are touched.
 */
package com.example.wby.lixin.fragment.user;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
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

public class RegisterSetUserIdFragment extends BaseFragment {

    /**
     * Model and SDK strings are read when the fragment is created and are used only in the
     * User-Agent header of image downloads.
     */
    String deviceModel = Build.MODEL;
    String sdkVersion = Build.VERSION.SDK + "";
    // 验证码倒计时
    private SmsCodeTimer countDownTimer;
    @BindView(R.id.facaizhu_user_agreement)
    TextView facaizhuUserAgreement;
    // 内容体-手机号码输入框
    @BindView(R.id.user_phone_text)
    EditText userPhoneText;
    // 内容体-清除文字至空按钮
    @BindView(R.id.regist_phone_clean_img)
    ImageView registPhoneCleanImg;
    /**
     * Picture-code input; its text is sent as authCode with the SMS request and must be non-empty
     * before the send button can be enabled.
     */
    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;
    // 内容体-短信验证码输入框
    @BindView(R.id.user_auth_code)
    EditText userAuthCode;
    // 内容体-获取短信验证码
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    //刷新图形验证码
    @BindView(R.id.regist_phone_img_refresh)
    ImageView ivRefresh;
    //图形验证码
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;
    // 内容体-下一步
    @BindView(R.id.next_btn)
    TextView nextBtn;
    /**
     * Built in createView as non-cancelable; it is shown while the SMS code is being checked and
     * dismissed in both result paths.
     */
    private LoadDialog loadDialog;
    /**
     * Set through postCallback; if it is still null when the code checks out, the next step is
     * skipped silently.
     */
    private NextStepListener verifyListener;



    private Handler handler = AppUtils.getMainHandler();
    /**
     * Built once in the constructor and used only by sendRequest and downloadImage.
     */
    private OkHttpClient httpClient;
    /**
     * Stays null until an image download returns a Set-Cookie header; it is written on OkHttp's
     * callback thread and read when sendRequest builds a request.
     */
    String cookie;
    // 自定义TextWatcher
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The same watcher is attached to all three inputs, so any change re-checks every rule.
        // Example: an 11-digit phone, picture code "ab" and SMS "12345" leave next disabled;
        // typing a sixth SMS digit enables it.
        @Override
        public void afterTextChanged(Editable s) {
            // 获取验证码 仅当手机号码为11位 且图形验证码不为空时可以点击
            if (userPhoneText.length() > 0) {
                registPhoneCleanImg.setVisibility(View.VISIBLE);
            } else {
                registPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            if (userPhoneText.getText().toString().length() == 11 && edtImgAuth.getText().toString().length() > 0) {
                // The send button is enabled only while it shows the idle label that the failure
                // paths restore; with any other label its state is left unchanged.
                if ("获取验证码".equals(sendCodeBtn.getText().toString())) {
                    sendCodeBtn.setEnabled(true);
                }
                // 下一步 仅当短信验证码为6位时可以点击
                if (userAuthCode.length() == 6) {
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            } else {
                // Failing either condition disables both buttons, whatever the send button's
                // label.
                nextBtn.setEnabled(false);
                sendCodeBtn.setEnabled(false);
            }
        }
    };

    /**
     * 构造Fragment
     */
    public RegisterSetUserIdFragment() {
        // Connect timeout 10 s, read and write 30 s, and OkHttp's automatic retry after a
        // connection failure is turned off.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * The whole encoded parameter string travels as the single form field "parameters".
     */
    private RequestBody buildParamsBody(String json) {
        FormBody formBody = new FormBody.Builder()
                .add("parameters", json)
                .build();
        return formBody;
    }

    // Fragment的View加载完毕的时候 UI初始化
    private void setupViews() {
    }


    /**
     * 初始化View
     *
     * @param inflater
     * @param container
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the returned root is not attached to container here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.regist_phone_fragment, null);
        // Binding must come before the listeners below, because the view fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        userPhoneText.addTextChangedListener(textWatcher);
        userAuthCode.addTextChangedListener(textWatcher);
        edtImgAuth.addTextChangedListener(textWatcher);
        loadDialog = new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);
        return view;

    }

    /**
     * Fragment的View加载完毕的时候 UI初始化
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void initData(View view, Bundle savedInstanceState) {
        setupViews();
    }



    /**
     * The host supplies the listener that receives the button, phone and SMS code once the server
     * accepts the code.
     */
    public void postCallback(NextStepListener listener) {
        this.verifyListener = listener;
    }


    /**
     * Posts bizParams to apiBase plus relativePath and reports back only through callback, always
     * on the main thread. A transport error cancels the call and reports failure; a non-2xx status
     * shows a toast with the code, closes the response and reports failure; a 2xx body is read in
     * full and passed to onSuccess.
     */
    public void sendRequest(final String relativePath, final String bizParams, final HttpManager.ResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(ApiUrls.apiBase + relativePath)
                .post(buildParamsBody(bizParams));
        if (cookie != null) {
            builder.header("cookie", cookie);
        }
        Request request = builder.build();
        LogUtils.logInfo("yinqmre", request.headers().toString());
        final Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call requestCall, final IOException exception) {
                notifyFailure(exception, requestCall);
                postFailure(callback);
            }

            @Override
            public void onResponse(final Call requestCall, final Response response) throws EOFException, InterruptedIOException, ProtocolException, StreamResetException, IOException{
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so no separate
                    // close is needed on this path.
                    String result = response.body().string();
                    postSuccess(result, callback);
                } else {
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("请求失败" + ":" + response.code());
                        }
                    });
                    // Closing the unread response releases its connection.
                    response.close();
                    postFailure(callback);
                }
            }
        });

        // This check runs only after the call has been handed to the client. When offline, a toast
        // is posted and cancel() is invoked on that same call.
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

    /**
     * Fetches a picture-code image by GET and saves it to path. The callback is used only on a 2xx
     * response; on a transport error or other status it is never called, and the image view keeps
     * its old picture.
     */
    public void downloadImage(final String url, final String path, final HttpManager.DownloadCallback callback) {
        Request request = new Request.Builder().url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID ")
                .header("User-Agent", "sdk:" + sdkVersion + ";" + "type:" + deviceModel + ";")
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call requestCall, final IOException exception) {
                notifyFailure(exception, requestCall);
            }

            @Override
            public void onResponse(Call requestCall, final Response response) {
                if (response != null && response.isSuccessful()) {
                    List<String> values = response.headers().values("Set-Cookie");
                    // Uses the first Set-Cookie value, if any. Only the part before any ';' is
                    // kept, e.g. "SID=x1; Path=/" becomes "SID=x1".
                    if (!values.isEmpty()) {
                        String value = values.get(0);
                        int end = value.indexOf(";");
                        cookie = end >= 0 ? value.substring(0, end) : value;
                    }
                    // The file is written here on OkHttp's callback thread, so disk work stays off
                    // the main thread.
                    saveStreamToFile(response.body().byteStream(), path, callback);
                } else if (response != null) {
                    response.close();
                }
            }
        });

    }


    /**
     * Copies the stream to filePath only when callback is non-null. Copy errors are logged and
     * swallowed, so the callback still gets the file even if writing stopped early.
     */
    private void saveStreamToFile(InputStream inputStream, String filePath, final HttpManager.DownloadCallback callback) {
        final File file = new File(filePath);
        if (callback != null) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Reads at most 2048 bytes at a time and writes only the count read returned; a
                // 5000-byte image takes at least three reads, for example 2048, 2048 and 904.
                byte[] bytes = new byte[2 * 1024];
                int read = 0;
                while ((read = inputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, read);
                }
            } catch (Exception e) {
                LogUtils.logInfo("wby", "" + e);
            } finally {
                // Both streams are closed whether or not the copy succeeded, and close errors are
                // ignored.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        // The callback runs on the main thread because it loads the image into a view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloaded(file);
                }
            }
        });
    }

    /**
     * The exception is not used; the failed call is only cancelled, on the main thread.
     */
    private void notifyFailure(final Exception exception, final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * Exceptions thrown by onSuccess are caught and logged so they do not escape the handler's
     * Runnable.
     */
    private void postSuccess(final String result, final HttpManager.ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        LogUtils.logInfo("wby", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void postFailure(final HttpManager.ResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onFailure();
                    } catch (Exception e) {
                        LogUtils.logInfo("wby", "" + e);
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Asks the server to text an SMS code, sending the phone, the type and the current picture
     * code. If encoding throws, result stays empty and the request is still sent.
     */
    private void requestIdentifyingCode(String username, String type) {
        HashMap<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("username", username);
        tmpMap.put("type", type);
        tmpMap.put("authCode", edtImgAuth.getText().toString());
        String result = "";
        try {
             result = AppUtils.encodeParams(tmpMap);
        } catch (Exception e) {
            LogUtils.logInfo("yinqm", e.toString());
        }

        // Transport and HTTP failures do nothing here, so the countdown started in onClick keeps
        // running.
        sendRequest("/User/getIdentifyingCode", result, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.logInfo("yinqmre",response);
                try {
                    MsgBean res = JsonUtils.fromJson(response, MsgBean.class);
                    String code = res.getEnd();
                    // On success the phone number is published through EventBus for whatever
                    // subscriber shows the sent-code notice.
                    if ("ok".equals(code)) {
                        EventBus.getDefault().post(new MessageEvent("显示发送验证码的通知", userPhoneText.getText().toString()));
                    } else {
                        // An "error" result carries its text in message; any other non-ok result
                        // is read from msg.
                        if ("error".equals(res.getEnd())) {
                            ToastUtils.showToast(res.getMessage());
                        }else {
                            ToastUtils.showToast(res.getMsg());
                        }

                        // Any rejection loads a new picture code, stops the countdown and restores
                        // the idle label with the button enabled so the user can retry.
                        refreshAuthImage();
                        countDownTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    try {
                        MsgBean res = JsonUtils.fromJson(response,MsgBean.class);
                        ToastUtils.showToast(res.getMsg());
                    } catch (Exception er) {
                        ToastUtils.showToast("一天只能发5条");
                    }finally {
                        refreshAuthImage();

                        //倒计时取消
                        countDownTimer.cancel();
                        sendCodeBtn.setText("获取验证码");
                        sendCodeBtn.setEnabled(true);
                    }
                }
            }
        });

    }
    /**
     * Verifies the SMS code through the shared HttpManager, not this fragment's client, so the
     * cookie field is not attached here.
     */
    private void checkIdentifyingCode(String userName, String code, String type) {
        HashMap<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("username", userName);
        tmpMap.put("code", code);
        tmpMap.put("type", type);
        String result = AppUtils.encodeParams(tmpMap);
        HttpManager.getInstance().post("/User/checkIdentifyingCode",result,new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // Undoes what the next-button click did: the button is enabled again and the
                // dialog closed.
                nextBtn.setEnabled(true);
                loadDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                loadDialog.dismiss();
                MsgBean res = JsonUtils.fromJson(response, MsgBean.class);
                String code = res.getEnd();
                // On "ok" the next button stays disabled and the dialog is already closed before
                // the host takes over.
                if ("ok".equals(code)) {
                    if (verifyListener != null) {
                        verifyListener.onNextStep(nextBtn, userPhoneText.getText().toString(), userAuthCode.getText().toString());
                    }
                } else {
                    // A rejected code enables next again so the user can correct it and resubmit.
                    nextBtn.setEnabled(true);
                    ToastUtils.showToast(res.getMessage());
                }
            }

        });
    }


    private void refreshAuthImage() {
        // The random query value gives each request a different URL, so a cached image is not
        // reused.
        final String url  = ApiUrls.apiBase + "/common/authCode.do?abc=" + Math.random();
        // Every image overwrites the same file in the external storage root, so the loader's cache
        // for that path is cleared before it is loaded again.
        downloadImage(url, new File(Environment.getExternalStorageDirectory(), "auth_img").getAbsolutePath(), new HttpManager.DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                ImageLoader.invalidateCache(file);
                ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
            }
        });

    }


    /**
     * One handler for the four clickable views, chosen by view id.
     */
    @OnClick({R.id.regist_phone_clean_img, R.id.regist_phone_img_refresh, R.id.send_code_btn, R.id.next_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            // 清空输入框内容
            case R.id.regist_phone_clean_img:
                userPhoneText.setText("");
                break;
            case R.id.regist_phone_img_refresh:
                refreshAuthImage();
                break;
            // 获取短信验证码
            case R.id.send_code_btn:
                // 检查手机号码是否为正确格式
                if (!PhoneValidator.isValidPhone(userPhoneText.getText().toString().toString())) {
                    ToastUtils.showToast("请输入正确的手机号码");
                    return;
                } else {
                    // The button is disabled before the request and a 60-second countdown with
                    // one-second ticks starts on it, whether or not the request later succeeds.
                    sendCodeBtn.setEnabled(false);
                    // 开始倒计时
                    countDownTimer = new SmsCodeTimer(60000, 1000, sendCodeBtn);
                    countDownTimer.start();
                    // 请求接口
                    requestIdentifyingCode(userPhoneText.getText().toString().toString(), "1");
                    userAuthCode.requestFocus();

                }
                break;
            case R.id.next_btn:
                // 检查手机号码是否为正确格式
                if (!PhoneValidator.isValidPhone(userPhoneText.getText().toString().toString())) {
                    ToastUtils.showToast("请输入正确的手机号码");
                } else {
                    //请求验证验证码是否正确 loadingDialog
                    nextBtn.setEnabled(false);
                    // The non-cancelable dialog blocks input until checkIdentifyingCode dismisses
                    // it.
                    loadDialog.show();
                    checkIdentifyingCode(userPhoneText.getText().toString(), userAuthCode.getText().toString(), "1");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches a fresh picture code, which also replaces the stored cookie.
        refreshAuthImage();
    }

}
