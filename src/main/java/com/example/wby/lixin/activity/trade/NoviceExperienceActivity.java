/*
 * Shows a product page filled from /Product/freshpro/info and lets the user pay for it with a pay
 * password. onCreate finds the views, reads the stored username and authorization, labels three
 * consecutive dates, then calls loadProductInfo. The apply button sends the user to
 * SetTradePwdActivity when no pay password is stored, after a storage-permission check. Otherwise
 * it builds and shows the pay dialog. Confirming in the dialog posts the password to
 * /pay/freshpro; a "success" code opens PaySuccessActivity and finishes this screen. The window is
 * dimmed while the dialog is open, and DialogDismissListener restores it.
 */
package com.example.wby.lixin.activity.trade;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.user.SetTradePwdActivity;
import com.example.wby.lixin.bean.NewStandardBean;
import com.example.wby.lixin.bean.PaySuccessBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;
import com.example.wby.lixin.view.PswInputView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class NoviceExperienceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are checked before SetTradePwdActivity opens. If they are missing, they are requested
     * with code 10005, and the permission callbacks below finish that flow.
     */
    String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    TextView startDateView;
    TextView startYearView;
    TextView endDateView;
    TextView endYearView;
    TextView thirdDateView;
    TextView thirdYearView;
    TextView percentView;
    private TextView confirmButton;
    TextView atLeastView;
    TextView timeView;
    TextView yieldView;
    TextView extraView;
    Button applyButton;
    /**
     * A new dialog is built on every showPayDialog call, so each opening starts with a fresh view
     * and a disabled confirm button.
     */
    private AlertDialog payDialog;
    private PswInputView pswInput;
    LoadDialog loadDialog;
    /**
     * Set only by onInputComplete. Confirm is enabled only after that callback, so any tap on
     * confirm sends the latest complete entry.
     */
    private String payPassword;
    /**
     * Read once in onCreate and reused by every pay request made from this screen.
     */
    private String username;
    private String authorization;

    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);

        View view = AppUtils.inflate(R.layout.showpay_dialog);
        payDialog.setView(view);
        pswInput = (PswInputView) view.findViewById(R.id.dialog_pwd_edit);//密码框
        pswInput.setCursorVisible(false);
        final TextView errorText = (TextView) view.findViewById(R.id.dialog_error_text);//错误提示文字
        errorText.setVisibility(View.INVISIBLE);

        confirmButton = (TextView) view.findViewById(R.id.positiveButton);//立即支付
        // Confirm starts disabled. It is enabled on complete input and disabled again whenever the
        // input becomes incomplete.
        confirmButton.setEnabled(false);
        pswInput.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onInputIncomplete() {
                confirmButton.setEnabled(false);
            }

            @Override
            public void onInputComplete(String s) {
                payPassword = s;
                confirmButton.setEnabled(true);
            }
        });
        final ImageView closeImg = (ImageView) view.findViewById(R.id.close_dialog_img);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadDialog was made non-cancelable in onCreate, so it stays up until the
                // callback dismisses it on either success or failure.
                loadDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("username", username);
                map.put("authorization", authorization);
                map.put("payPwd", payPassword);
                String params = AppUtils.encodeParams(map);
                HttpManager.getInstance().post("/pay/freshpro", params, new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        loadDialog.dismiss();
                        PaySuccessBean resultBean = JsonUtils.fromJson(result, PaySuccessBean.class);
                        // Only the code "success" leaves the screen. Any other code shows the
                        // server message and keeps the pay dialog open, so the user can retry.
                        if ("success".equals(resultBean.getCode())) {
                            Intent intent = new Intent(NoviceExperienceActivity.this, PaySuccessActivity.class);
                            intent.putExtra("label", "2");
                            intent.putExtra("result", resultBean);
                            startActivity(intent);
                            NoviceExperienceActivity.this.finish();
                            ToastUtils.showToast(resultBean.getMsg());
                            payDialog.dismiss();
                        } else {
                            ToastUtils.showToast(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On a network failure, the pay dialog and the entered password stay as
                        // they are, and only the loader closes.
                        loadDialog.dismiss();
                    }
                });

            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing. Dismissal then triggers
                // DialogDismissListener, which restores the window alpha.
                DateUtils.hideSoftInput(NoviceExperienceActivity.this);
                dismissPayDialog();
            }
        });
        payDialog.setOnDismissListener(new DialogDismissListener());
        // Dims this activity's window to half alpha before the caller shows the dialog. Every
        // dismissal, including the one after a successful payment, sets it back to 1.0.
        setWindowAlpha(0.5f);
    }

    private void loadProductInfo() {
        HashMap<String, Object> map = new HashMap<>();

        // The request carries an empty parameter map and no user fields.
        HttpManager.getInstance().post("/Product/freshpro/info", AppUtils.encodeParams(map), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("dev", "result记录"+result);
                NewStandardBean newStandardBean = JsonUtils.fromJson(result, NewStandardBean.class);
                // Rounds annual earnings to two decimals, rounding half up. For example, 7.5 shows
                // as "7.50" and 7.125 as "7.13".
                percentView.setText(""+new BigDecimal(newStandardBean.getProduct().getAnnualEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP));
                // Divides the amount by 100, so 10000 shows as "100". Dividing by 100 always gives
                // an exact decimal, so divide without a rounding mode cannot throw here. extraView
                // gets the same value.
                atLeastView.setText(""+new BigDecimal(newStandardBean.getProduct().getAtleastMoney()).divide(new BigDecimal(100)));
                extraView.setText(""+new BigDecimal(newStandardBean.getProduct().getAtleastMoney()).divide(new BigDecimal(100)));
                yieldView.setText("3.45");
            }

            // On failure, the views keep whatever text the layout gave them.
            @Override
            public void onFailure() {

            }
        });
    }

    class DialogDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            setWindowAlpha(1.0f);
        }
    }

    public void dismissPayDialog() {
        // This makes the method a no-op before showPayDialog has created the dialog, and also when
        // the dialog is already hidden.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    public void setWindowAlpha(float alpha) {//背景变灰，设置透明度
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // alpha applies to this whole activity window: 0.5 dims it behind the dialog, and 1.0
        // restores it.
        windowParams.alpha = alpha;
        getWindow().setAttributes(windowParams);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 10005 is the request code used in onClick, so only that request's result opens
        // SetTradePwdActivity here.
        if (requestCode == 10005) {
            startActivity(new Intent(this, SetTradePwdActivity.class));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10005) {
            ToastUtils.showToast("请到应用管理-权限管理中打开示例金融APP相关权限以保证流畅的体验");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, and the back image in onCreate routes through this
        // method as well.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.macard_detail_btn:
                // An empty stored paypwd sends the user to set one. SetTradePwdActivity opens now
                // if the storage permissions are already held, or later from onPermissionsGranted.
                if (PreferenceUtils.getUserString("lixin", "paypwd").equals("")) {
                    ToastUtils.showToast("请先设置支付密码");
                    if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                        startActivity(new Intent(this, SetTradePwdActivity.class));
                    } else {
                        EasyPermissions.requestPermissions(this, "需要权限来获取图形验证码", 10005, storagePermissions);
                    }
                } else {
                    // showPayDialog has to run first, because it creates the payDialog that show()
                    // then displays.
                    showPayDialog();
                    payDialog.show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_experience);
        loadDialog = new LoadDialog(NoviceExperienceActivity.this).builder();
        // The pay request runs under this loader, and the user cannot dismiss it.
        loadDialog.setCancelable(false);
        loadDialog.setMessage("支付中....");
        username = PreferenceUtils.getUserString("lixin", "username");
        authorization = PreferenceUtils.getUserString("lixin", "authorization");
        startDateView = (TextView) findViewById(R.id.time1);
        startYearView = (TextView) findViewById(R.id.time1_1);
        endDateView = (TextView) findViewById(R.id.time2);
        endYearView = (TextView) findViewById(R.id.time2_2);
        extraView = (TextView) findViewById(R.id.tv_qt);
        yieldView =(TextView)findViewById(R.id.tv_sy);
        timeView = (TextView) findViewById(R.id.time);
        thirdDateView = (TextView) findViewById(R.id.time3);
        percentView = (TextView) findViewById(R.id.percent);
        thirdYearView = (TextView) findViewById(R.id.time3_3);
        atLeastView = (TextView) findViewById(R.id.atleast);
        applyButton = (Button) findViewById(R.id.macard_detail_btn);
        applyButton.setOnClickListener(this);


        ImageView backIv = (ImageView) findViewById(R.id.exp_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Labels today, the next day and the day after in MM.dd format by adding 86,400,000 ms per
        // day. That int product fits, and adding it to the long now keeps the sum long.
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
        startDateView.setText(dateFormat.format(now));
        endDateView.setText(dateFormat.format(now + 24 * 60 * 60 * 1000));
        thirdDateView.setText(dateFormat.format(now + 24 * 60 * 60 * 1000 + 24 * 60 * 60 * 1000));
        // The first year comes from the Calendar, the other two from the offset instants. So when
        // today is the last day of a year, the second and third labels show the following year.
        startYearView.setText(c.get(Calendar.YEAR) + "年");
        endYearView.setText(new SimpleDateFormat("yyyy").format(now + 24 * 60 * 60 * 1000) + "年");
        thirdYearView.setText(new SimpleDateFormat("yyyy").format(now + 24 * 60 * 60 * 1000 + 24 * 60 * 60 * 1000) + "年");
        // Runs last, after every view its callback writes to has been found.
        loadProductInfo();
    }
}
