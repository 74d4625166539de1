/*
 * Collects a new password twice, checks it, and registers the account with the username and
 * verification code passed in by the previous screen. Each keystroke in either field posts a
 * message to a main-thread handler. That handler enables the next button only when both fields
 * hold 6 to 16 characters, and shows a clear icon beside any non-empty field. Tapping next first
 * obtains the device id through the phone-state permission, then checkAndSubmit validates the
 * input and calls register. On success the login token is saved, user details are fetched in the
 * background, and a dialog offers either the card recharge screen or the home screen.
 */
package com.example.wby.lixin.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主要功能：设置密码
 */

public class AcSetPassWrod extends BaseActivity {

    @BindView(R.id.first_pwd)
    EditText firstPwd;
    @BindView(R.id.first_clean_img)
    ImageView firstCleanImg;
    @BindView(R.id.two_pwd)
    EditText twoPwd;
    @BindView(R.id.two_clean_img)
    ImageView twoCleanImg;
    @BindView(R.id.setting_pwd_next_btn)
    TextView settingPwdNextBtn;
    @BindView(R.id.login_exit_btn)
    ImageView login_exit_btn;
    @BindView(R.id.facaizhu_user_agreement)
    TextView facaizhuUserAgreement;
    private String username;
    private String verifyCode;
    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * can touch views.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // These length limits only gate the button; the character rule is checked
                    // later in checkAndSubmit. For example, 5 characters in the first field and 8
                    // in the second leave the button disabled.
                    if (firstPwd.length() >= 6 && firstPwd.length() <= 16 && twoPwd.length() >= 6 && twoPwd.length() <= 16) {
                        settingPwdNextBtn.setEnabled(true);
                    } else {
                        settingPwdNextBtn.setEnabled(false);
                    }
                    if (firstPwd.length() > 0) {
                        firstCleanImg.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE hides the icon but keeps its space in the layout.
                        firstCleanImg.setVisibility(View.INVISIBLE);
                    }
                    if (twoPwd.length() > 0) {
                        twoCleanImg.setVisibility(View.VISIBLE);
                    } else {
                        twoCleanImg.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change in either field sends the same what=1 message. The handler reads both
            // fields itself, so it does not matter which one changed.
            Message msg = new Message();
            msg.what = 1;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    String deviceId = "";
    LoadDialog loadDialog;

    /**
     * Sends the sign-up request: all arguments go into a map under the server's field names and
     * are encoded by AppUtils before the POST. Both callbacks dismiss the loading dialog that
     * checkAndSubmit showed, and both failure paths re-enable the next button that was disabled
     * before the call.
     */
    private void register(String username, String pwd, String equipment, String identifyingCode, String way, String qudao, String recUserId, String tjycode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", pwd);
        params.put("phoneId", equipment);
        params.put("code", identifyingCode);
        params.put("registPlatform", way);
        params.put("channel", qudao);
        params.put("inviteId", recUserId);
        params.put("type", tjycode);
        final String method = AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/User/register", method, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                loadDialog.dismiss();
                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                LogUtils.logInfo("devlog", "注册返回: " + msgBean.getEnd());

                // Only an end value of exactly "ok" counts as success. Anything else, including
                // null, takes the error branch and shows the server's message.
                if ("ok".equals(msgBean.getEnd())) {
                    BaseApplication.isLoggedIn = true;
                    BaseApplication.isLoginExpired = true;
                    BaseApplication.isLoginChanged = true;
                    // loadUserInfo reads these two values back, so they must be stored before it
                    // is called.
                    PreferenceUtils.putUserString("lixin", "username", username);
                    PreferenceUtils.putUserString("lixin", "authorization", msgBean.getAuthorization());
                    loadUserInfo();
                    // The dialog is shown before its window is styled, because its default content
                    // is built when it is first shown; the custom layout set afterwards replaces
                    // it. The width is 70% of the screen width, so 1080 pixels gives 756.
                    AlertDialog dialog = new AlertDialog.Builder(AcSetPassWrod.this).create();
                    dialog.show();
                    final Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    View view = LayoutInflater.from(AcSetPassWrod.this).inflate(R.layout.bind_car_alertdialog, null);
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
                    window.setAttributes(p);
                    window.setContentView(view);
                    view.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getContext(), AcStrappedDownCardRecharge.class);
                            startActivity(intent);
                            // Either choice finishes this screen, so going back does not return to
                            // the password form.
                            finish();
                        }
                    });
                    view.findViewById(R.id.btn_neg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AppUtils.getContext(), MainActivity.class);
                            intent.putExtra("wby", "shouye");
                            startActivity(intent);
                            finish();
                        }
                    });
                    window.setContentView(view);

                    // Hides the soft keyboard, using the second password field's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(twoPwd.getWindowToken(), 0);
                } else {
                    settingPwdNextBtn.setEnabled(true);
                    ToastUtils.showToast(msgBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                settingPwdNextBtn.setEnabled(true);
                loadDialog.dismiss();
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Fetches the account details using the stored username and authorization. Each balance
        // and total is copied into preferences as a string under the "lixin" group, and the user
        // id is also saved through SharedpfTools. Failures are ignored, so those preferences keep
        // their previous values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        String method = AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/User/getUserInfo", method, new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logError("wby", "用户信息：" + response);
                UserInfoBean userInfoBean = JsonUtils.fromJson(response, UserInfoBean.class);
                SharedpfTools.getInstance(AcSetPassWrod.this).setUid(userInfoBean.getUsersInfo().getUsersId() + "");
                PreferenceUtils.putUserString("lixin", "usersId", String.valueOf(userInfoBean.getUsersInfo().getUsersId()));
                PreferenceUtils.putUserString("lixin", "leftmoney", userInfoBean.getUsersInfo().getLeftMoney() + "");
                PreferenceUtils.putUserString("lixin", "totalinvestwant", userInfoBean.getUsersInfo().getTotalInvestWant() + "");
                PreferenceUtils.putUserString("lixin", "totalmoney", userInfoBean.getUsersInfo().getTotalMoney() + "");
                PreferenceUtils.putUserString("lixin", "totalinvest", userInfoBean.getUsersInfo().getTotalInvest() + "");
                PreferenceUtils.putUserString("lixin", "totalprofit", userInfoBean.getUsersInfo().getTotalProfit() + "");
                PreferenceUtils.putUserString("lixin", "totalprofitwant", userInfoBean.getUsersInfo().getTotalProfitWant() + "");
                PreferenceUtils.putUserString("lixin", "freezemoney", userInfoBean.getUsersInfo().getFreezeMoney() + "");
                PreferenceUtils.putUserString("lixin", "freezemoneywant", userInfoBean.getUsersInfo().getFreezeMoneyWant() + "");
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Checks run in order, pattern first and then equality, so a badly formed first password is
     * reported even if the two entries differ. The pattern's class admits letters, digits and '+',
     * 6 to 16 of them: "abc123" passes, while "abc12" and "abc_123" fail. Only the first field is
     * matched against the pattern; the second need only be equal to it.
     */
    public void checkAndSubmit() {
        // 数字+字母的正则 6-16位
        Pattern pattern = Pattern.compile("[a-zA-Z\\d+]{6,16}");
        if (pattern.matcher(firstPwd.getText().toString()).matches()) {
            if (firstPwd.getText().toString().equals(twoPwd.getText().toString())) {
                // The button is disabled before the request goes out so repeated taps cannot send
                // a second registration; register re-enables it on any failure.
                settingPwdNextBtn.setEnabled(false);
                loadDialog.show();
                // Fixed values are sent here: registration platform "1", an empty invite id and
                // type "0". The channel comes from AppUtils.
                register(username, firstPwd.getText().toString(), deviceId,
                        verifyCode, "1", AppUtils.getChannel(), "", "0");
            } else {
                ToastUtils.showToast("两次输入密码不一致");
            }
        } else {
            ToastUtils.showToast("密码格式错误");
        }
    }

    /**
     * The generated binder routes all four views to this one method; the switch tells them apart
     * by id.
     */
    @OnClick({R.id.login_exit_btn, R.id.first_clean_img, R.id.two_clean_img, R.id.setting_pwd_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_exit_btn:
                finish();
                break;
            case R.id.first_clean_img:
                firstPwd.setText("");
                break;
            case R.id.two_clean_img:
                twoPwd.setText("");
                break;
            case R.id.setting_pwd_next_btn:
                // If the phone-state permission is already held, the device id is read and the
                // form is submitted at once. Otherwise the outcome arrives later in
                // onPermissionsGranted or onPermissionsDenied under request code 10000.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getContext().getSystemService(AppUtils.getContext().TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                    checkAndSubmit();
                } else {
                    EasyPermissions.requestPermissions(this, "APP运行所需权限", 10000, Manifest.permission.READ_PHONE_STATE);
                }

                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 10000 matches the request code used in onClick; any other code is handled only by the
        // base class.
        if (requestCode == 10000) {
            TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getContext().getSystemService(AppUtils.getContext().TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            checkAndSubmit();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Submission still goes ahead when the permission is refused, and deviceId keeps whatever
        // value it already held.
        if (requestCode == 10000) {
            checkAndSubmit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_pass_word);
        // Binding must come before the watchers are added, since the fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        firstPwd.addTextChangedListener(pwdWatcher);
        twoPwd.addTextChangedListener(pwdWatcher);
        // The "username" and "yzm" extras are passed unchanged to register, and are null if
        // absent.
        username = getIntent().getStringExtra("username");
        verifyCode = getIntent().getStringExtra("yzm");
        loadDialog = new LoadDialog(this).builder();
        // Made non-cancelable so the user cannot dismiss the loading dialog while a registration
        // is in flight; only the register callbacks close it.
        loadDialog.setCancelable(false);
    }
}
