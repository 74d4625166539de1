/*
 * Second registration step: the user types a password twice, and the fragment checks it, reads the
 * device id when phone-state permission allows, and posts the registration. Every text change
 * posts a message to the handler. The handler enables next only when both fields hold 6 to 16
 * characters, and shows each clear icon only while its field has text. Pressing next goes through
 * the permission check into validateAndRegister and then register. On an ok reply the
 * authorization is stored, user figures are fetched, and a dialog offers card binding or the main
 * screen.
 */
package com.example.wby.lixin.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AlertDialogUtils;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 注册设置密码界面
 */
public class RegisterSetPwdFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.first_pwd)
    EditText firstPwd;
    @BindView(R.id.first_clean_img)
    ImageView firstCleanImg;
    @BindView(R.id.two_pwd)
    EditText twoPwd;
    @BindView(R.id.two_clean_img)
    ImageView twoCleanImg;
    @BindView(R.id.setting_pwd_next_btn) //下一步
            TextView settingPwdNextBtn;
    @BindView(R.id.facaizhu_user_agreement) //用户协议
            TextView facaizhuUserAgreement;

    /**
     * Non-cancelable progress dialog shown while the register request is outstanding; both
     * register callbacks dismiss it.
     */
    LoadDialog loadDialog;

    /**
     * Read from the fragment arguments in createView and passed unchanged to register.
     */
    private String username;
    private String verifyCode;

    /**
     * Bound to the looper of the thread that creates the fragment, so view updates posted by the
     * text watcher run after the current edit finishes. Example: first field "abc123" and second
     * "abc12" have lengths 6 and 5, so next stays disabled while both clear icons show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (firstPwd.length() >= 6 && firstPwd.length() <= 16 && twoPwd.length() >= 6 && twoPwd.length() <= 16) {
                        settingPwdNextBtn.setEnabled(true);
                    } else {
                        settingPwdNextBtn.setEnabled(false);
                    }

                    // INVISIBLE, not GONE, keeps the icon's layout space when its field empties.
                    if (firstPwd.length() > 0) {
                        firstCleanImg.setVisibility(View.VISIBLE);
                    } else {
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


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root element's layout params are not resolved against
        // the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.regist_pwd_fragment, null);
        ButterKnife.bind(this, view);
        // One watcher serves both fields, because the handler re-checks both lengths together on
        // each change.
        firstPwd.addTextChangedListener(textWatcher);
        twoPwd.addTextChangedListener(textWatcher);

        // getArguments must be non-null here; a missing "username" or "yzm" key yields null, which
        // is sent as is.
        username = getArguments().getString("username");
        verifyCode = getArguments().getString("yzm");

        loadDialog = new LoadDialog(getActivity()).builder();
        loadDialog.setCancelable(false);

        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

    }

    @OnClick({R.id.first_clean_img, R.id.two_clean_img, R.id.setting_pwd_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_clean_img:
                firstPwd.setText("");
                break;
            case R.id.two_clean_img:
                twoPwd.setText("");
                break;
            case R.id.setting_pwd_next_btn:
                // Without READ_PHONE_STATE, permission is requested with code 10000, and the flow
                // resumes in onPermissionsGranted or onPermissionsDenied, which both continue to
                // validateAndRegister.
                if (EasyPermissions.hasPermissions(getActivity(), "android.permission.READ_PHONE_STATE")) {
                    String calls = Context.TELEPHONY_SERVICE;

                    // The device id is read only while the permission is held; it fills the
                    // phoneId field of the request.
                    TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(calls);

                    //获取设备的唯一标识 手机串号
                    deviceId = tm.getDeviceId();

                    validateAndRegister();

                } else {
                    EasyPermissions.requestPermissions(getActivity(), "APP运行所需权限", 10000, "android.permission.READ_PHONE_STATE");
                }

                break;
        }
    }

    /**
     * The button state only checks lengths, so the allowed characters and the match between the
     * two fields are checked here, at submit time.
     */
    public void validateAndRegister() {


        //6到16位的数字、大小写字母或+号组合
        String regex = "[a-zA-Z\\d+]{6,16}";

        // matches needs the whole string to fit: "abc+123" passes, "abc-123" fails on the dash,
        // and "abc12" fails at five characters. Format is checked before equality, so bad input
        // reports the format error even when the fields differ.
        if (firstPwd.getText().toString().matches(regex)) {
            if (firstPwd.getText().toString().equals(twoPwd.getText().toString())) {
                // Disabled before the request so further presses cannot send a second
                // registration; each failure path enables it again.
                settingPwdNextBtn.setEnabled(false);
                loadDialog.show();

                // From this screen registPlatform is always "1", the invite value is empty and
                // type is "0".
                register(username, firstPwd.getText().toString(), deviceId, verifyCode, "1", AppUtils.getChannel(), "", "0");
            } else {
                ToastUtils.showToast("两次输入密码不一致");
            }
        } else {
            ToastUtils.showToast("密码格式错误");
        }

    }

    //注册
    private void register(final String username, String pwd, String phoneId, String code, String registPlatform, String channelId, String channel, String type) {
        // The parameter named channelId goes under key "channel", while the parameter named
        // channel goes under "inviteId".
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", pwd);
        map.put("phoneId", phoneId);
        map.put("code", code);
        map.put("registPlatform", registPlatform);
        map.put("channel", channelId);
        map.put("inviteId", channel);
        map.put("type", type);

        String json = AppUtils.encodeParams(map);
        HttpManager.getInstance().post("/User/register", json, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // A network failure restores the button and closes the dialog so the user can
                // retry.
                settingPwdNextBtn.setEnabled(true);
                loadDialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                // The dialog closes on any reply, but the button is enabled again only for a
                // non-ok result; after ok it stays disabled while the user picks where to go.
                loadDialog.dismiss();

                final MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);

                LogUtils.logInfo("jdoe", "注册返回: " + msgBean.getEnd());

                // Only an end value of exactly "ok" counts as success; any other value shows the
                // server's message.
                if ("ok".equals(msgBean.getEnd())) {
                    BaseApplication.isLoggedIn = true;
                    BaseApplication.isLoginExpired = true;
                    BaseApplication.isRegistered = true;

                    // Both values must be stored before fetchUserInfo, which reads its request
                    // fields back from these preferences instead of taking arguments.
                    PreferenceUtils.putUserString("lixin", "username", username);
                    PreferenceUtils.putUserString("lixin", "authorization", msgBean.getAuthorization());
                    fetchUserInfo();

                    // Either choice finishes the hosting activity. Confirm opens the card-binding
                    // recharge screen, and cancel opens MainActivity with extra "wby" set to
                    // "shouye".
                    AlertDialogUtils alertDialogUtils = new AlertDialogUtils(getActivity()) {
                        @Override
                        protected void onConfirm() {
                            //注册完成,去绑卡
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getContext(), AcStrappedDownCardRecharge.class);
                            startActivity(intent);

                            getActivity().finish();
                        }

                        @Override
                        protected void onCancel() {
                            //取消跳转主界面
                            Intent intent = new Intent(AppUtils.getContext(), MainActivity.class);
                            intent.putExtra("wby", "shouye");
                            startActivity(intent);

                            getActivity().finish();

                        }
                    };
                    alertDialogUtils.show("提示", "注册完成,是否去绑卡?", "去绑卡", "取消");


                    //隐藏软键盘
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The second field's window token names the window whose soft keyboard is
                    // closed; flag 0 adds no conditions.
                    im.hideSoftInputFromWindow(twoPwd.getWindowToken(), 0);


                } else {
                    settingPwdNextBtn.setEnabled(true);
                    ToastUtils.showToast(msgBean.getMessage());
                }

            }
        });
    }

    //获取用户信息
    private void fetchUserInfo() {
        // Called only after a successful register; a failed request is ignored and leaves the
        // stored figures as they were.
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", PreferenceUtils.getUserString("lixin", "username"));
        map.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));

        String json = AppUtils.encodeParams(map);
        HttpManager.getInstance().post("/User/getUserInfo", json, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.logError("wby", "用户信息：" + response);

                UserInfoBean bean = JsonUtils.fromJson(response, UserInfoBean.class);

                // Appending "" turns each numeric figure into its text form for putUserString.
                PreferenceUtils.putUserString("lixin", "usersId", bean.getUsersInfo().getUsersId() + "");
                PreferenceUtils.putUserString("lixin", "leftmoney", bean.getUsersInfo().getLeftMoney() + "");//账户余额
                PreferenceUtils.putUserString("lixin", "totalinvestwant", bean.getUsersInfo().getTotalInvestWant() + "");
                PreferenceUtils.putUserString("lixin", "totalmoney", bean.getUsersInfo().getTotalMoney() + "");
                PreferenceUtils.putUserString("lixin", "totalinvest", bean.getUsersInfo().getTotalInvest() + "");// 投资中
                PreferenceUtils.putUserString("lixin", "totalprofit", bean.getUsersInfo().getTotalProfit() + "");// 总投资收益
                PreferenceUtils.putUserString("lixin", "totalprofitwant", bean.getUsersInfo().getTotalProfitWant() + "");
                PreferenceUtils.putUserString("lixin", "freezemoney", bean.getUsersInfo().getFreezeMoney() + "");//冻结资产
                PreferenceUtils.putUserString("lixin", "freezemoneywant", bean.getUsersInfo().getFreezeMoneyWant() + "");

            }
        });
    }

    /**
     * Empty until a permission path reads the device id; after a denial, register sends whatever
     * value it holds, at first empty.
     */
    String deviceId = "";

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Only code 10000, the one onClick uses, is handled; the id is read here because the
        // permission has just been granted.
        if (requestCode == 10000) {
            String calls = Context.TELEPHONY_SERVICE;
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(calls);

            //获取设备的唯一标识 手机串号
            deviceId = tm.getDeviceId();

            validateAndRegister();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // A denial still goes on to validation and registration, without reading the device id.
        if (requestCode == 10000) {
            validateAndRegister();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Each change in either field posts message 1 instead of updating the views directly.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
