/*
 * Runs a two-step bank-card recharge. Pressing the send-code view checks the form and starts a
 * 60-second countdown. It then posts the name, phone, card number, ID number and amount in
 * hundredths to the first-charge endpoint, and the reply is kept in firstRechargeBean. Pressing
 * confirm checks the form again with the SMS code and posts the charge record id from that reply
 * together with the code. On a "success" reply it sets BaseApplication refresh flags, refreshes
 * cached balances, records the card as bound, closes itself and opens DealRecordActivity.
 */
package com.example.wby.lixin.activity.trade;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ErrMsgBean;
import com.example.wby.lixin.bean.FirstRechargeBean;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PhoneValidator;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AcStrappedDownCardRecharge extends BaseActivity {

    @BindView(R.id.bank_card_exit_btn)
    ImageView bankCardExitBtn;
    @BindView(R.id.he)
    TextView he;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.bank_user_name)
    EditText bankUserName;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.bank_user_id_number)
    EditText bankUserIdNumber;
    @BindView(R.id.text_card_number)
    TextView textCardNumber;
    @BindView(R.id.bank_user_card_number)
    EditText bankUserCardNumber;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.et_recharge_price)
    EditText etRechargePrice;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.user_auth_code)
    EditText userAuthCode;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.tv_recharge_ok)
    TextView tvRechargeOk;

    /**
     * Set to false once a first-charge reply carries a charge record, and never set back.
     */
    private boolean needFirstRecharge = true;
    /**
     * Latest first-charge reply; null before any request and after a failed one. submitRecharge
     * needs both it and its charge record, or it shows the wrong-code toast.
     */
    private FirstRechargeBean firstRechargeBean = null;
    private CountDownTimer countDownTimer;
    private void initCountDown() {
        sendCodeBtn.setEnabled(true);
        // Counts 60000 ms in 1000 ms steps. onTick shows whole seconds left by integer division,
        // so 42700 ms shows "42秒", and keeps the button disabled; onFinish re-enables it with its
        // original label.
        countDownTimer = new CountDownTimer(60000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeBtn.setText( (millisUntilFinished/1000) +"秒");
                sendCodeBtn.setEnabled(false);
            }
            @Override
            public void onFinish() {
                sendCodeBtn.setEnabled(true);
                sendCodeBtn.setText("获取验证码");
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strapped_down_card_recharge);
        ButterKnife.bind(this);
        // Runs after bind because the timer's callbacks write to sendCodeBtn, and onDestroy relies
        // on countDownTimer having been set here.
        initCountDown();
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so they don't update the button after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }


    //触摸屏幕输入法隐藏
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager imm =  (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Acts only on the first touch of a gesture, and only when some view has focus and has a
        // window token; the event still goes to the superclass either way.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.bank_card_exit_btn, R.id.send_code_btn,R.id.tv_recharge_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bank_card_exit_btn:
                finish();
                break;
            case R.id.send_code_btn:
                // Checks run in order and show only the first problem: phone format, then every
                // field filled, then the amount. The SMS code is not required here, since this
                // press is what requests it.
                if (!PhoneValidator.isValidPhone(etPhoneNum.getText().toString())) {
                    ToastUtils.showToast("手机号码有误");
                }else if(bankUserName.getText().toString().isEmpty()||bankUserIdNumber.getText().toString().isEmpty()||bankUserIdNumber.getText().toString().isEmpty()||bankUserCardNumber.getText().toString().isEmpty()||etRechargePrice.getText().toString().isEmpty()||etPhoneNum.getText().toString().isEmpty()){
                    ToastUtils.showToast("请先填写完整信息");
                }else if(!(Double.valueOf(etRechargePrice.getText().toString())>=2)){
                    ToastUtils.showToast("最低充值金额2元");
                } else {
                    //获取验证码
                    countDownTimer.start();
                    // Both branches send the same request, so every valid press asks for a new
                    // charge record.
                    if (needFirstRecharge){
                        requestFirstRecharge();
                    }else{
                        requestFirstRecharge();
                    }
                }
                break;

            case R.id.tv_recharge_ok:
                // Same completeness check as for sending the code, plus the SMS code.
                if(bankUserName.getText().toString().isEmpty()||bankUserIdNumber.getText().toString().isEmpty()||bankUserIdNumber.getText().toString().isEmpty()||bankUserCardNumber.getText().toString().isEmpty()||etRechargePrice.getText().toString().isEmpty()||etPhoneNum.getText().toString().isEmpty()||userAuthCode.getText().toString().isEmpty()){
                    ToastUtils.showToast("请先填写完整信息");
                }else{
                    submitRecharge();
                }
                break;
            default:
                break;
        }
    }

    private void submitRecharge(){
        // If there is no stored reply, or the reply has no charge record, confirm shows the
        // wrong-code toast and sends nothing.
        if(null != firstRechargeBean){
            if(null != firstRechargeBean.getCzRecord()){
                // Non-cancelable, so the user must wait; every path of the request below dismisses
                // it.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("请稍后...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("username", PreferenceUtils.getUserString("lixin", "username"));
                params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
                // The charge record id ties this confirmation to the record made when the code was
                // sent.
                params.put("czRecord", firstRechargeBean.getCzRecord().getId());
                params.put("sms_code", userAuthCode.getText().toString());
                HttpManager.getInstance().post("/pay/user/charge/conf", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
                    @Override
                    public void onFailure() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            MsgBean msgBean = JsonUtils.fromJson(response,MsgBean.class);
                            // Any code other than "success" makes the reply be re-read as an error
                            // reply, whose message is shown only when its code is "err".
                            if("success".equals(msgBean.getCode()))
                            {
                                // Account refresh is flagged only while the login has not expired;
                                // balance and record refreshes are flagged either way.
                                if(!BaseApplication.isLoginExpired){
                                    BaseApplication.refreshAccount = true;
                                }
                                BaseApplication.balanceChanged = true;
                                BaseApplication.refreshRecords = true;
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("username", PreferenceUtils.getUserString("lixin", "username"));
                                params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
                                //获取用户信息
                                HttpManager.getInstance().post("/User/getUserInfo", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
                                    @Override
                                    public void onFailure() {
                                        ToastUtils.showToast("网络请求超时，请于\"交易明细\"查询该交易情况");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        UserInfoBean userinfo = JsonUtils.fromJson(response, UserInfoBean.class);
                                        PreferenceUtils.putUserString("lixin", "leftmoney",userinfo.getUsersInfo().getLeftMoney()+"");
                                        PreferenceUtils.putUserString("lixin", "totalinvestwant",userinfo.getUsersInfo().getTotalInvestWant()+"");
                                        PreferenceUtils.putUserString("lixin", "totalmoney",userinfo.getUsersInfo().getTotalMoney()+"");
                                        PreferenceUtils.putUserString("lixin", "totalinvest",userinfo.getUsersInfo().getTotalInvest()+"");
                                        PreferenceUtils.putUserString("lixin", "totalprofit",userinfo.getUsersInfo().getTotalProfit()+"");
                                        PreferenceUtils.putUserString("lixin", "totalprofitwant",userinfo.getUsersInfo().getTotalProfitWant()+"");
                                        PreferenceUtils.putUserString("lixin", "freezemoney",userinfo.getUsersInfo().getFreezeMoney()+"");
                                        PreferenceUtils.putUserString("lixin", "freezemoneywant",userinfo.getUsersInfo().getFreezeMoneyWant()+"");
                                    }
                                });
                                // Stored right away, without waiting for the user-info reply.
                                PreferenceUtils.putUserString("lixin", "isbank","1");// 绑定银行卡
                                PreferenceUtils.putUserString("lixin", "bankAccountName",bankUserName.getText().toString());//银行卡号姓名
                                if(!BaseApplication.isLoginExpired){
                                    BaseApplication.refreshBankCard = true;
                                    BaseApplication.refreshAccount = true;
                                }
                                progressDialog.dismiss();
                                // Finishes this screen, then opens the transaction list with the
                                // extra "key" set to "2".
                                AcStrappedDownCardRecharge.this.finish();
                                //关闭当前activity 并打开交易明细界面
                                Intent intent = new Intent();
                                intent.setClass(AppUtils.getContext(),DealRecordActivity .class);
                                intent.putExtra("key","2");
                                startActivity(intent);
                            }else{
                                progressDialog.dismiss();
                                ErrMsgBean errMsgBean = JsonUtils.fromJson(response,ErrMsgBean.class);
                                if(errMsgBean.getCode().equals("err")){
                                    ToastUtils.showToast(errMsgBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            LogUtils.logInfo("recharge", "失败：" + e);
                            ToastUtils.showToast("充值失败");
                        }
                    }
                });
            }else{
                ToastUtils.showToast("验证码不正确");
            }
        }else{
            ToastUtils.showToast("验证码不正确");
        }
    }

    /**
     * 请求第一次充值
     */
    private void requestFirstRecharge() {
        // Reads the form as it is at send time; confirm uses the record made from these values
        // even if the fields are edited afterwards.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("name", bankUserName.getText().toString());
        params.put("phoneNo", etPhoneNum.getText().toString());
        params.put("cardNo", bankUserCardNumber.getText().toString());
        params.put("idCardNo", bankUserIdNumber.getText().toString());
        // Converts the entered amount to a rounded integer of hundredths: "2.5" becomes 250 and
        // "10" becomes 1000.
        params.put("amount", (int) Math.round(Double.parseDouble(etRechargePrice.getText().toString())*100));
        HttpManager.getInstance().post("/pay/user/charge/first", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // Drops any earlier record so an old one can't be confirmed, and stops the
                // countdown so the code can be requested again at once.
                firstRechargeBean = null;
                countDownTimer.cancel();
                sendCodeBtn.setEnabled(true);
                sendCodeBtn.setText("获取验证码");
                ToastUtils.showToast("网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                firstRechargeBean = JsonUtils.fromJson(response, FirstRechargeBean.class);
                // A reply with no charge record counts as an error, but the object is still kept,
                // so confirm will refuse it. When its code is "err", its message is shown, or
                // "信息有误" if it has none.
                if(null == firstRechargeBean.getCzRecord()){
                    ErrMsgBean errMsgBean = JsonUtils.fromJson(response,ErrMsgBean.class);
                    if(errMsgBean.getCode().equals("err")){
                        if(null != errMsgBean.getMsg()){
                            ToastUtils.showToast(errMsgBean.getMsg());
                        }else{
                            ToastUtils.showToast("信息有误");
                        }
                    }
                }else{
                    needFirstRecharge = false;
                }
            }
        });
    }
}
