/*
 * Runs the withdrawal screen. It shows the linked bank card and the account balance, takes an
 * amount, and submits a withdrawal once the user enters a payment password. onCreate binds the
 * views, attaches the amount watcher and button handlers, then calls loadAccountInfo. That method
 * fills the card and balance from stored preferences and then refreshes the card from
 * /pay/getUserAccount. The withdraw button checks the amount and the "stz" flag, then opens the
 * password dialog built by showPayDialog. Confirming that dialog chains /pay/getUserAccount,
 * /pay/user/cash and /User/getUserInfo. Those callbacks share the payDialog, loadingDialog,
 * confirmButton, payPwd and accountNo fields. Leaving the screen goes through handleExit, which
 * routes by BaseApplication.returnRoute.
 */
package com.example.wby.lixin.activity.trade;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.SetTradePwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.BankInfoBean;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AlertDialogUtils;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.PswInputView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawActivity extends BaseActivity
{
    private PswInputView pwdInput;
    private TextView confirmButton;
    private RelativeLayout txLayout;
    private AlertDialog payDialog;
    /**
     * Written by the password view's completion callback and sent as "paypwd" in the cash request.
     */
    private String payPwd = "";
    /**
     * Filled from the getUserAccount response just before the cash request is built.
     */
    private String accountNo = "";
    /**
     * Recreated on every confirm click and dismissed by whichever request callback finishes the
     * flow.
     */
    AlertDialog loadingDialog;
    LinearLayout withdrawLayout;


    @BindView(R.id.tixian_exit_btn)
    ImageView tixianExitBtn;
    @BindView(R.id.record_btn)
    TextView recordBtn;
    @BindView(R.id.bank_img)
    ImageView bankImg;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.bank_tail_text)
    TextView bankTailText;
    @BindView(R.id.account_balance_text)
    TextView accountBalanceText;
    @BindView(R.id.tixian_jine_text)
    EditText tixianJineText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.account_time_text)
    TextView accountTimeText;
    @BindView(R.id.tixian_btn)
    Button tixianBtn;

    /**
     * Both are requested before SetTradePwdActivity is opened when no payment password is stored.
     */
    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

   /**
    * Keeps the amount field in a number form that BigDecimal and Double.valueOf can parse, and
    * enables the withdraw button only when the field is non-empty. Each setText inside
    * onTextChanged fires this watcher again, and the second pass finds the text already
    * normalized.
    */
   TextWatcher amountWatcher = new TextWatcher()
   {
       @Override
       public void beforeTextChanged(CharSequence s, int start, int count, int after)
       {

       }

       @Override
       public void onTextChanged(CharSequence s, int start, int before, int count)
       {
           if (s.toString().contains("."))
           {
               // Cuts the text to two decimals. For example, with "12.345" the dot is at 2 and the
               // length is 6, so 6-1-2=3 > 2 and the text becomes subSequence(0,5) = "12.34".
               if (s.length() - 1 - s.toString().indexOf(".") > 2)
               {
                   s = s.toString().subSequence(0,
                           s.toString().indexOf(".") + 3);
                   tixianJineText.setText(s);
                   tixianJineText.setSelection(s.length());
               }
           }
           // A lone "." becomes "0." with the cursor after the dot.
           if (s.toString().trim().substring(0).equals("."))
           {
               s = "0" + s;
               tixianJineText.setText(s);
               tixianJineText.setSelection(2);
           }

           // A leading zero may be followed only by a dot. For example, "05" has '5' at index 1,
           // so the text is reset to "0"; "0.5" is kept.
           if (s.toString().startsWith("0")
                   && s.toString().trim().length() > 1)
           {
               if (!s.toString().substring(1, 2).equals("."))
               {
                   tixianJineText.setText(s.subSequence(0, 1));
                   tixianJineText.setSelection(1);
               }
           }
       }

       @Override
       public void afterTextChanged(Editable editable)
       {
           // An empty field disables the withdraw button, so its handler's Double.valueOf is not
           // reached with empty text through typing.
           if (tixianJineText.length() > 0)
           {
               tixianBtn.setEnabled(true);
           } else
           {
               tixianBtn.setEnabled(false);
           }
       }
   };

    /**
     * Reads the stored payment password to decide the path. If none is set, the user is sent to
     * SetTradePwdActivity, going through a storage permission request when needed; otherwise the
     * password dialog opens.
     */
    private void checkPayPwd()
    {
        // This local variable shadows the payPwd field; the field is set only by the password
        // input callback.
        String payPwd = PreferenceUtils.getUserString("lixin", "paypwd");
        if (payPwd.equals(""))
        {
            ToastUtils.showToast("请先设置支付密码");
            if (EasyPermissions.hasPermissions(this, permissions)) {
                startActivity(new Intent(this, SetTradePwdActivity.class));
            } else {
                // Request code 10005 is matched in onPermissionsGranted and onPermissionsDenied to
                // continue or explain this request.
                EasyPermissions.requestPermissions(this, "需要权限来获取图形验证码", 10005, permissions);
            }
        } else
        {
            // showPayDialog must run first because it creates a new payDialog on each call; show
            // then displays that instance.
            showPayDialog();
            payDialog.show();
        }
    }

    /**
     * Builds the password dialog and wires its input, confirm and close controls. Confirm starts
     * the request chain whose callbacks dismiss the dialog, finish the activity or show an inline
     * error. The window is dimmed here and restored by DismissListener.
     */
    private void showPayDialog()
    {
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource
                (R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);
        View view = AppUtils.inflate(R.layout.showpay_dialog);
        payDialog.setView(view);
        pwdInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);
        pwdInput.setCursorVisible(false);
        final TextView errorText = (TextView) view.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        confirmButton = (TextView) view.findViewById(R.id.positiveButton);
        // Confirm stays disabled until the password view reports complete input; onInputIncomplete
        // disables it again if the input is edited.
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
        pwdInput.setInputCallBack(new PswInputView.InputCallback() {

            @Override
            public void onInputIncomplete()
            {
                confirmButton.setEnabled(false);
            }

            @Override
            public void onInputComplete(String pwd) {
                payPwd = pwd;
                confirmButton.setEnabled(true);
            }
        });
        ImageView closeButton = (ImageView) view.findViewById(R.id.close_dialog_img);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling confirm at once keeps further clicks from starting a second withdrawal
                // while this one is pending. Only the failure branches re-enable it.
                confirmButton.setEnabled(false);
                loadingDialog = new AlertDialog(WithdrawActivity.this) {};
                loadingDialog.setMessage("正在创建提现订单,请稍候");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                HashMap<String, Object> getAccountAccountParams = new HashMap<>();
                getAccountAccountParams.put("username", PreferenceUtils.getUserString("lixin", "username"));
                getAccountAccountParams.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
                String getAccountAccountPostParams = AppUtils.encodeParams(getAccountAccountParams);
                // First request: fetches the account whose id is sent as account_no in the cash
                // request.
                HttpManager.getInstance().post("/pay/getUserAccount", getAccountAccountPostParams, new HttpManager.ResultCallback() {
                    @Override
                    public void onFailure()
                    {
                        // A timeout here leaves the outcome unknown, so the screen closes and
                        // opens DealRecordActivity with key "3", the same list the record button
                        // opens.
                        ToastUtils.showToast("网络请求超时，请于\"交易明细\"查询该交易情况");
                        loadingDialog.dismiss();
                        payDialog.dismiss();
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getContext(), DealRecordActivity.class);
                        intent.putExtra("key","3");
                        startActivity(intent);
                    }

                    @Override
                    public void onSuccess(String response)
                    {
                        LogUtils.logInfo("wby","银行卡信息："+response);
                        BankInfoBean bankInfoBean = JsonUtils.fromJson(response,BankInfoBean.class);
                        accountNo = bankInfoBean.getInfo().getId();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
                        params.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
                        // The amount goes to the server in hundredths: "12.34" × 100 = 1234.00,
                        // and setScale(0, ROUND_DOWN) gives 1234.
                        params.put("money", new BigDecimal(tixianJineText.getText().toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN));
                        params.put("paypwd", payPwd);
                        params.put("account_no", accountNo);
                        String postParams = AppUtils.encodeParams(params);
                        HttpManager.getInstance().post("/pay/user/cash", postParams, new HttpManager.ResultCallback()
                        {
                            @Override
                            public void onFailure()
                            {
                                ToastUtils.showToast("网络请求超时，请于\"交易明细\"查询该交易情况");
                                loadingDialog.dismiss();
                                payDialog.dismiss();
                                finish();
                                Intent intent = new Intent();
                                intent.setClass(AppUtils.getContext(), DealRecordActivity.class);
                                intent.putExtra("key","3");
                                startActivity(intent);
                            }

                            @Override
                            public void onSuccess(String response)
                            {
                                LogUtils.logError("wby","结果："+response);
                                MsgBean msgBean = JsonUtils.fromJson(response, MsgBean.class);
                                loadingDialog.dismiss();
                                try {
                                    // Only a code of "success" counts as done. Any other code
                                    // keeps the dialog open with the server's message shown.
                                    if  ("success".equals(msgBean.getCode()))
                                    {
                                           ToastUtils.showToast(msgBean.getMsg());
                                            //刷新数据
                                        if (!BaseApplication.isLoginExpired)
                                        {
                                            // The flag is raised only while the login is still
                                            // valid, so other screens reload account data.
                                            BaseApplication.accountChanged = true;
                                        }
                                            HashMap<String, Object> params1 = new HashMap<>();
                                            params1.put("username", PreferenceUtils.getUserString("lixin", "username"));
                                            params1.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
                                            // This refresh is not awaited. The activity finishes
                                            // and opens WithdrawResultActivity right away, and the
                                            // callback later writes the new balances to
                                            // preferences. A failure is ignored, so the stored
                                            // values stay as they were.
                                            HttpManager.getInstance().post("/User/getUserInfo", AppUtils.encodeParams(params1), new HttpManager.ResultCallback() {
                                                @Override
                                                public void onFailure()
                                                {

                                                }

                                                @Override
                                                public void onSuccess(String response)
                                                {
                                                    LogUtils.logError("wby", "用户信息：" + response);
                                                    UserInfoBean userInfoBean = JsonUtils.fromJson(response, UserInfoBean.class);
                                                    PreferenceUtils.putUserString("lixin", "leftmoney", userInfoBean.getUsersInfo().getLeftMoney() + "");
                                                    PreferenceUtils.putUserString("lixin", "totalinvestwant", userInfoBean.getUsersInfo().getTotalInvestWant() + "");
                                                    PreferenceUtils.putUserString("lixin", "totalmoney", userInfoBean.getUsersInfo().getTotalMoney() + "");
                                                    PreferenceUtils.putUserString("lixin", "totalinvest", userInfoBean.getUsersInfo().getTotalInvest() + "");
                                                    PreferenceUtils.putUserString("lixin", "totalprofit", userInfoBean.getUsersInfo().getTotalProfit() + "");
                                                    PreferenceUtils.putUserString("lixin", "totalprofitwant", userInfoBean.getUsersInfo().getTotalProfitWant() + "");
                                                    PreferenceUtils.putUserString("lixin", "freezemoney", userInfoBean.getUsersInfo().getFreezeMoney() + "");
                                                    PreferenceUtils.putUserString("lixin", "freezemoneywant", userInfoBean.getUsersInfo().getFreezeMoneyWant() + "");
                                                }
                                            });
                                            payDialog.dismiss();
                                            finish();
                                            Intent intent = new Intent();
                                            intent.setClass(AppUtils.getContext(), WithdrawResultActivity.class);
                                            startActivity(intent);
                                    } else
                                    {
                                        // Confirm is re-enabled so the user can fix the password
                                        // and retry without reopening the dialog.
                                        confirmButton.setEnabled(true);
                                        confirmButton.setText("确认");
                                        try
                                        {
                                            errorText.setVisibility(View.VISIBLE);
                                            errorText.setText("提现失败," + msgBean.getMsg());
                                            Animation anim = AnimationUtils.loadAnimation(WithdrawActivity.this, R.anim.text_shake_anim);
                                            errorText.startAnimation(anim);
                                        } catch (Exception e)
                                        {
                                            // Falls back to a toast if the inline error or its
                                            // shake animation cannot be shown.
                                            ToastUtils.showToast("提现失败");
                                        }
                                    }
                                } catch (Exception e)
                                {
                                    // Any exception while handling the result leaves the dialog
                                    // open and lets the user retry.
                                    confirmButton.setEnabled(true);
                                    confirmButton.setText("确认");
                                    ToastUtils.showToast("提现失败");
                                }
                            }
                        });
                    }
                });
            }

        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPayDialog();
            }
        });
        // Dismissal by any path, including the close button, dismissPayDialog or the success flow,
        // restores full window opacity.
        payDialog.setOnDismissListener(new DismissListener());
        // Dims the activity while the dialog is up. DismissListener sets the alpha back to 1.
        setWindowAlpha(0.5f);

    }

    class DismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            setWindowAlpha(1f);
        }

    }

    /**
     * Hides the keyboard, then goes to the screen chosen by BaseApplication.returnRoute. Only -1
     * finishes this activity; cases 1, 3, 4 and 5 start another screen on top of it. Any other
     * value only logs.
     */
    private void handleExit()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(withdrawLayout.getWindowToken(), 0);
        LogUtils.logInfo("wby","kk:"+BaseApplication.returnRoute);
        switch (BaseApplication.returnRoute) {
            case -1:
                finish();
                break;
            case 1:
                Intent intent1 = new Intent();
                intent1.setClass(AppUtils.getContext(), PersonalCenterActivity.class);
                startActivity(intent1);
                break;
            case 3:
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(), SnappedActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing SnappedActivity and drops the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case 4:
                Intent intent2 = new Intent();
                intent2.setClass(AppUtils.getContext(), MainActivity.class);
                startActivity(intent2);
                break;
            case 5:
                Intent intent3 = new Intent();
                intent3.setClass(AppUtils.getContext(), AssetsDetailActivity.class);
                startActivity(intent3);
                break;
            default:
                LogUtils.logInfo("wby","??");
                break;
        }
        // Resetting to -1 means the next exit simply finishes unless a caller sets a route again.
        BaseApplication.returnRoute = -1;
    }

    /**
     * Fills the screen from cached preferences first, then replaces the card name, image and tail
     * from the network. If the request fails, the cached values stay on screen.
     */
    private void loadAccountInfo()
    {
        //加载银行卡图片及相关信息

        String bank_bank = PreferenceUtils.getUserString("lixin", "bank_bank");
        bankText.setText(bank_bank);
        // The stored balance is in hundredths. "0" is shown directly as "0.00元", and other values
        // are divided by 100: "12345" becomes 123.45元.
        String leftMoney = PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney", "0");
         if (leftMoney.equals("0"))
         {
             accountBalanceText.setText("0.00元");
         }else
         {
             BigDecimal leftMoney_after = new BigDecimal(PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney","0"))
                     .divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_DOWN);
             accountBalanceText.setText(leftMoney_after+"元");
         }
        // Moves the cursor to the end of any prefilled amount.
        Editable etext = tixianJineText.getText(); Selection.setSelection(etext, etext.length());
        Intent intent = getIntent();
        LogUtils.logError("wby","A");
        if(intent != null)
        {
            intent.getStringExtra("bank_number");
        }
        // Shows "****" as the card tail until a tail is cached or the request below returns one.
        bankTailText.setText("(尾号"+PreferenceUtils.getUserStringOrDefault("lixin", "cardlast", "****")+")");

            HashMap<String, Object> getAccountAccountParams = new HashMap<>();
            getAccountAccountParams.put("username", PreferenceUtils.getUserString("lixin", "username"));
            getAccountAccountParams.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
            String getAccountAccountPostParams = AppUtils.encodeParams(getAccountAccountParams);
            HttpManager.getInstance().post("/pay/getUserAccount", getAccountAccountPostParams, new HttpManager.ResultCallback() {
                @Override
                public void onFailure()
                {

                }

                @Override
                public void onSuccess(String response)
                {
                    LogUtils.logError("wby","银行卡："+response);
                    BankInfoBean bankInfoBean = JsonUtils.fromJson(response,BankInfoBean.class);
                    ImageLoader.loadImage(bankInfoBean.getInfo().getBank().getBankUri(),bankImg);
                    bankText.setText(bankInfoBean.getInfo().getBank().getBankName());
                    bankTailText.setText("(尾号"+bankInfoBean.getInfo().getCardLast()+")");
                }
            });
        }

    /**
     * Checks isShowing, so calling this with no dialog, or one already closed, does nothing.
     */
    public void dismissPayDialog()
    {
        if (payDialog != null && payDialog.isShowing())
        {
            payDialog.dismiss();
        }
    }

    /**
     * Changes the alpha of this activity's window, which the pay dialog uses for dimming (0.5
     * while open, 1 after dismissal).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Only the request made in checkPayPwd continues to SetTradePwdActivity; other request codes
     * are left to the base class.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        if (requestCode == 10005) {
            startActivity(new Intent(this, SetTradePwdActivity.class));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10005) {
            ToastUtils.showToast("请到应用管理-权限管理中打开星河理财APP相关权限以保证流畅的体验");
        }
    }

    /**
     * Both the system back key and the exit button go through handleExit, so returnRoute is always
     * applied and reset on the way out.
     */
    @Override
    public void onBackPressed()
    {
        handleExit();
    }

    /**
     * tixian_btn has no case here. onCreate sets its own listener after binding, and a view keeps
     * only one click listener, so that one handles withdraw clicks.
     */
    @OnClick({R.id.tixian_exit_btn, R.id.record_btn, R.id.tixian_btn})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tixian_exit_btn:
                onBackPressed();
                break;
            case R.id.record_btn:
                Intent intent1 = new Intent();
                intent1.putExtra("key","3");
                intent1.setClass(AppUtils.getContext(), DealRecordActivity.class);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_activity);
        // Binding must come before any use of the annotated fields below; onCreate then replaces
        // tixianBtn's bound listener with its own.
        ButterKnife.bind(this);
        txLayout = (RelativeLayout)findViewById(R.id.tx);
        withdrawLayout = (LinearLayout)findViewById(R.id.withdraw_layout);
        tixianJineText.addTextChangedListener(amountWatcher);
        tixianBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Amounts below 2 are rejected before any other check.
                if(Double.valueOf(tixianJineText.getText().toString()) >= 2.0)
                {
                    // The watcher keeps at most two decimals, so ×100 leaves no fraction and
                    // setScale(0) needs no rounding. For example, "12.5" gives 1250.0.
                    double v2 = new BigDecimal(tixianJineText.getText().toString()).multiply(new BigDecimal(100.0)).setScale(0).doubleValue();
                    // Compared in hundredths against the cached balance, so 1250.0 passes only
                    // when "leftmoney" is at least 1250.
                    if(v2 <= Double.valueOf(PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney", "0")))
                    {
                        String stz = PreferenceUtils.getUserStringOrDefault("lixin", "stz","0");
                        // Only an "stz" value of "1" reaches the password step. Otherwise a prompt
                        // offers to open MainActivity with "wby"="shouye" and close this screen.
                        if(stz.equals("1"))
                        {
                            checkPayPwd();
                        }
                        else
                        {
                            AlertDialogUtils dialogUtils = new AlertDialogUtils(WithdrawActivity.this){
                                @Override
                                protected void onConfirm() {
                                    Intent intent1 = new Intent(WithdrawActivity.this,MainActivity.class);
                                    intent1.putExtra("wby","shouye");
                                    startActivity(intent1);
                                    finish();
                                }

                                @Override
                                protected void onCancel() {

                                }
                            };
                            dialogUtils.show("提示","首次投资后方可提现","投资新手标","取消");
                        }
                    }
                    else
                    {
                        ToastUtils.showToast("填入的提现金额不能大于本人余额哦");
                    }
                }
                else
                {
                    ToastUtils.showToast("提现2元起");
                }
            }
        });

        // A tap anywhere on this layout focuses the amount field and forces the soft keyboard
        // open.
        txLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                tixianJineText.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
        // Runs last, so the bound views and the watcher are in place before cached values are
        // written into them.
        loadAccountInfo();
    }
}
