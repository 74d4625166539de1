/*
 * Second step of binding a bank card: the user enters a phone number, requests an SMS code, then
 * submits the code to confirm the binding. The card details arrive from the previous screen
 * through the launching intent. A code request sends those details with the phone number, and a
 * success reply supplies the account id that is later sent along with the code, so submitting
 * becomes possible only after a successful request. One text watcher on both inputs keeps the
 * clear icons and both buttons' enabled state in step, and the "in" extra picks the screen opened
 * after a successful bind.
 */
package com.example.wby.lixin.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.RechargeActivity;
import com.example.wby.lixin.activity.trade.WithdrawActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.BindCardResultBean;
import com.example.wby.lixin.bean.BindCardSendSmsBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SmsCodeTimer;
import com.example.wby.lixin.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

/**
 * 绑定银行卡获取验证码的Activity
 */
public class BindCardGetCodeActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView cleanPhoneBtn;
    private ImageView cleanCodeBtn;
    private TextView cardNumberText;
    private TextView getCodeBtn;
    private String accountName;
    private String idCard;
    private String bankAccount;
    private String bankId;
    private String fromPage;
    private Intent intent;
    /**
     * Empty until a code request succeeds; the input watcher tests its length, so it starts as ""
     * rather than null.
     */
    private String accountId = "";
    private ImageView backBtn;
    private TextView submitBtn;
    private ImageView iconView;
    private String iconUrl;
    private AutoRelativeLayout codeSendLayout;//短信已发送文字提示
    private TextView sendPhoneText;//短信已发送至
    /**
     * Recreated on every tap of the code button and started only when the server accepts the
     * request; the error paths cancel it and restore the button.
     */
    private SmsCodeTimer countDownTimer;//倒计时工具类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcard_getcode);
        intent = getIntent();
        accountName = intent.getStringExtra("bankAccountName");
        idCard = intent.getStringExtra("idcard");
        bankAccount = intent.getStringExtra("bankAccount");
        bankId = intent.getStringExtra("bankId");
        fromPage = intent.getStringExtra("in");
        iconUrl = intent.getStringExtra("icon");
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.co);
        cleanPhoneBtn = (ImageView) findViewById(R.id.clean_1);
        cleanCodeBtn = (ImageView) findViewById(R.id.clean_2);
        cardNumberText = (TextView) findViewById(R.id.cardnumber);
        getCodeBtn = (TextView) findViewById(R.id.code);
        submitBtn = (TextView) findViewById(R.id.check);
        backBtn = (ImageView) findViewById(R.id.out);
        codeSendLayout = (AutoRelativeLayout) findViewById(R.id.codesend);
        sendPhoneText = (TextView) findViewById(R.id.send_phone_content);
        iconView = (ImageView) findViewById(R.id.icon);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Shows the card number exactly as it was typed; spaces are stripped only in the code
        // request.
        cardNumberText.setText(bankAccount);
        ImageLoader.loadImage(iconUrl, iconView);
        cleanPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEdit.setText("");
            }
        });
        cleanCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeEdit.setText("");
            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built with 60000 and 1000 and the button it updates; it is not started here,
                // only after the code request succeeds.
                countDownTimer = new SmsCodeTimer(60000, 1000, getCodeBtn);
                requestSmsCode();
                codeEdit.requestFocus();
            }
        });
        // Both fields share one watcher because the submit decision depends on both inputs.
        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit is disabled before the request so repeated taps do not send it twice.
                // A non-"0000" response or a failed request enables it again.
                submitBtn.setEnabled(false);
                submitBindAccount();
            }
        });
    }

    /**
     * 请求绑定账号接口
     */
    private void submitBindAccount() {
        // Confirms the binding with the account id from the code request and the typed code, all
        // encoded into one string by AppUtils.encodeParams.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("acc_no", accountId);
        params.put("sms_code", codeEdit.getText().toString());
        String s = AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/pay/bindUserAccountConf", s, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The soft keyboard is toggled on every reply, before the result code is checked.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                /* 切换软键盘显示状态 */
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                LogUtils.logInfo("wby", "绑卡结果：" + result);
                BindCardResultBean bindCardResultBean = JsonUtils.fromJson(result, BindCardResultBean.class);
                // "0000" is the only code treated as success; the bound flag "isbank" = "1" and
                // the holder name are then saved to the "lixin" preferences.
                if ("0000".equals(bindCardResultBean.getResp_code())) {
                    ToastUtils.showToast("成功绑卡");
                    PreferenceUtils.putUserString("lixin", "isbank", "1");//是否绑定银行卡，1为绑定了
                    PreferenceUtils.putUserString("lixin", "bankAccountName", accountName);
                    // The in-memory flags are raised only while the login has not expired.
                    if (!BaseApplication.isLoginExpired) {
                        BaseApplication.bankCardJustBound = true;
                        BaseApplication.bankCardStateChanged = true;
                    }
                    // Routes by origin: "shouye" and any unknown value open the main screen with
                    // "wby" = "shouye", "grzx" opens it with "wode", "cz" opens recharge and "tx"
                    // opens withdraw. This activity is not finished here.
                    switch (fromPage) {
                        case "shouye":
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getContext(), MainActivity.class);
                            intent.putExtra("wby", "shouye");
                            startActivity(intent);
                            break;
                        case "grzx":
                            intent = new Intent();
                            intent.setClass(AppUtils.getContext(), MainActivity.class);
                            intent.putExtra("wby", "wode");
                            startActivity(intent);
                            break;
                        case "cz":
                            intent = new Intent();
                            intent.setClass(AppUtils.getContext(), RechargeActivity.class);
                            startActivity(intent);
                            break;
                        case "tx":
                            intent = new Intent();
                            intent.setClass(AppUtils.getContext(), WithdrawActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            intent = new Intent();
                            intent.setClass(AppUtils.getContext(), MainActivity.class);
                            intent.putExtra("wby", "shouye");
                            startActivity(intent);
                            break;
                    }
                } else {
                    // A rejected bind re-enables submit and resets the code button so a fresh code
                    // can be requested. countDownTimer is set here because submit can be enabled
                    // only once accountId is filled, which needs a code request that created the
                    // timer.
                    submitBtn.setEnabled(true);
                    countDownTimer.cancel();
                    getCodeBtn.setText("获取验证码");
                    getCodeBtn.setEnabled(true);
                    ToastUtils.showToast("失败:" + bindCardResultBean.getResp_msg());
                }

            }

            @Override
            public void onFailure() {
                // A network failure gets the same reset as a rejection, but with a fixed message.
                submitBtn.setEnabled(true);
                countDownTimer.cancel();
                getCodeBtn.setText("获取验证码");
                getCodeBtn.setEnabled(true);
                ToastUtils.showToast("绑卡失败，请重试");
            }
        });
    }

    /**
     * Both the back key and the back icon end here and finish this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 通过接口获取短信验证码
     */
    private void requestSmsCode() {
        // Credentials and card details are encoded separately and posted as two form fields,
        // "parameters" and "accountInfo".
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        hashMap.put("phone", phoneEdit.getText().toString());
        hashMap.put("bankId", bankId);

        hashMap.put("bankAccountName", accountName);
        hashMap.put("idcard", idCard);
        // Spaces are removed from the card number, so "1234 5678" is sent as "12345678".
        hashMap.put("bankAccount", bankAccount.replaceAll(" ", ""));
        String parameters = AppUtils.encodeParams(params);

        String accountinfo = AppUtils.encodeParams(hashMap);

        HashMap<String, String> submitMap = new HashMap<>();
        submitMap.put("parameters", parameters);
        submitMap.put("accountInfo", accountinfo);
        HttpManager.getInstance().postForm("/pay/bindUserAccount", submitMap, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "绑卡结果:" + result);
                BindCardSendSmsBean bindCardSendSmsBean = JsonUtils.fromJson(result, BindCardSendSmsBean.class);
                // "success" stores the returned account id, which enables submit on the next text
                // change, and starts the countdown; "err" and any other code both cancel the
                // timer, restore the button and show the server message.
                if (bindCardSendSmsBean.getCode().equals("success")) {
                    accountId = bindCardSendSmsBean.getAccount().getId();
                    countDownTimer.start();
                    showSmsSentHint();
                } else if (bindCardSendSmsBean.getCode().equals("err")) {
                    countDownTimer.cancel();
                    getCodeBtn.setText("获取验证码");
                    getCodeBtn.setEnabled(true);
                    ToastUtils.showToast(bindCardSendSmsBean.getMsg());
                } else {
                    countDownTimer.cancel();
                    getCodeBtn.setText("获取验证码");
                    getCodeBtn.setEnabled(true);
                    ToastUtils.showToast(bindCardSendSmsBean.getMsg());
                }
            }

            @Override
            public void onFailure() {
                // A failed request resets the code button without showing a toast.
                countDownTimer.cancel();
                getCodeBtn.setText("获取验证码");
                getCodeBtn.setEnabled(true);
            }
        });
    }

    /**
     * Shows the sent-to notice, fades it from fully opaque to transparent over five seconds, then
     * sets it to GONE so it no longer takes space.
     */
    private void showSmsSentHint() {//显示短信验证码已发送
        codeSendLayout.setVisibility(View.VISIBLE);
        sendPhoneText.setText("已发送短信验证码至：" + phoneEdit.getText().toString() + ",请稍候...");
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(5000);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                codeSendLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        codeSendLayout.startAnimation(animationSet);
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Get-code is enabled only at exactly 11 characters and only while the button shows
            // the idle label, so typing during a countdown cannot re-enable it; any other non-zero
            // length disables it. An empty phone field hides the clear icon but leaves the button
            // as it was.
            if (phoneEdit.length() > 0) {
                cleanPhoneBtn.setVisibility(View.VISIBLE);
                if (phoneEdit.length() == 11) {
                    if ("获取验证码".equals(getCodeBtn.getText().toString())) {
                        getCodeBtn.setEnabled(true);
                    }
                } else {
                    getCodeBtn.setEnabled(false);
                }
            } else {
                cleanPhoneBtn.setVisibility(View.INVISIBLE);
            }

            if (codeEdit.length() > 0) {
                cleanCodeBtn.setVisibility(View.VISIBLE);
            } else {
                cleanCodeBtn.setVisibility(View.INVISIBLE);
            }

            // Submit needs an 11-character phone, a non-empty code and an account id from a
            // successful code request; for example, a code typed before any request keeps it
            // disabled.
            if (phoneEdit.length() == 11 && codeEdit.length() > 0 && accountId.length() > 0) {
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setEnabled(false);
            }
        }
    };
}
