/*
 * Collects a phone number, an image captcha and a six-digit SMS code, then hands the phone and
 * code to a NextStepListener once the server accepts the code. onResume downloads the captcha
 * image with this fragment's own OkHttp client and keeps the session cookie from that response.
 * postForm later sends that cookie with the SMS-code request, so the image must be fetched before
 * the send button is used. One TextWatcher on all three inputs toggles the send and next buttons,
 * while SmsCodeTimer drives the send button during the wait. postForm and downloadWithCookie run
 * their callbacks on OkHttp threads and post results back through the main-thread handler before
 * views are touched.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.MessageEvent;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.PreferenceUtils;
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

import org.greenrobot.eventbus.EventBus;

public class TradePhoneFragment extends BaseFragment {
    @BindView(R.id.trade_phone_text)
    EditText tradePhoneText;
    @BindView(R.id.trade_phone_clean_img)
    ImageView tradePhoneCleanImg;
    @BindView(R.id.trade_auth_code)
    EditText tradeAuthCode;
    @BindView(R.id.trade_send_code_btn)
    TextView tradeSendCodeBtn;
    @BindView(R.id.trade_next_btn)
    TextView tradenextBtn;

    @BindView(R.id.user_phone_img_auth)
    EditText edtImgAuth;//用户输入的图片验证码
    @BindView(R.id.iv_img_auth)
    ImageView ivAuthCode;
    /**
     * A new timer is created on each send click before requestSmsCode, so the request callbacks
     * that cancel it always find it set.
     */
    private SmsCodeTimer countDownTimer;
    private NextStepListener nextStepListener;
    /**
     * Shared by the phone, SMS-code and captcha fields, so an edit in any of them re-evaluates
     * both buttons.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty phone field only hides the clear icon; the buttons keep whatever state they
            // had.
            if (tradePhoneText.length() > 0) {
                tradePhoneCleanImg.setVisibility(View.VISIBLE);
                // Example: a valid phone plus captcha "ab" with SMS code "123456" enables next;
                // with "12345" next is disabled; an invalid phone or empty captcha disables both
                // buttons.
                if (PhoneValidator.isValidPhone(tradePhoneText.getText().toString().toString()) && edtImgAuth.getText().toString().length() > 0) {
                    // Send is re-enabled only while the button shows its idle label, which the
                    // reset paths in requestSmsCode restore; any other label leaves it as it is.
                    if ("获取验证码".equals(tradeSendCodeBtn.getText().toString())) {
                        tradeSendCodeBtn.setEnabled(true);
                    }
                    //验证码为6位数字时将下一步按钮变为可点击状态,否则为不可点击
                    if (tradeAuthCode.length() == 6) {
                        tradenextBtn.setEnabled(true);
                    } else {
                        tradenextBtn.setEnabled(false);
                    }
                } else {
                    tradeSendCodeBtn.setEnabled(false);
                    tradenextBtn.setEnabled(false);
                }
            } else {
                tradePhoneCleanImg.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Both values go into the User-Agent header of the captcha download.
     */
    String deviceModel = Build.MODEL;
    String sdkVersion = "" + Build.VERSION.SDK_INT;
    /**
     * Used by postForm and downloadWithCookie. Connects time out after 10 s, reads and writes
     * after 30 s, and a failed connection is not retried.
     */
    private OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false).build();
        private Handler mainHandler = AppUtils.getMainHandler();

        /**
         * Built in createView as non-cancelable and shown while the SMS code is being verified;
         * both verify callbacks dismiss it.
         */
        LoadDialog loadDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent; ButterKnife then fills the @BindView fields, which the watcher
        // and listeners below need.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.trade_phone_fragment, null);
        ButterKnife.bind(this, view);
        tradePhoneText.addTextChangedListener(phoneWatcher);
        tradeAuthCode.addTextChangedListener(phoneWatcher);
        edtImgAuth.addTextChangedListener(phoneWatcher);
        // Prefilled with the saved username, because the next step only accepts a phone equal to
        // it.
        tradePhoneText.setText(PreferenceUtils.getUserString("lixin", "username"));
        edtImgAuth.requestFocus();
        loadDialog=new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }

    /**
     * May be left null; verifySmsCode checks before calling it.
     */
    public void setNextStepListener(NextStepListener nextStepListener) {
        this.nextStepListener = nextStepListener;
    }



    /**
     * The name=value part of the captcha response's first Set-Cookie, written on an OkHttp thread
     * and read by postForm.
     */
    String cookie;
    /**
     * The random query value makes each URL differ, and every image overwrites the same file, so
     * the loader's cache for that path is cleared before reloading.
     */
    private void loadAuthImage() {
        downloadWithCookie(ApiUrls.apiBase + "/common/authCode.do?abc=" + Math.random(), new File(Environment.getExternalStorageDirectory(), "auth_img").getAbsolutePath(),
                new HttpManager.DownloadCallback() {
                    @Override
                    public void onDownloaded(File file) {
                        ImageLoader.invalidateCache(file);
                        ImageLoader.loadLocalFile(file.getAbsolutePath(), ivAuthCode);
                    }
                });
    }
    /**
     * jsonParam is sent as the single form field "parameters"; the cookie header is added only
     * once a captcha download has set it.
     */
    public void postForm(String path, String jsonParam, final HttpManager.ResultCallback callback) {
        Request.Builder builder = new Request.Builder()
                .url(ApiUrls.apiBase + path)
                .post(buildParamBody(jsonParam));
        if (cookie != null) {
            builder.header("cookie", cookie);
        }
        Request request = builder.build();
        LogUtils.logInfo("yinqmre",request.headers().toString());
        Call call = httpClient.newCall(request);
        // Each call ends in exactly one callback invocation: postSuccess for a 2xx body,
        // postCompletion (onFailure) otherwise.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e, call);
                postCompletion(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws EOFException,
                    InterruptedIOException, ProtocolException, StreamResetException, IOException {
                if (response != null && response.isSuccessful()) {
                    final String responseBody = response.body().string();
                    postSuccess(responseBody, callback);
                } else {
                    if (response != null) {
                        response.close();
                    }
                    // A non-2xx status shows a toast with the HTTP code and is still reported to
                    // the callback as onFailure.
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("请求失败:" + response.code());
                        }
                    });
                    postCompletion(callback);
                }
            }
        });

        // Checked after enqueue, so with no network the toast shows and the enqueued call is
        // canceled.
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
     * Sends no body and posts nothing on failure, so a failed download leaves the current image in
     * place.
     */
    public void downloadWithCookie(String url, final String path, final HttpManager.DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("haha", "yes")
                .header("Authorization", "Client-ID ")
                .header("User-Agent", "sdk:" + sdkVersion + ";type:" + deviceModel + ";")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e, call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    //保存会话Cookie,后续表单请求需要携带
                    List<String> cookies = response.headers().values("Set-Cookie");
                    if (!cookies.isEmpty()) {
                        String first = cookies.get(0);
                        int end = first.indexOf(";");
                        cookie = end >= 0 ? first.substring(0, end) : first;
                    }
                    // Runs on the OkHttp thread; a non-2xx response is closed and the callback
                    // never fires.
                    saveStreamToFile(response.body().byteStream(), path, callback);
                } else if (response != null) {
                    response.close();
                }
            }
        });
    }
    /**
     * Copies the stream in 2048-byte chunks. A read or write exception is only logged, and the
     * callback is still posted with the file as written so far.
     */
    private void saveStreamToFile(InputStream is, final String path, final HttpManager.DownloadCallback callback) {
        final File file = new File(path);
        // With a null callback nothing is written, and the posted runnable does nothing.
        if (callback != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int count = 0;
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
            } catch (Exception e) {
                LogUtils.logInfo("wby",e+"");
            } finally {
                try {
                    is.close();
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
                if (callback != null) {
                    callback.onDownloaded(file);
                }
            }
        });
    }
    private RequestBody buildParamBody(String json) {
        return new FormBody.Builder().add("parameters", json).build();
    }
        /**
         * Delivers onFailure on the main thread for both transport errors and non-2xx responses;
         * an exception from the callback is logged rather than thrown.
         */
        private void postCompletion(final HttpManager.ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    try {
                        callback.onFailure();
                    }catch (Exception e){
                        LogUtils.logInfo("wby",e+"");
                        e.printStackTrace();
                    }

                }
            }
        });
    }
        /**
         * Delivers the body to onSuccess on the main thread, logging any exception the callback
         * throws.
         */
        private void postSuccess(final String responseBody, final HttpManager.ResultCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(callback!=null){
                    try {
                        callback.onSuccess(responseBody);
                    }catch (Exception e){
                        LogUtils.logInfo("wby",e+"");
                        e.printStackTrace();
                    }

                }
            }
        });
    }
        /**
         * Only cancels the call on the main thread; the caller decides whether to notify a
         * callback.
         */
        private void handleFailure(Exception e, final Call call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                call.cancel();
            }
        });
    }

    /**
     * A fresh captcha image, and with it a fresh cookie, is fetched each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAuthImage();
    }

    @OnClick({R.id.trade_phone_clean_img, R.id.trade_send_code_btn, R.id.trade_next_btn, R.id.iv_img_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            //清空输入框
            case R.id.trade_phone_clean_img:
                tradePhoneText.setText("");
                break;
            case R.id.trade_send_code_btn:
                LogUtils.logError("wby","1");
                // Disabled before the request; the timer runs for 60 * 1000 = 60000 ms in 1000 ms
                // steps and is canceled by any failure path.
                tradeSendCodeBtn.setEnabled(false);
                countDownTimer = new SmsCodeTimer(60 * 1000, 1000, tradeSendCodeBtn);
                //启动计时器
                countDownTimer.start();
                // The same type string "3" is passed to verifySmsCode.
                requestSmsCode(tradePhoneText.getText().toString(), "3");
                tradeAuthCode.requestFocus();
                break;
            case R.id.trade_next_btn:
                // Checked again here because next can be enabled while the phone field holds
                // something other than the saved username.
                if(!PhoneValidator.isValidPhone(tradePhoneText.getText().toString())){
                    ToastUtils.showToast("请输入正确的手机号码");
                    break;
                }
                if(!tradePhoneText.getText().toString().equals(PreferenceUtils.getUserString("lixin", "username"))){
                    ToastUtils.showToast("只能使用该帐号手机号进行验证");
                    break;
                }
                // Disabled with the dialog up so the code is not submitted twice; the verify
                // failure paths enable it again.
                tradenextBtn.setEnabled(false);
                loadDialog.show();
                verifySmsCode(tradePhoneText.getText().toString(),tradeAuthCode.getText().toString(),"3");
                break;
            case R.id.iv_img_auth:
                loadAuthImage();
                break;

        }
    }

    /**
     * 发送验证码
     */

    private void requestSmsCode(String phone, String type) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("username", phone);
        // The captcha the user typed goes with the request, sent under the cookie from the
        // matching image download.
        paramMap.put("authCode", edtImgAuth.getText().toString());
        paramMap.put("type", type);
        // An encoding exception is swallowed, leaving params as the empty string, which is still
        // posted.
        String params = "";
        try {
            params = AppUtils.encodeParams(paramMap);
        } catch (Exception e) {
        }
        postForm("/User/getIdentifyingCode", params, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                    // "ok" announces the phone number through EventBus; any other end value shows
                    // the server text, then resets the button and fetches a new captcha.
                    if ("ok".equals(msgBean.getEnd())) {
                        EventBus.getDefault().post(new MessageEvent("修改交易密码",tradePhoneText.getText().toString()));
                    } else {

                        // The message is read from getMessage when end is "error" and from getMsg
                        // otherwise.
                        if ("error".equals(msgBean.getEnd())) {
                            ToastUtils.showToast(msgBean.getMessage());
                        } else {
                            ToastUtils.showToast(msgBean.getMsg());
                        }
                        // Canceling the timer and restoring the label lets the watcher enable send
                        // again.
                        loadAuthImage();
                        countDownTimer.cancel();
                        tradeSendCodeBtn.setText("获取验证码");
                        tradeSendCodeBtn.setEnabled(true);
                    }
                } catch (Exception e) {
                    try {
                        MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);

                        ToastUtils.showToast(msgBean.getMsg());
                    } catch (Exception e1) {
                        ToastUtils.showToast("一天只能发5条");
                    } finally {
                        loadAuthImage();
                        countDownTimer.cancel();
                        tradeSendCodeBtn.setText("获取验证码");
                        tradeSendCodeBtn.setEnabled(true);
                    }
                }
            }
            // Transport failures and non-2xx responses end the countdown so the user can request
            // again.
            @Override
            public void onFailure() {
                countDownTimer.cancel();
                tradeSendCodeBtn.setText("获取验证码");
                tradeSendCodeBtn.setEnabled(true);
            }
        });
    }

    /**
     * 验证验证码
     */
    private void verifySmsCode(String phone, String code, String type) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("username", phone);
        paramMap.put("code", code);
        paramMap.put("type", type);
        String params = AppUtils.encodeParams(paramMap);
        HttpManager.getInstance().post("/User/checkIdentifyingCode", params, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                if ("ok".equals(msgBean.getEnd())) {
                    // The listener receives the next button together with the phone and code the
                    // server accepted.
                    if(nextStepListener!=null){
                        nextStepListener.onNextStep(tradenextBtn,tradePhoneText.getText().toString().toString(),tradeAuthCode.getText().toString());
                    }
                } else {
                    // On rejection the button is enabled again, and the server message is shown.
                    tradenextBtn.setEnabled(true);
                    ToastUtils.showToast(msgBean.getMessage());

                }
            }

            @Override
            public void onFailure() {
                // A failed request only hides the dialog and enables next again; no message is
                // shown here.
                loadDialog.dismiss();
                tradenextBtn.setEnabled(true);
            }
        });
    }

}
