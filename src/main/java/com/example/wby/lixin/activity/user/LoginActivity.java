/*
 * Runs the login screen: it fills in the phone field, keeps the clear icons and the login button
 * in step with what is typed, and on a login tap posts the phone number and password to
 * /User/login. A successful reply is copied into the user preferences and the uid store,
 * BaseApplication is marked as logged in and needing a refresh, and the screen closes; any other
 * reply, or a network failure, re-enables the button. The register and forgot-password links first
 * check storage permissions through EasyPermissions. When permission has to be requested, the
 * grant callback finishes the navigation, chosen by request code. The load dialog, the text
 * watcher and the login button are shared across these paths.
 */
package com.example.wby.lixin.activity.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.LoginBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.AlertDialog;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    //手机号输入框清除按钮
    @BindView(R.id.login_phone_clean_img)
    ImageView loginPhoneCleanImg;
    //手机号输入框
    @BindView(R.id.account_number_text)
    EditText accountNumberText;
    //密码输入框清除按钮
    @BindView(R.id.login_pwd_clean_img)
    ImageView loginPwdCleanImg;
    //密码输入框
    @BindView(R.id.account_password_text)
    EditText accountPasswordText;
    //登录确定按钮
    @BindView(R.id.login_btn)
    TextView loginBtn;
    //登录取消按钮
    @BindView(R.id.login_exit_btn)
    ImageView loginExitBtn;
    //忘记密码按钮
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    //注册按钮
    @BindView(R.id.user_regist_text)
    TextView userRegistText;
    /**
     * Built in initView, shown when a login request starts and dismissed in both request
     * callbacks. It cannot be cancelled, so the user has to wait for the reply.
     */
    private LoadDialog loadDialog;
    /**
     * Both storage permissions must be held before the register or reset-password screen opens,
     * and this same array is passed when requesting them.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        // The phone field is filled by precedence. A non-empty username extra from the launching
        // intent wins; otherwise the username saved by the last successful login is used;
        // otherwise the field stays empty. Focus goes to the password field whenever a phone
        // number was filled in, and to the phone field otherwise.
        String uName = getIntent().getStringExtra("username");
        if (uName != null && !uName.isEmpty()){
            LogUtils.logInfo("wby","1");
            accountNumberText.setText(uName);
            accountPasswordText.requestFocus();
        }else if (PreferenceUtils.getUserString("lixin", "username").equals("")){
            LogUtils.logInfo("wby","2");
            accountNumberText.requestFocus();
        }else {
            LogUtils.logInfo("wby","3");
            accountNumberText.setText(PreferenceUtils.getUserString("lixin", "username"));
            accountPasswordText.requestFocus();
        }

        loadDialog = new LoadDialog(this).builder();
        loadDialog.setCancelable(false);
        // The message is fixed here because this dialog is only used for logging in.
        loadDialog.setMessage("登录中....");

        // The watcher is attached after the prefill, so the prefilled text does not trigger it,
        // and the clear icons and button keep their layout state until the first edit.
        accountNumberText.addTextChangedListener(textWatcher);
        accountPasswordText.addTextChangedListener(textWatcher);
    }


    /**
     * One watcher serves both fields and re-reads both on every change, so it does not matter
     * which field fired and the Editable argument is unused.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each clear icon is shown only while its own field has text. INVISIBLE keeps the
            // icon's space in the layout, so the field does not shift.
            if (accountNumberText.length() >0){
                loginPhoneCleanImg.setVisibility(View.VISIBLE);
            }else {
                loginPhoneCleanImg.setVisibility(View.INVISIBLE);
            }
            if (accountPasswordText.length() > 0){
                loginPwdCleanImg.setVisibility(View.VISIBLE);
            }else {
                loginPwdCleanImg.setVisibility(View.INVISIBLE);
            }
            // The button is enabled only for exactly 11 phone characters and 6 to 16 password
            // characters. For example, 11 digits with the 5-character password abc12 leave it
            // disabled, and typing a sixth character enables it. This checks length only; the
            // number itself is validated on tap.
            if (accountNumberText.getText().toString().length() == 11 && accountPasswordText.getText().toString().length() >= 6&& accountPasswordText.getText().toString().length() <= 16){
                loginBtn.setEnabled(true);
            }else {
                loginBtn.setEnabled(false);
            }
        }
    };

    /**
     * One handler covers all six clickable views, chosen by view id. The Intent is only filled in
     * by the register and reset-password branches.
     */
    @OnClick({R.id.login_exit_btn,R.id.user_regist_text,R.id.login_phone_clean_img,R.id.login_pwd_clean_img,R.id.login_btn,R.id.forgot_password})
    public void onClick(View v) {

        Intent intent = new Intent();
        switch (v.getId()){
            //取消
            case R.id.login_exit_btn:
                // Leaving through this button records the user as not logged in before the screen
                // closes.
                BaseApplication.isLoggedIn = false;
                finish();
                break;
            //注册
            case R.id.user_regist_text:
                // Without both storage permissions, the request is made with code 10003, and
                // onPermissionsGranted opens RegistActivity once they are granted.
                if (EasyPermissions.hasPermissions(LoginActivity.this, permissions)) {
                    intent.setClass(this, RegistActivity.class);
                    startActivity(intent);
                } else {
                    // 第二个参数是被拒绝后再次申请该权限的解释
                    // 第三个参数是请求码
                    // 第四个参数是要申请的权限
                    EasyPermissions.requestPermissions(LoginActivity.this, "必要的权限,用于获取验证所需要的图形验证码", 10003, permissions);
                }

                break;
            //清空电话号码框
            case R.id.login_phone_clean_img:
                // Clearing the text fires the watcher, which then hides this icon and disables the
                // login button.
                accountNumberText.setText("");
                break;
            //清空密码框
            case R.id.login_pwd_clean_img:
                accountPasswordText.setText("");
                break;
            //忘记密码
            case R.id.forgot_password:
                // Same pattern as registration, but with code 10002, which the grant callback maps
                // to ResetPwdActivity.
                if (EasyPermissions.hasPermissions(LoginActivity.this, permissions)) {
                    intent.setClass(this, ResetPwdActivity.class);
                    startActivity(intent);
                } else {
                    // 第二个参数是被拒绝后再次申请该权限的解释
                    // 第三个参数是请求码
                    // 第四个参数是要申请的权限
                    EasyPermissions.requestPermissions(LoginActivity.this, "必要的权限,用于获取验证所需要的图形验证码", 10002, permissions);
                }
                break;
            //登录
            case R.id.login_btn:
                //检测手机号的合法性
                if (!PhoneValidator.isValidPhone(accountNumberText.getText().toString())) {
                    ToastUtils.showToast("手机号码有误");
                } else {
                    // The button is disabled before the request so a second tap cannot send
                    // another one. Each callback path that keeps the screen open turns it back on.
                    loginBtn.setEnabled(false);
                    loadDialog.show();
                    login(accountNumberText.getText().toString(), accountPasswordText.getText().toString());
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void login(String username, String password) {
        // The username and password travel in a map, which AppUtils.encodeParams turns into the
        // request body string.
        HashMap<String,Object> params =new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        String paramsJson= AppUtils.encodeParams(params);
        HttpManager.getInstance().post("/User/login", paramsJson, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // On a network failure the dialog is closed and the button is restored with its
                // label, so the user can retry.
                loadDialog.dismiss();
                loginBtn.setEnabled(true);
                loginBtn.setText("确认登录");
            }
            @Override
            public void onSuccess(String response) {
                loadDialog.dismiss();
                LogUtils.logError("yinqm","login response received");
                LoginBean loginBean = JsonUtils.fromJson(response, LoginBean.class);
                // Only an end value of ok counts as success. Putting the literal first makes a
                // null end count as failure instead of throwing.
                if ("ok".equals(loginBean.getEnd())){
                    ToastUtils.showToast(loginBean.getMessage());
                    // The button stays disabled because the screen finishes further down.
                    loginBtn.setEnabled(false);
                    // The uid goes to SharedpfTools, while the other fields go to the lixin user
                    // preferences, with numeric ids and amounts stored as strings.
                    SharedpfTools.getInstance(LoginActivity.this).setUid(loginBean.getUsersInfo().getUsersId()+"");
                    PreferenceUtils.putUserString("lixin","username",loginBean.getUsers().getUsername());
                    PreferenceUtils.putUserString("lixin","authorization",loginBean.getAuthorization());
                    PreferenceUtils.putUserString("lixin","id",String.valueOf(loginBean.getUsersInfo().getId()));
                    PreferenceUtils.putUserString("lixin", "usersId", String.valueOf(loginBean.getUsersInfo().getUsersId()));
                    PreferenceUtils.putUserString("lixin", "totalinvest", String.valueOf(loginBean.getUsersInfo().getTotalInvest()));
                    PreferenceUtils.putUserString("lixin", "totalinvestwant", String.valueOf(loginBean.getUsersInfo().getTotalInvestWant()));
                    // The image and address writes are wrapped so that a reply lacking them, for
                    // example one with no address object, is only logged, and the writes after
                    // each block still run.
                    try {
                        PreferenceUtils.putUserString("lixin", "img", loginBean.getImg());
                    } catch (Exception e) {

                        LogUtils.logError("yinqm","no img:"+e);
                    }
                    try {
                        PreferenceUtils.putUserInt("lixin", "defaultID", loginBean.getAddress().getId());
                        PreferenceUtils.putUserString("lixin", "contractName", loginBean.getAddress().getContractName());
                        PreferenceUtils.putUserString("lixin", "phone", loginBean.getAddress().getPhoneOpen());
                        // The stored address is the address and its detail joined with no
                        // separator.
                        PreferenceUtils.putUserString("lixin", "address", loginBean.getAddress().getAddress() + loginBean.getAddress().getAddressDetail());
                    } catch (Exception e) {

                        LogUtils.logError("yinqm","no dress:"+e);
                    }
                    PreferenceUtils.putUserString("lixin","username",loginBean.getUsers().getUsername());
                    PreferenceUtils.putUserString("lixin","authorization",loginBean.getAuthorization());
                    PreferenceUtils.putUserString("lixin", "img",loginBean.getImg());
                    PreferenceUtils.putUserString("lixin", "level",loginBean.getUsersInfo().getLevel());

                    PreferenceUtils.putUserString("lixin","leftmoney",loginBean.getUsersInfo().getLeftMoney()+"");

                    try {
                        // 本机只记是否已设支付密码，密码本身由服务器在支付时校验
                        PreferenceUtils.putUserString("lixin","paypwd",TextUtils.isEmpty(loginBean.getUsers().getPayPassword()) ? "" : "1");
                    } catch (Exception e) {
                       LogUtils.logError("wby","没有支付密码" + e);
                    }
                    PreferenceUtils.putUserString("lixin", "isbank",loginBean.getUsersInfo().getIsBindBank());


                    // Both flags are set after the preference writes and just before the screen
                    // closes.
                    BaseApplication.isLoggedIn = true;
                    BaseApplication.needRefresh = true;
                    finish();
                }else {
                    // A rejected login restores the button and its label and shows the server's
                    // message.
                    loginBtn.setEnabled(true);
                    loginBtn.setText("确认登录");
                    ToastUtils.showToast(loginBean.getMessage());
                }
            }
        });
    }

    /**
     * Offers a call to the service line through ACTION_CALL, which needs the CALL_PHONE
     * permission. A failed start is therefore caught, logged and shown as a toast instead of
     * crashing.
     */
    public void showServiceCallDialog() {
        new AlertDialog(LoginActivity.this).builder().setTitle("客服热线").setMsg("400-000-0001").setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(
                        Uri.parse("tel:" + "4000000002"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.logError("wby", "拨打电话失败" + e);
                    ToastUtils.showToast("拨打电话失败");
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        if (10001 == requestCode) {
            showServiceCallDialog();
        }else if (10002 == requestCode){
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, ResetPwdActivity.class);
            startActivity(intent);
        }else if (10003 == requestCode){
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, RegistActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        super.onPermissionsDenied(requestCode, list);
        if (10001 == requestCode) {
            ToastUtils.showToast("拨打电话功能需要提供必要权限");
        }else if (10002 == requestCode){
            ToastUtils.showToast("权限不足");
        }else if (10003 == requestCode){
            ToastUtils.showToast("权限不足");
        }
    }

    /**
     * 返回键直接关闭页面
     */
    @Override
    public void onBackPressed() {
        // Unlike the exit button, this leaves BaseApplication.isLoggedIn unchanged.
        this.finish();
    }

}
