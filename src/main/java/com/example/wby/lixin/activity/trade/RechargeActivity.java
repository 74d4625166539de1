/*
 * Lets the user type an amount, confirm it with an SMS code and submit it, then leaves for a
 * screen chosen by a shared route value. onCreate binds the views, filters the amount field as it
 * is typed and fills the card row from cached preferences, then from /pay/getUserAccount. Tapping
 * the recharge button with an amount of at least 2 builds the code dialog and starts the
 * countdown. The countdown looks up the account again and calls /pay/user/charge to obtain a
 * czRecord id; submitCharge then sends that id with the typed code to /pay/user/charge/conf.
 * smsSent and czRecordId carry state between these callbacks, and confirm stays disabled until a
 * code is typed and smsSent is true.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.BankListActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.BankInfoBean;
import com.example.wby.lixin.bean.ChargeGetSmsBean;
import com.example.wby.lixin.bean.ChargeGetSmsErrBean;
import com.example.wby.lixin.bean.ErrMsgBean;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ResendCodeTimer;
import com.example.wby.lixin.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Recharge screen: the user enters an amount in yuan, confirms by SMS code, and the amount is sent
 * to the server in cents. Destinations on exit are chosen by BaseApplication.returnRoute.
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.chongzhi_exit_btn)
    ImageView chongzhiExitBtn;
    @BindView(R.id.chongzhi_record_btn)
    TextView chongzhiRecordBtn;
    @BindView(R.id.bank_img)
    ImageView bankImg;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.bank_tail_text)
    TextView bankTailText;
    @BindView(R.id.interest_text)
    TextView interestText;
    @BindView(R.id.chongzhi_account_balance_text)
    TextView chongzhiAccountBalanceText;
    @BindView(R.id.chongzhi_jine_text)
    EditText chongzhiJineText;
    @BindView(R.id.chongzhi_btn)
    Button chonghiBtn;
    AlertDialog sendCodeDialog;
    /**
     * Threshold and divisor for the limit labels: a limit above 10000 is shown divided by it,
     * followed by "W".
     */
    private BigDecimal tenThousand= new BigDecimal(10000);
    private String phone ="";   // 手机号码
    private String accountId=""; // 银行卡id
    private TextView dialogErrorText;   // 点击充值后，弹出验证码对话框中的错误提示，刚开始为获取到的银行卡绑定的手机号码
    private EditText codeEdit; // 验证码输入框
    private TextView resendButton; // 获取验证码按钮
    private TextView confirmButton; // 确认按钮
    /**
     * Set to true only after /pay/user/charge returns a czRecord id, and reset each time the
     * dialog is rebuilt.
     */
    private Boolean smsSent = false; // 验证码是否已经发送成功
    private RelativeLayout czLayout;
    /**
     * A new timer is created on each startCountDown call; the network failure handlers cancel the
     * most recent one.
     */
    private ResendCodeTimer countDownTimer; // 验证码倒计时

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        // Binding must come after setContentView so the ids resolve inside this layout.
        ButterKnife.bind(this);
        //设置空余部分也可以点击
        czLayout=(RelativeLayout)findViewById(R.id.cz);

        // Each setText below runs this watcher again with the corrected text, which then passes
        // the checks unchanged.
        chongzhiJineText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "1.234" that is 5-1-1 = 3, so the
                    // text is cut to "1.23" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        chongzhiJineText.setText(s);
                        chongzhiJineText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    chongzhiJineText.setText(s);
                    chongzhiJineText.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        chongzhiJineText.setText(s.subSequence(0, 1));
                        chongzhiJineText.setSelection(1);
                        return;
                    }
                }          }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the recharge button disabled while the field is empty and enables it as
                // soon as there is text.
                if( chongzhiJineText.length() > 0) {
                    chonghiBtn.setEnabled(true);
                } else {
                    chonghiBtn.setEnabled(false);
                }
            }
        });
        // Tapping the surrounding layout focuses the amount field and toggles the soft keyboard.
        czLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chongzhiJineText.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Must come after ButterKnife.bind, because it writes into the bound views.
        initBankInfo();
    }

    /**
     * 初始化绑定银行卡界面的控件
     */
    private void initBankInfo() {
        // 本地储存的银行卡信息
        bankText.setText(PreferenceUtils.getUserString("lixin","bank_bank"));
        // Underlines the limit text so it reads as tappable.
        interestText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // This listener replaces the one ButterKnife attached during bind. Taps on the limit text
        // therefore open BankListActivity instead of reaching the empty interest_text case in
        // onClick.
        interestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RechargeActivity.this,BankListActivity.class);
                intent.putExtra("hehe","9");
                startActivity(intent);
            }
        });
        // The cached balance is in cents: "12345" shows as 123.45元, and any further digits are
        // dropped by ROUND_DOWN. A missing value falls back to "0" and shows 0.00元.
        if(PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney", "0").equals("0")) {
            chongzhiAccountBalanceText.setText("0.00元");
        } else {
            BigDecimal total = new BigDecimal(PreferenceUtils.getUserStringOrDefault("lixin","leftmoney","0"));
            BigDecimal dd = new BigDecimal(100);
            BigDecimal de = total.divide(dd).setScale(2, BigDecimal.ROUND_DOWN);
            chongzhiAccountBalanceText.setText(de + "元");
        }
        // Cached values fill the card row at once; the request below overwrites them when it
        // succeeds.
        bankTailText.setText("(尾号"+PreferenceUtils.getUserStringOrDefault("lixin","cardlast","****")+")");
        // 获取银行卡信息
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("username", PreferenceUtils.getUserString("lixin","username"));
        parameters.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        // On success the reply replaces the card name, tail digits and image and builds the limit
        // line. onFailure is empty, so the cached values stay on screen.
        HttpManager.getInstance().post("/pay/getUserAccount", AppUtils.encodeParams(parameters), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "银行卡：" + result);
                final BankInfoBean bankInfoBean = JsonUtils.fromJson(result, BankInfoBean.class);
                ImageLoader.loadImage(bankInfoBean.getInfo().getBank().getBankUri(), bankImg);
                bankText.setText(bankInfoBean.getInfo().getBank().getBankName());
                bankTailText.setText("(尾号" + bankInfoBean.getInfo().getCardLast() + ")");
                final String singleString;
                final String dayString;
                final String monthString;
                if(bankInfoBean.getInfo().getBank().getLimitSingle() != null) {
                    // compareTo returns -1 when 10000 is less than the limit. So 50000 gives
                    // "单笔限额5W ", while 5000 stays whole as "单笔限额5000 ". A missing limit adds an
                    // empty string.
                    if(tenThousand.compareTo(new BigDecimal(bankInfoBean.getInfo().getBank().getLimitSingle()))==-1) {
                        BigDecimal singleLimit = new BigDecimal(bankInfoBean.getInfo().getBank().getLimitSingle());
                        singleLimit = singleLimit.divide(tenThousand);
                        singleString = "单笔限额" + singleLimit.stripTrailingZeros().toPlainString() + "W ";
                    } else {
                        BigDecimal singleLimit = new BigDecimal(bankInfoBean.getInfo().getBank().getLimitSingle()).setScale(0);
                        singleString = "单笔限额" + singleLimit + " ";
                    }
                } else {
                    singleString = "";
                }
                // The daily limit follows the same rule; for example, 200000 gives "当日20W ".
                if(bankInfoBean.getInfo().getBank().getLimitDay() != null) {
                    if(tenThousand.compareTo(new BigDecimal(bankInfoBean.getInfo().getBank().getLimitDay()))==-1) {
                        dayString = "当日" + new BigDecimal(bankInfoBean.getInfo().getBank().getLimitDay()).divide(tenThousand).stripTrailingZeros().toPlainString() + "W ";
                    } else {
                        dayString = "当日" + new BigDecimal(bankInfoBean.getInfo().getBank().getLimitDay()).setScale(0) + " ";
                    }
                } else {
                    dayString = "";
                }
                // The monthly limit follows the same threshold rule, with the "当月" prefix.
                if(bankInfoBean.getInfo().getBank().getLimitMonth() != null) {
                    if (tenThousand.compareTo(new BigDecimal(bankInfoBean.getInfo().getBank().getLimitMonth())) == -1) {
                        monthString = "当月" + new BigDecimal(bankInfoBean.getInfo().getBank().getLimitMonth()).divide(tenThousand).stripTrailingZeros().toPlainString() + "W ";
                    } else {
                        monthString = "当月" + new BigDecimal(bankInfoBean.getInfo().getBank().getLimitMonth()).setScale(0) + " ";
                    }
                } else {
                    monthString = "";
                }
                // The pieces join in single, day, month order; each already ends in a space.
                interestText.setText(singleString+dayString+monthString);
              }
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 显示点击充值后的弹窗
     */
    private void showSendCodeDialog() {
        // Reset for each dialog so confirm stays disabled until a fresh charge request returns a
        // new czRecord id.
        smsSent = false;
        czRecordId = "";
        // Each call creates a new dialog and new views. The codeEdit, resendButton and
        // confirmButton fields point to the latest ones, and these are what the network callbacks
        // update.
        sendCodeDialog = new AlertDialog.Builder(this).create();
        // Outside taps do not close the dialog; only the close image dismisses it.
        sendCodeDialog.setCanceledOnTouchOutside(false);
        View sendCodeDialogView= AppUtils.inflate(R.layout.sendcode_dialog);
        sendCodeDialog.setView(sendCodeDialogView);
        /**初始化sendCodeDialogView中的组件*/
        ImageView closeDialogImg=(ImageView)sendCodeDialogView.findViewById(R.id.close_dialog_img);//关闭按钮
        codeEdit=(EditText)sendCodeDialogView.findViewById(R.id.code);
        dialogErrorText=(TextView)sendCodeDialogView.findViewById(R.id.dialog_error_text);
        resendButton=(TextView)sendCodeDialogView.findViewById(R.id.buttomm);
        confirmButton=(TextView)sendCodeDialogView.findViewById(R.id.positiveButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is disabled and a non-cancelable progress dialog is shown before the
                // request, so the same code is not submitted twice. submitCharge's handlers
                // dismiss the progress dialog and restore the button on an error reply.
                confirmButton.setEnabled(false);
                confirmButton.setText("充值中....");
                chargingDialog = new AlertDialog(RechargeActivity.this) {
                };
                chargingDialog.setMessage("正在创建充值订单，请稍候");
                chargingDialog.setCancelable(false);
                chargingDialog.show();
                submitCharge();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Both conditions are needed. requestSmsCode's success handler runs the same
                // check, so whichever comes last, the typing or the server reply, enables the
                // button.
                if( codeEdit.length() > 0 && smsSent) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend disables itself and starts a new countdown, which also requests a new
                // code and czRecord; the timer is handed the button.
                resendButton.setEnabled(false);
                startCountDown();
            }
        });
        closeDialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCodeDialog.dismiss();
            }
        });
    }

    /**
     * 警告点击充值使用
     */
    AlertDialog chargingDialog;     // 充值中展示框

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Runs 60 seconds with one-second ticks. The request is sent after the timer starts, so a
        // network failure can cancel it.
        countDownTimer = new ResendCodeTimer(60*1000, 1000, resendButton);
        countDownTimer.start();
        requestSmsCode();
    }
    /**
     * deal记录的id
     */
    private String czRecordId="";

    /**
     * 获取验证码后，提交充值时使用
     */
    private void submitCharge() {
        // The server needs both the czRecord id from requestSmsCode and the code the user typed.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("username", PreferenceUtils.getUserString("lixin","username"));
        parameters.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        parameters.put("czRecord", czRecordId);
        parameters.put("sms_code", codeEdit.getText().toString());
        HttpManager.getInstance().post("/pay/user/charge/conf", AppUtils.encodeParams(parameters), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The progress dialog closes on any reply, before the body is examined.
                chargingDialog.dismiss();//销毁对话框
                try {
                    MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                    // Only code "success" counts as done. Any other code, or a body that fails to
                    // parse, re-enables confirm so the user can retry.
                    if("success".equals(msgBean.getCode())) {//充值成功
                        // accountChanged is raised only while the login is not marked expired;
                        // balanceChanged and isFlagJ are raised in every success case.
                        if(!BaseApplication.isLoginExpired) {
                            BaseApplication.accountChanged = true;
                        }

                        confirmButton.setText("充值成功");
                        BaseApplication.balanceChanged=true;
                        BaseApplication.isFlagJ=true;
                        // 获取用户信息
                        Map<String, Object> userInfoParameters = new HashMap<>();
                        userInfoParameters.put("username", PreferenceUtils.getUserString("lixin","username"));
                        userInfoParameters.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
                        // Refreshes the cached balance and totals in preferences. The activity
                        // finishes below without waiting for this reply.
                        HttpManager.getInstance().post("/User/getUserInfo", AppUtils.encodeParams(userInfoParameters), new HttpManager.ResultCallback() {
                            @Override
                            public void onSuccess(String result) {
                                UserInfoBean userInfoBean = JsonUtils.fromJson(result,UserInfoBean.class);
                                PreferenceUtils.putUserString("lixin","leftmoney",userInfoBean.getUsersInfo().getLeftMoney()+"");
                                PreferenceUtils.putUserString("lixin","totalinvestwant",userInfoBean.getUsersInfo().getTotalInvestWant()+"");
                                PreferenceUtils.putUserString("lixin","totalmoney",userInfoBean.getUsersInfo().getTotalMoney()+"");
                                PreferenceUtils.putUserString("lixin","totalinvest",userInfoBean.getUsersInfo().getTotalInvest()+"");
                                PreferenceUtils.putUserString("lixin","totalprofit",userInfoBean.getUsersInfo().getTotalProfit()+"");
                                PreferenceUtils.putUserString("lixin","totalprofitwant",userInfoBean.getUsersInfo().getTotalProfitWant()+"");
                                PreferenceUtils.putUserString("lixin","freezemoney",userInfoBean.getUsersInfo().getFreezeMoney()+"");
                                PreferenceUtils.putUserString("lixin","freezemoneywant",userInfoBean.getUsersInfo().getFreezeMoneyWant()+"");
                                }
                            @Override
                            public void onFailure() {
                                ToastUtils.showToast("网络请求超时，请于\"交易明细\"查询该交易情况");
                                chargingDialog.dismiss();
                                sendCodeDialog.dismiss();
                            }
                        });
                        // After success the screen closes, routes by returnRoute, and then opens
                        // the records screen with key "2".
                        sendCodeDialog.dismiss();
                        // finish() is needed here because jumpAfterRecharge finishes the activity
                        // only for route -1. The records screen is started last, after the route's
                        // screen.
                        RechargeActivity.this.finish();
                        jumpAfterRecharge();
                        Intent intent=new Intent();
                        intent.setClass(AppUtils.getContext(),DealRecordActivity.class);
                        intent.putExtra("key","2");
                        startActivity(intent);
                    } else {
                        confirmButton.setEnabled(true);
                        confirmButton.setText("确认");
                        ErrMsgBean errMsgBean = JsonUtils.fromJson(result,ErrMsgBean.class);
                        // Only an "err" code shows a toast; any other code just resets the button.
                        if(errMsgBean.getCode().equals("err")) {
                            ToastUtils.showToast(errMsgBean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    confirmButton.setEnabled(true);
                    confirmButton.setText("确认");
                    LogUtils.logInfo("wby","失败："+e);
                    // The reply is parsed again as an error object; the null check covers a body
                    // that yields no ErrMsgBean.
                    ErrMsgBean errMsgBean = JsonUtils.fromJson(result,ErrMsgBean.class);
                    if(errMsgBean != null && "err".equals(errMsgBean.getCode())) {
                        ToastUtils.showToast(errMsgBean.getMsg());
                    }
                }
            }
            @Override
            public void onFailure() {   // 充值网络出错
                // After a network failure the charge outcome is unknown, so the user is sent to
                // the records screen to check it instead of being left on the dialog to resubmit.
                ToastUtils.showToast("网络请求超时，请于\"交易明细\"查询该交易情况");
                chargingDialog.dismiss();
                sendCodeDialog.dismiss();
                RechargeActivity.this.finish();
                jumpAfterRecharge();
                Intent intent=new Intent();
                intent.setClass(AppUtils.getContext(),DealRecordActivity.class);
                intent.putExtra("key","2");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        // Two requests run in a chain. The account lookup supplies the phone shown in the dialog
        // and the account id, and only then is the charge request sent with that id.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("username", PreferenceUtils.getUserString("lixin","username"));
        parameters.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        LogUtils.logInfo("wby","获取银行卡信息");
        HttpManager.getInstance().post("/pay/getUserAccount", AppUtils.encodeParams(parameters), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logInfo("wby","银行卡信息："+result);
                final BankInfoBean bankInfoBean = JsonUtils.fromJson(result, BankInfoBean.class);
                // 需要再去获取电话号码：
                phone = bankInfoBean.getInfo().getPhone();
                dialogErrorText.setText("短信验证码已发送至"+phone);
                accountId=bankInfoBean.getInfo().getId();

                // 去获取czRecord（用充值金额去获取）--发送验证码
                Map<String, Object> parameters2 = new HashMap<>();
                parameters2.put("username", PreferenceUtils.getUserString("lixin","username"));
                parameters2.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
                parameters2.put("acc_no", accountId);
                // Converts the amount from yuan to cents: "12.34" becomes 1234. ROUND_DOWN matters
                // only beyond two decimals, which the input watcher cuts off.
                BigDecimal bi=new  BigDecimal(chongzhiJineText.getText().toString());
                BigDecimal money=bi.multiply(new BigDecimal(100)).setScale(0,BigDecimal.ROUND_DOWN);
                parameters2.put("amount",money);
                LogUtils.logInfo("wby","获取充值相关");
                HttpManager.getInstance().post("/pay/user/charge", AppUtils.encodeParams(parameters2), new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logInfo("wby","充值："+result);
                        final ChargeGetSmsBean chargeGetSmsBean = JsonUtils.fromJson(result, ChargeGetSmsBean.class);
                        try {
                            // If the reply has no czRecord, the catch block parses it as an error
                            // reply and shows its resp_msg. smsSent then stays false, so confirm
                            // stays disabled.
                            czRecordId=chargeGetSmsBean.getCzRecord().getId();
                            smsSent = true; // 验证码和czrecord已经准备充分了
                            if( codeEdit.length() > 0) {
                                confirmButton.setEnabled(true);
                            }
                       } catch(Exception e){
                            ChargeGetSmsErrBean chargeGetSmsErrBean = JsonUtils.fromJson(result, ChargeGetSmsErrBean.class);
                            ToastUtils.showToast(chargeGetSmsErrBean.getResp_msg());
                        }
                    }
                    @Override
                    public void onFailure() {
                        // cancel() stops the ticks, and onFinish() is then called directly so the
                        // timer's end-of-countdown handling runs at once and the user can request
                        // again.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.showToast("网络请求失败，请重新获取验证码");
                    }
                });
            }

            @Override
            public void onFailure() {
                // Same reset when the account lookup itself fails.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtils.showToast("网络请求失败，请重新获取验证码");
            }
        });
    }

    /**
     * 充值界面点击左上角，回退，跳转到不同界面
     */
    private void jumpAfterRecharge() {
        LogUtils.logInfo("wby","kk:"+BaseApplication.returnRoute);
        // returnRoute is a shared value read here; any value other than -1, 1, 3, 4 or 5 only
        // logs.
        switch (BaseApplication.returnRoute) {
            // -1 is the value this method leaves behind: just close this screen.
            case -1:
                //返回至上一页面
                finish();
                break;
            case 1:
                //回到"我的"
                Intent fromCenterIntent = new Intent();
                fromCenterIntent.setClass(AppUtils.getContext(), PersonalCenterActivity.class);
                startActivity(fromCenterIntent);
                break;
            case 3:  //回到抢购活动页面
                Intent it = new Intent();
                it.setClass(AppUtils.getContext(), SnappedActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing instance of that screen and
                // removes the screens above it, instead of stacking a new copy.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                break;
            case 4:  //回"投"（logo页面）
                Intent toInvestIntent = new Intent();
                toInvestIntent.setClass(AppUtils.getContext(), MainActivity.class);
                startActivity(toInvestIntent);
                break;
            case 5:  //回到资产详情页面
                Intent assetsDetailIntent = new Intent();
                assetsDetailIntent.setClass(AppUtils.getContext(), AssetsDetailActivity.class);
                startActivity(assetsDetailIntent);
                break;
            default:
                LogUtils.logInfo("wby","??");
                break;
        }
        // Reset after every exit, so the next call falls to case -1. Only that case finishes here,
        // so for other routes onBackPressed leaves this activity below the screen it opened.
        BaseApplication.returnRoute=-1;
    }

    /**
     * Back goes through returnRoute; super.onBackPressed() is not called.
     */
    @Override
    public void onBackPressed() {
        jumpAfterRecharge();
    }

    /**
     * Receives taps forwarded by the generated binder. The interest_text case is empty because
     * initBankInfo replaces that view's listener.
     */
    @OnClick({R.id.chongzhi_exit_btn, R.id.chongzhi_record_btn, R.id.interest_text, R.id.chongzhi_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chongzhi_exit_btn:
                onBackPressed();
                break;
            case R.id.chongzhi_record_btn://跳转至充值记录
                Intent intentDealRecord=new Intent();
                intentDealRecord.putExtra("key","2");
                intentDealRecord.setClass(AppUtils.getContext(),DealRecordActivity.class);
                startActivity(intentDealRecord);
                break;
            case R.id.interest_text:

                break;
            case R.id.chongzhi_btn:
                // The text is parsed with Double.valueOf, and amounts below 2 only show a toast:
                // "1.99" is rejected, while "2" opens the dialog.
                if(Double.valueOf(chongzhiJineText.getText().toString())>=2 ) {
                    showSendCodeDialog();
                    // Background, size and gravity are applied to the window after show(), on the
                    // dialog just built by showSendCodeDialog.
                    sendCodeDialog.show();
                    sendCodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    sendCodeDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    sendCodeDialog.getWindow().setGravity(Gravity.CENTER);
                    // The first code request goes out as soon as the dialog appears, without
                    // waiting for a tap on resend.
                    startCountDown();
                }else{
                    ToastUtils.showToast("充值2元起");
                }
                break;
        }
    }
}
