/*
 * Runs the purchase screen for one fixed-term product passed in the "bean" extra, from entering an
 * amount to paying. onCreate reads the product's limits and rate, and loadUserInfo fetches the
 * balance and coupons and keeps only those whose term range fits the product. Each change to the
 * amount field runs amountWatcher, which rechecks coupons against the amount, enforces the caps
 * and redraws expected earnings. The coupon picker hands a chosen coupon back through
 * onActivityResult, which sets couponType. The pay button runs startPayment, then showPayDialog
 * for the password, then submitPayment with the fields built by buildPayParams. Server amounts are
 * in cents and the screen shows yuan, so most steps divide or multiply by 100.
 */
package com.example.wby.lixin.activity.trade;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnUseCardActivity;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.AssetsDetailActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.SetTradePwdActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.PaySuccessBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AlertDialogUtils;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.LoadDialog;
import com.example.wby.lixin.view.PswInputView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 抢购定期
 */
public class SnappedActivity extends BaseActivity {

    /**
     * Shows one of three texts: that coupons cannot be used, how many coupons match, or which
     * coupon is selected.
     */
    @BindView(R.id.snapped_kajuan)
    TextView snappedKajuan; //卡卷的提示
    @BindView(R.id.lijizhifu_btn)  //确定支付按钮
            TextView lijizhifuBtn;

    private TextView titleText;
    private RelativeLayout vipLayout;
    private TextView vipText;
    private TextView yieldText;
    private TextView investmentText;
    private TextView balanceText;
    private TextView earningsText;

    /**
     * The amount to pay in yuan, after any cash or capital coupon is taken off. startPayment
     * checks it against the balance and the result screens receive it.
     */
    private TextView amountText; //交易金额
    private TextView hintText;

    private EditText investmentEdit;
    private RelativeLayout couponLayout;

    private PaySuccessBean payResult;
    private ProductBean product;
    private UserInfoBean userInfo;

    private AlertDialog payDialog;
    private PswInputView pwdInput;
    private TextView confirmButton;
    /**
     * Filled only when PswInputView reports a complete entry, and sent as "payPwd" by
     * buildPayParams.
     */
    private String payPwd = "";

    /**
     * 0 means no coupon, 1 a CouponsBean, 2 a CouponInterestsBean and 3 a CouponCapitalBean.
     * onActivityResult sets it, and updateCouponText puts it back to 0.
     */
    private int couponType = 0; //优惠券类型

    private UserInfoBean.CouponsBean selectedCoupon;
    private UserInfoBean.CouponInterestsBean selectedInterestCoupon;
    private UserInfoBean.CouponCapitalBean selectedCapitalCoupon;
    private LoadDialog loadDialog;
    /**
     * A raw list holding all three coupon bean types together. The instanceof checks in
     * amountWatcher tell them apart.
     */
    private ArrayList availableCoupons = new ArrayList(); //可用优惠券数组
    private int couponCount;
    /**
     * The part of availableCoupons that fits the amount typed right now. amountWatcher rebuilds it
     * on every edit, and it reaches the coupon picker through AppState.usableCoupons.
     */
    private ArrayList matchedCoupons = new ArrayList();
    private BigDecimal termDays;
    /**
     * Stays -1 until onCreate reads the product, and amountWatcher skips its cap checks while it
     * is -1.
     */
    private int minInvest = -1;
    /**
     * Whole yuan left in the product, kept as a string so it can be written straight into the
     * amount field.
     */
    private String remainingAmount;
    /**
     * A value of zero or less means no per-user cap, because amountWatcher tests the cap only when
     * it is above 0.
     */
    private BigDecimal maxInvestAmount;
    /**
     * Annual rate in percent, including the member bonus from applyLevelRate. It stays null for a
     * level that applyLevelRate does not list.
     */
    private BigDecimal yieldRate;
    /**
     * Never reassigned here, so both result screens always get "0".
     */
    private String label = "0";
    private BigDecimal hundred = new BigDecimal(100);
    /**
     * Gates the coupon picker: couponLayout's click handler refuses to open it until the amount
     * field has held text.
     */
    private Boolean hasAmountInput = false;
    private Intent intent = new Intent();

    /**
     * "1" means the user agreed to automatic reinvestment. buildPayParams sends it only for
     * products whose getIsRepeatInv is "1".
     */
    private String repeatInv = "0"; //默认不自动复投
    private RelativeLayout repeatInvLayout;
    private TextView echoIntroText;
    private ImageView repeatInvCheck;

    /**
     * Asked for with request code 10005 before the trade-password screen is opened. The
     * onPermissions callbacks match on that code.
     */
    String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snapped_activity);
        ButterKnife.bind(this);
        // The "bean" extra is required, because every step after this one reads product.
        product = (ProductBean) getIntent().getParcelableExtra("bean");
        createLoadDialog(); //创建加载dialog
        termDays = new BigDecimal(product.getLcqx());
        // Integer division drops the cents: getAtleastMoney 100050 gives 1000.
        minInvest = product.getAtleastMoney() / 100;
        // Cents to whole yuan, rounded down. For example, leftCopies 12345678 gives 123456.78,
        // which becomes "123456".
        remainingAmount = new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toString();
        titleText = (TextView) findViewById(R.id.text);
        vipLayout = (RelativeLayout) findViewById(R.id.layout);
        vipText = (TextView) findViewById(R.id.snapped_vip);
        yieldText = (TextView) findViewById(R.id.snapped_yield);
        investmentText = (TextView) findViewById(R.id.snapped_investment);
        balanceText = (TextView) findViewById(R.id.snapped_yue);

        amountText = (TextView) findViewById(R.id.snapper_jine_text);

        hintText = (TextView) findViewById(R.id.tv_hint);
        earningsText = (TextView) findViewById(R.id.snapped_earnings);
        investmentEdit = (EditText) findViewById(R.id.snapper_investment_edit);
        couponLayout = (RelativeLayout) findViewById(R.id.ohcard);
        repeatInvLayout = (RelativeLayout) findViewById(R.id.rl_repeat_invs);
        echoIntroText = (TextView) findViewById(R.id.tv_snap_echo_intro);
        echoIntroText.setText(Html.fromHtml("<u>查看详情</u>"));
        repeatInvCheck = (ImageView) findViewById(R.id.ck_repeat_invs);
        // Cents to yuan with two decimals, so 500000 becomes 5000.00.
        maxInvestAmount = new BigDecimal(product.getMaxBuyNum().longValue()).divide(hundred,2,BigDecimal.ROUND_HALF_UP);
        // The pay button starts disabled when the product status is "1", or when the minimum is
        // larger than what is left, for example a minimum of 100000 with 50000 left.
        if ("1".equals(product.getProductStatus()) || product.getAtleastMoney() > product.getLeftCopies()) {
            lijizhifuBtn.setEnabled(false);
            lijizhifuBtn.setClickable(false);
        }
        //尊享回声复投功能设置监听，如点击-判断状态-显示弹框
        repeatInvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeatInv.equals("0")) {
                    showRepeatInvDialog();
                } else {
                    repeatInvCheck.setBackgroundResource(R.drawable.fcz_no_select);
                    repeatInv = "0";
                }
            }
        });

        // loadUserInfo answers later, while applyLevelRate sets yieldRate right away, so earnings
        // can be computed before the coupons arrive.
        loadUserInfo();
        applyLevelRate();
        // Shows the cached balance in cents as yuan until loadUserInfo replaces it with the server
        // value.
        balanceText.setText(new BigDecimal(PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney", "0")).divide(hundred) + "元");
        titleText.setText(product.getTitle());
        investmentText.setText(product.getLcqx() + "天");
        // The placeholder uses the same whole-yuan minimum as minInvest, so 100000 shows
        // "1000元起投".
        long atleastMoney = product.getAtleastMoney() / 100;
        investmentEdit.setHint(atleastMoney + "元起投");
        // Added last, so it only fires for edits made after every field it reads has been set.
        investmentEdit.addTextChangedListener(amountWatcher);
    }

    /**
     * Total rate = base + reward rate + a bonus for member levels "1" to "4". For example, 6 + 0.5
     * at level "2" gives 6.70%. Level "0" shows the sum without rounding. Levels "3" and "4" leave
     * vipLayout as the layout sets it. Any other level leaves yieldRate unset.
     */
    private void applyLevelRate() {
        switch (PreferenceUtils.getUserStringOrDefault("lixin", "level", "")) {

            case "0":
                vipLayout.setVisibility(View.INVISIBLE);
                yieldRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings()));
                yieldText.setText(yieldRate.doubleValue() + "%");
                break;
            case "1":
                vipLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.1%");
                yieldRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings())).add(new BigDecimal(0.1)).setScale(2, BigDecimal.ROUND_DOWN);
                yieldText.setText(yieldRate.doubleValue() + "%");
                break;
            case "2":
                vipLayout.setVisibility(View.VISIBLE);
                vipText.setText("0.2%");
                yieldRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings())).add(new BigDecimal(0.2)).setScale(2, BigDecimal.ROUND_DOWN);
                yieldText.setText(yieldRate.doubleValue() + "%");
                break;
            case "3":
                vipText.setText("0.3%");
                yieldRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings())).add(new BigDecimal(0.3)).setScale(2, BigDecimal.ROUND_DOWN);
                yieldText.setText(yieldRate.doubleValue() + "%");
                break;
            case "4":
                vipText.setText("0.4%");
                yieldRate = new BigDecimal(product.getBaseEarnings()).add(new BigDecimal(product.getJiangLiEarnings())).add(new BigDecimal(0.4)).setScale(2, BigDecimal.ROUND_DOWN);
                yieldText.setText(yieldRate.doubleValue() + "%");
                break;
        }
    }

    /**
     * Builds a new password dialog on each call but does not show it; startPayment calls show
     * right after. The confirm button stays disabled until the password input reports a full
     * entry, and it goes back to disabled if digits are deleted.
     */
    private void showPayDialog() {
        payDialog = new AlertDialog.Builder(this).create();
        payDialog.getWindow().setGravity(Gravity.CENTER);
        payDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        payDialog.setCanceledOnTouchOutside(false);
        // AppUtils.inflate is used to inflate the dialog content, which AlertDialog.setView then
        // displays.
        View inflate = AppUtils.inflate(R.layout.showpay_dialog);
        payDialog.setView(inflate);
        pwdInput = (PswInputView) inflate.findViewById(R.id.dialog_pwd_edit);
        pwdInput.setCursorVisible(false);
        final TextView errorText = (TextView) inflate.findViewById(R.id.dialog_error_text);
        errorText.setVisibility(View.INVISIBLE);
        confirmButton = (TextView) inflate.findViewById(R.id.positiveButton);
        confirmButton.setClickable(false);
        confirmButton.setEnabled(false);
        pwdInput.setInputCallBack(new PswInputView.InputCallback() {
            @Override
            public void onInputIncomplete() {
                confirmButton.setEnabled(false);
            }

            @Override
            public void onInputComplete(String psdStr) {
                payPwd = psdStr;
                confirmButton.setEnabled(true);
            }
        });
        ImageView closeImage = (ImageView) inflate.findViewById(R.id.close_dialog_img);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();
                // The button disables itself before the request, so a second tap cannot send a
                // second payment while the first is pending.
                confirmButton.setEnabled(false);
                loadDialog.show();
                submitPayment();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismissPayDialog();
            }
        });
        // The activity window is dimmed while the dialog is up, and DismissListener restores full
        // opacity however the dialog closes.
        payDialog.setOnDismissListener(new DismissListener());
        setWindowAlpha(0.5f);
    }

    /**
     * Made once in onCreate. It cannot be cancelled by the user, so only the payment callbacks or
     * onPause close it.
     */
    private void createLoadDialog() {
        loadDialog = new LoadDialog(this).builder();
        loadDialog.setCancelable(false);
        loadDialog.setMessage("支付中....");
    }

    /**
     * Identifies the user to /User/getUserInfo with the stored username and authorization values.
     */
    private String buildUserParams() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("username", PreferenceUtils.getUserString("lixin", "username"));
        paramsMap.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        return AppUtils.encodeParams(paramsMap);
    }

    /**
     * Fetches the balance and coupons. It caches the balance in "leftmoney", filters the coupons
     * by the product's getLcqx value, and only then wires up the coupon row. A failure is ignored,
     * so the coupon row stays without a click handler.
     */
    private void loadUserInfo() {
        HttpManager.getInstance().post("/User/getUserInfo", buildUserParams(), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("yinqm", "用户信息：" + result);
                userInfo = JsonUtils.fromJson(result, UserInfoBean.class);

                // Balance arrives in cents, so 123456 is shown as 1234.56元. It is also written to
                // "leftmoney", which startPayment reads.
                balanceText.setText(new BigDecimal(userInfo.getUsersInfo().getLeftMoney()).divide(hundred) + "元");
                PreferenceUtils.putUserString("lixin", "leftmoney", userInfo.getUsersInfo().getLeftMoney() + "");

                //过滤卡券
                availableCoupons = new ArrayList();
                for (int i = 0; i < userInfo.getCoupons().size(); i++) {
                    // A cash coupon is kept when its getInvTerm is no larger than the product's
                    // getLcqx. For example, 30 is kept for a 90-day product and 180 is dropped.
                    if ((userInfo.getCoupons().get(i).getInvTerm() <= product.getLcqx())) {
                        availableCoupons.add(userInfo.getCoupons().get(i));
                    }
                }
                LogUtils.logInfo("yinqm", "符合天数的现金券有：" + availableCoupons.size());

                for (int i = 0; i < userInfo.getCouponInterests().size(); i++) {
                    // A zero on either bound means that side is open. With getLcqx 90, min 30 and
                    // max 0 is kept, min 0 and max 60 is dropped, and min 30 and max 120 is kept.
                    if (((userInfo.getCouponInterests().get(i).getInvTerm() == 0) && (userInfo.getCouponInterests().get(i).getInvTermMin() == 0)) ||
                            ((userInfo.getCouponInterests().get(i).getInvTerm() == 0) && (userInfo.getCouponInterests().get(i).getInvTermMin() <= product.getLcqx())) ||
                            ((userInfo.getCouponInterests().get(i).getInvTermMin() == 0) && (userInfo.getCouponInterests().get(i).getInvTerm() >= product.getLcqx())) ||
                            (userInfo.getCouponInterests().get(i).getInvTerm() >= product.getLcqx()) && (userInfo.getCouponInterests().get(i).getInvTermMin() <= product.getLcqx())) {
                        availableCoupons.add(userInfo.getCouponInterests().get(i));
                    }
                }
                LogUtils.logInfo("yinqm", "符合天数的现金券和加息券有：" + availableCoupons.size());

                for (int i = 0; i < userInfo.getCoupon_capital().size(); i++) {
                    if ((((userInfo.getCoupon_capital().get(i).getInvTerm() == 0) && (userInfo.getCoupon_capital().get(i).getInvTermMin() == 0))) ||
                            ((userInfo.getCoupon_capital().get(i).getInvTerm() == 0) && (userInfo.getCoupon_capital().get(i).getInvTermMin() <= product.getLcqx())) ||
                            ((userInfo.getCoupon_capital().get(i).getInvTermMin() == 0) && (userInfo.getCoupon_capital().get(i).getInvTerm() >= product.getLcqx())) ||
                            (userInfo.getCoupon_capital().get(i).getInvTerm() >= product.getLcqx()) && (userInfo.getCoupon_capital().get(i).getInvTermMin() <= product.getLcqx())) {
                        availableCoupons.add(userInfo.getCoupon_capital().get(i));
                    }
                }

                LogUtils.logInfo("yinqm", "符合天数的所有券数量：" + availableCoupons.size());
                // Until an amount is typed, the displayed count covers every coupon whose term
                // fits.
                couponCount = availableCoupons.size();
                updateCouponText();
                couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With getIsUseTicket "1" the row does nothing; updateCouponText has
                        // already shown that coupons are not allowed.
                        if (!"1".equals(product.getIsUseTicket())) {
                            if (hasAmountInput) {
                                if (couponCount == 0) {
                                    ToastUtils.showToast("暂无可用卡券");
                                } else {
                                    intent = new Intent();
                                    AppState.usableCoupons = matchedCoupons;
                                    intent.setClass(AppUtils.getContext(), EarnUseCardActivity.class);
                                    // The result comes back in onActivityResult under request code
                                    // 90, and the resultCode says which coupon type was picked.
                                    SnappedActivity.this.startActivityForResult(intent, 90);
                                }
                            } else {
                                ToastUtils.showToast("请输入金额");
                            }
                        }
                    }
                });
            }

        });
    }

    /**
     * Butter Knife routes the four listed view ids here through SnappedActivity$$ViewBinder.
     */
    @OnClick({R.id.snapped_exit_btn, R.id.snapped_chongzhi, R.id.tv_snap_echo_intro, R.id.lijizhifu_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.snapped_exit_btn:
                // Clears the stored coupon ids so the next product screen does not see this
                // screen's coupon choice.
                PreferenceUtils.removeUserKey("lixin", "cardid");
                PreferenceUtils.removeUserKey("lixin", "tempcardid");
                finish();
                break;
            case R.id.snapped_chongzhi:
                // Route 3 makes onBackPressed reopen this product after the user returns from
                // recharging.
                BaseApplication.returnRoute = 3;
                // An empty or "0" isbank value is treated as having no bound card, so the
                // card-binding recharge page opens instead of the normal one.
                if (PreferenceUtils.getUserString("lixin", "isbank").equals("") ||
                        PreferenceUtils.getUserString("lixin", "isbank").equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getContext(), AcStrappedDownCardRecharge.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AppUtils.getContext(), RechargeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_snap_echo_intro:
                startActivity(new Intent(this, EchoInvestExplainActivity.class));
                break;
            case R.id.lijizhifu_btn:
                if (PreferenceUtils.getUserString("lixin", "isbank").equals("") ||
                        PreferenceUtils.getUserString("lixin", "isbank").equals("0")) {
                    // Payment cannot start without a bound card: onCancel opens the card-binding
                    // page and onConfirm does nothing.
                    new AlertDialogUtils(SnappedActivity.this) {

                        @Override
                        protected void onConfirm() {

                        }

                        @Override
                        protected void onCancel() {
                            Intent intent = new Intent();
                            intent.setClass(AppUtils.getContext(), AcStrappedDownCardRecharge.class);
                            startActivity(intent);
                        }
                    }.show("提示", "您还没有完成绑卡", "关闭", "去绑卡");

                } else {
                    startPayment();
                }
                break;
        }
    }

    /**
     * The checks run in this order: logged in, amount entered, balance, minimum, then trade
     * password. The first check that fails shows its message and stops, and only a full pass opens
     * the password dialog.
     */
    private void startPayment() {
        if (BaseApplication.isLoggedIn) {
            if (investmentEdit.getText() == null || "".equals(investmentEdit.getText().toString())) {
                ToastUtils.showToast("请输入金额");
                return;
            }

            // "leftmoney" holds cents and amountText holds yuan after any coupon. For example, a
            // balance of 50000 against 950 to pay compares 50000 with 95000 and shows the
            // not-enough-balance dialog.
            if (Double.valueOf(PreferenceUtils.getUserStringOrDefault("lixin", "leftmoney", "0")) < (Double.valueOf(amountText.getText().toString())) * 100) {
                new AlertDialogUtils(SnappedActivity.this) {
                    @Override
                    protected void onConfirm() {
                    }

                    @Override
                    protected void onCancel() {
                        Intent intent = new Intent();
                        intent.setClass(AppUtils.getContext(), RechargeActivity.class);
                        startActivity(intent);
                    }
                }.show("提示", "您的余额不足", "关闭", "去充值");
            } else {
                // Checks the typed amount, not amountText, so a coupon does not help reach the
                // minimum.
                if (Double.valueOf(investmentEdit.getText().toString()) < (product.getAtleastMoney() / 100)) {
                    ToastUtils.showToast("未达到起投金额");
                } else {
                    if (PreferenceUtils.getUserString("lixin", "paypwd").equals("")) {
                        ToastUtils.showToast("请先设置支付密码");

                        // The password screen is opened only with storage permission. Otherwise
                        // the request uses code 10005, and onPermissionsGranted opens the screen
                        // later.
                        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                            startActivity(new Intent(this, SetTradePwdActivity.class));
                        } else {
                            EasyPermissions.requestPermissions(this,
                                    "需要权限来获取图形验证码", 10005, storagePermissions);
                        }

                    } else {
                        showPayDialog();
                        payDialog.show();
                    }
                }
            }
        } else {
            ToastUtils.showToast("请重新登陆");
        }
    }

    /**
     * Shown only when reinvestment is off. "同意" sets repeatInv to "1" and the checked image, and
     * "不需要" keeps it at "0".
     */
    private void showRepeatInvDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is changed, and the custom content then replaces
        // the default view.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.bind_car_alertdialog, null);
        TextView txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        Button btnNeg = (Button) view.findViewById(R.id.btn_neg);
        Button btnPos = (Button) view.findViewById(R.id.btn_pos);
        btnNeg.setText("不需要");
        btnPos.setText("同意");
        txtMsg.setText("您是否同意参加自动投资活动?");
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The dialog is 70% of the screen width, so a 1080-pixel-wide screen gives 756.
        layoutParams.width = (int) (dm.widthPixels * 0.7);
        window.setAttributes(layoutParams);
        window.setContentView(view);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatInv = "0";
                repeatInvCheck.setBackgroundResource(R.drawable.fcz_no_select);
                dialog.dismiss();
            }
        });
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatInv = "1";
                repeatInvCheck.setBackgroundResource(R.drawable.fcz_yselect);
                dialog.dismiss();
            }
        });
        window.setContentView(view);
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit comes through here, including the ones this method makes with clear and
            // setText, and each one runs the method again.
            String temp = s.toString();
            // A lone leading "0" is removed, so the amount cannot start with zero.
            if (s.toString().length() == 1 && temp.equals("0")) {
                s.clear();
            }

            hasAmountInput = true;
            // Matches are rebuilt from scratch on every edit, so a coupon that fits 1000
            // disappears when the amount drops to 100.
            matchedCoupons.clear();
            try {
                if (s.length() > 0) {
                    // Matching runs only when getIsUseTicket is exactly "0". With any other value
                    // the list stays empty.
                    if ("0".equals(product.getIsUseTicket())) {
                        for (int i = 0; i < availableCoupons.size(); i++) {
                            if (availableCoupons.get(i) instanceof UserInfoBean.CouponsBean) { //现金券
                                // A cash coupon fits when the amount covers its face value and,
                                // unless getInvMoney is 0, the amount minus that value still
                                // reaches getInvMoney. For example, 1000 typed with money 5000 and
                                // invMoney 50000 gives 1000 - 50 = 950, which is at least 500, so
                                // it fits. Text that is not a whole number makes Long.valueOf
                                // throw, and the catch below handles it.
                                if (((((UserInfoBean.CouponsBean) availableCoupons.get(i)).getInvMoney() == 0) || (((UserInfoBean.CouponsBean) availableCoupons.get(i)).getInvMoney() / 100 <= (Long.valueOf(s.toString()) - ((UserInfoBean.CouponsBean) availableCoupons.get(i)).getMoney() / 100))) && (((UserInfoBean.CouponsBean) availableCoupons.get(i)).getMoney() / 100 <= (new BigDecimal(s.toString()).longValue()))) {
                                    Double subRate = Double.valueOf(((UserInfoBean.CouponsBean) availableCoupons.get(i)).getMoney()) / 100;
                                    Double temp1 = Integer.parseInt(temp) - subRate;
                                    Double temp2 = Double.valueOf(((UserInfoBean.CouponsBean) availableCoupons.get(i)).getInvMoney()) / 100;

                                    if (temp1 >= temp2) {
                                        matchedCoupons.add(availableCoupons.get(i));
                                    }
                                }
                            } else if (availableCoupons.get(i) instanceof UserInfoBean.CouponInterestsBean) { //加息券
                                // Interest coupons have no amount condition, so each one that
                                // passed the term filter fits.
                                matchedCoupons.add(availableCoupons.get(i));
                            } else if (availableCoupons.get(i) instanceof UserInfoBean.CouponCapitalBean) { //本金券
                                // Same amount rule as for cash coupons, without the second
                                // double-based check.
                                if (((((UserInfoBean.CouponCapitalBean) availableCoupons.get(i)).getInvMoney() == 0) || (((UserInfoBean.CouponCapitalBean) availableCoupons.get(i)).getInvMoney() / 100 <= (Long.valueOf(s.toString()) - ((UserInfoBean.CouponCapitalBean) availableCoupons.get(i)).getMoney() / 100))) && (((UserInfoBean.CouponCapitalBean) availableCoupons.get(i)).getMoney() / 100 <= (new BigDecimal(s.toString()).longValue()))) {
                                    matchedCoupons.add(availableCoupons.get(i));
                                }
                            }
                        }
                    }

                    couponCount = matchedCoupons.size();
                    LogUtils.logInfo("yinqm", "可用卡券的张数：" + couponCount);

                    // updateCouponText also sets couponType back to 0 and clears the stored coupon
                    // ids, so any edit drops a coupon that was already chosen.
                    updateCouponText();
                    intent.putParcelableArrayListExtra("oh", matchedCoupons);

                    if (!"".equals(s.toString()) && minInvest != -1 && remainingAmount != null) {
                        Double remainingDouble = 0.00;
                        Double value;
                        try {
                            value = Double.parseDouble(s.toString());
                        } catch (NumberFormatException e) {
                            value = 0.00;
                        }

                        // Over the per-user cap, the field is emptied. That empty text comes back
                        // through here and resets earnings to zero.
                        if (maxInvestAmount.doubleValue() > 0 && value > maxInvestAmount.doubleValue()) {
                            ToastUtils.showToastWithDuration("投资金额不能超过项目限投金额", Toast.LENGTH_LONG);
                            investmentEdit.setText("");
                        } else if (value > Double.parseDouble(remainingAmount)) {
                            ToastUtils.showToast("投资金额不能超过项目剩余金额");
                            investmentEdit.setText(remainingAmount.toString());
                            investmentEdit.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(remainingAmount.toString().length())
                            });
                            hasAmountInput = true;
                            // Earnings = rate / 36500 × days × amount, worked to 30 decimals and
                            // then cut to 2 for display.
                            BigDecimal yieldValue = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(new BigDecimal(remainingAmount));
                            earningsText.setText((yieldValue.setScale(2, BigDecimal.ROUND_DOWN)) + "元");
                            amountText.setText(remainingAmount + "");
                        } else {
                            BigDecimal investmentAmount = new BigDecimal(s.toString());
                            if (couponType == 0) { //不用卡券
                                // Example: 6.5% for 90 days on 10000 gives 6.5 × 90 × 10000 /
                                // 36500 = 160.2739…, shown as 160.27元.
                                BigDecimal earning = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(investmentAmount);
                                earningsText.setText(earning.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                amountText.setText(s + "");
                            }
                            if (couponType == 1) { //现金券
                                BigDecimal earning = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(investmentAmount.add(new BigDecimal(selectedCoupon.getMoney())));
                                amountText.setText("" + (new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))));
                            }
                            if (couponType == 2) { //加息券
                                BigDecimal earning = yieldRate.add(new BigDecimal(selectedInterestCoupon.getInterestrate())).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(investmentAmount);
                                earningsText.setText(earning.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                                amountText.setText("" + s);
                            }
                            if (couponType == 3) { //本金券
                                BigDecimal earning = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(investmentAmount.add(new BigDecimal(selectedCapitalCoupon.getMoney())));
                                amountText.setText("" + (new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0.00" : new BigDecimal(s.toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred))));
                            }
                        }
                    }

                } else {
                    // An empty field resets the totals, and the count goes back to every coupon
                    // that fits the term.
                    hasAmountInput = false;
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                    couponCount = availableCoupons.size();
                    updateCouponText();

                }
            } catch (Exception e) {
                hasAmountInput = false;
                earningsText.setText("0.00元");
                amountText.setText("0");
                couponCount = availableCoupons.size();
                updateCouponText();
                LogUtils.logError("wby", "删光了" + e);
            }
        }
    };

    /**
     * Clears any chosen coupon: couponType goes to 0, the stored coupon ids are removed and the
     * displayed rate loses any interest bonus. Every caller that refreshes the count therefore
     * also drops the selection.
     */
    private void updateCouponText() {
        couponType = 0;
        if (yieldRate != null) {
            // yieldRate stays null for a member level that applyLevelRate does not list, so it is
            // checked before use.
            yieldText.setText(yieldRate.doubleValue() + "%");
        }
        if ("1".equals(product.getIsUseTicket())) {
            snappedKajuan.setText("不可使用卡券");
        } else {
            String countText = couponCount + "";
            LogUtils.logInfo("wby", couponCount + "张");
            PreferenceUtils.removeUserKey("lixin", "cardid");
            PreferenceUtils.removeUserKey("lixin", "tempcardid");
            snappedKajuan.setText(Html.fromHtml("您有" + "<font color='#f9ba34'>" + countText + "</font>" + "张可用卡券"));
        }
    }

    /**
     * Sends "money" in cents as a string. With no coupon, "1000" becomes "100000". For a cash or
     * capital coupon the face value is taken off first, and the result never goes below 0.
     */
    private String buildPayParams() {
        HashMap<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
        infoMap.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
        infoMap.put("proId", product.getId());

        if (couponType == 0) {
            infoMap.put("money", (new BigDecimal(investmentEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0)) + "");
            infoMap.put("couponId", "");
            infoMap.put("couponType", "");
        }

        if (couponType == 1) {
            // Example: 1000 typed with a 5000-cent coupon gives 1000 - 50 = 950, sent as "95000".
            // A coupon larger than the amount sends "0".
            infoMap.put("money", (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).multiply(new BigDecimal(100)).setScale(0)) + "");
            infoMap.put("couponId", selectedCoupon.getId());
            infoMap.put("couponType", "1");
        }
        if (couponType == 2) {
            // An interest coupon changes the rate, not the amount, so the full typed amount is
            // sent with the coupon id.
            infoMap.put("money", (new BigDecimal(investmentEdit.getText().toString()).multiply(new BigDecimal(100)).setScale(0)) + "");
            infoMap.put("couponId", selectedInterestCoupon.getId());
            infoMap.put("couponType", "2");
        }

        if (couponType == 3) {
            infoMap.put("money", (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? new BigDecimal(0) : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).multiply(new BigDecimal(100)).setScale(0)) + "");
            infoMap.put("couponId", selectedCapitalCoupon.getId());
            infoMap.put("couponType", "3");
        }

        infoMap.put("payPwd", payPwd);
        // Only products whose getIsRepeatInv is "1" get a "repeat_inv" field.
        if (product.getIsRepeatInv().equals("1")) infoMap.put("repeat_inv", repeatInv);

        return AppUtils.encodeParams(infoMap);

    }

    /**
     * Posts the payment, then always leaves this screen. A failure shows a timeout message and
     * opens MainActivity. A reply opens the success or failure screen, depending on whether its
     * code is "success".
     */
    private void submitPayment() {
        HttpManager.getInstance().post("/pay/fixpro", buildPayParams(), new HttpManager.ResultCallback() {

            @Override
            public void onFailure() {
                // hideKeyboard needs pwdInput, which showPayDialog has set, since this request
                // only starts from that dialog's confirm button.
                hideKeyboard();
                loadDialog.dismiss();
                ToastUtils.showToast("网络请求超时，请稍后于\"我的投资\"查询交易情况");
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(), MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                LogUtils.logError("yinqm", "结果：" + result);
                payResult = JsonUtils.fromJson(result, PaySuccessBean.class);

                if ("success".equals(payResult.getCode())) {
                    ToastUtils.showToast(payResult.getMsg());
                    Intent intent = new Intent();
                    // Both result screens get the paid amount shown in amountText, the parsed
                    // reply and label.
                    intent.putExtra("money", amountText.getText().toString());
                    LogUtils.logInfo("yinqm", investmentEdit.getText().toString());
                    intent.putExtra("result", payResult);
                    intent.putExtra("label", label);
                    intent.setClass(AppUtils.getContext(), PaySuccessActivity.class);
                    dismissPayDialog();
                    startActivity(intent);
                    finish();
                } else {
                    hideKeyboard();
                    ToastUtils.showToast(payResult.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("money", amountText.getText().toString());
                    LogUtils.logInfo("yinqm", investmentEdit.getText().toString());
                    intent.putExtra("result", payResult);
                    intent.putExtra("label", label);
                    intent.setClass(AppUtils.getContext(), PayDefeatedActivity.class);
                    dismissPayDialog();
                    startActivity(intent);
                    finish();
                }

            }
        });

    }

    /**
     * Safe to call before the dialog exists or after it has closed, which is why onPause and the
     * payment callbacks can call it without checks.
     */
    public void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * A value of 0.5 dims the whole activity window behind the pay dialog, and 1 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    class DismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface arg0) {
            setWindowAlpha(1f);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        if (requestCode == 10005)
            startActivity(new Intent(this, SetTradePwdActivity.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10005)
            ToastUtils.showToast("请到应用管理-权限管理中打开立信投资APP相关权限以保证流畅的体验");
    }

    /**
     * Uses the password field's window token, so it relies on showPayDialog having run. Every
     * caller is in that dialog or in the payment callbacks.
     */
    public void hideKeyboard() {
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(pwdInput.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes from the coupon picker: 50 is a cash coupon, 10 a capital coupon, 40 an
        // interest coupon and 30 a cleared choice. Each case recomputes the earnings and the
        // amount to pay for the current field text.
        if (requestCode == 90 && resultCode == 50) {
            if (data.getParcelableExtra("kk") instanceof UserInfoBean.CouponsBean) {
                couponType = 1;
                selectedCoupon = (UserInfoBean.CouponsBean) data.getParcelableExtra("kk");

                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + new BigDecimal(selectedCoupon.getMoney()).divide(hundred) + "元现金券");


                BigDecimal earnings = new BigDecimal(0);
                try {
                    BigDecimal amount = new BigDecimal(investmentEdit.getText().toString());
                    if (Double.valueOf(investmentEdit.getText().toString()) >= (selectedCoupon.getMoney() / 100)) {
                        earnings = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(amount);
                        // A cash coupon's face value is added to the earnings shown. With 160.27
                        // from 10000 and a 5000-cent coupon, the screen shows 210.27元.
                        earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN).add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                    } else {
                        // When the typed amount is below the coupon's value, the earnings are
                        // computed on the coupon value instead and then the value is added.
                        earningsText.setText(yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).setScale(2, BigDecimal.ROUND_DOWN).add(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)) + "元");
                    }
                    // The amount to pay is the typed amount minus the coupon's value, and it never
                    // goes below 0: 10000 - 50 gives 9950.
                    amountText.setText("" + (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCoupon.getMoney()).divide(hundred))));
                } catch (Exception e) {
                    LogUtils.logError("yinqm", "exception：" + e);
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }

            }
        }
        if (requestCode == 90 && resultCode == 10) {
            if (data.getParcelableExtra("kk") instanceof UserInfoBean.CouponCapitalBean) {
                couponType = 3;
                selectedCapitalCoupon = (UserInfoBean.CouponCapitalBean) data.getParcelableExtra("kk");

                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred) + "元本金券");


                BigDecimal earnings = new BigDecimal(0);
                try {
                    BigDecimal amount = new BigDecimal(investmentEdit.getText().toString());
                    if (Double.valueOf(investmentEdit.getText().toString()) >= (selectedCapitalCoupon.getMoney() / 100)) {
                        earnings = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(amount);
                        // Unlike the cash case, the coupon value is not added to the earnings
                        // here, but it is still taken off the amount to pay below.
                        earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                    } else {
                        earningsText.setText(yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).setScale(2, BigDecimal.ROUND_DOWN) + "元");
                    }

                    amountText.setText("" + (new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred)).compareTo(new BigDecimal(0)) == -1 ? "0" : new BigDecimal(investmentEdit.getText().toString()).subtract(new BigDecimal(selectedCapitalCoupon.getMoney()).divide(hundred))));
                } catch (Exception e) {
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }
        if (requestCode == 90 && resultCode == 40) {
            BigDecimal earnings = new BigDecimal(0);
            BigDecimal amount = new BigDecimal(0);
            try {
                // An unreadable field leaves the amount at 0, so the rate text below still updates
                // and the earnings show 0.00.
                amount = new BigDecimal(investmentEdit.getText().toString());
            } catch (Exception e) {

            }

            if (data.getParcelableExtra("kk") instanceof UserInfoBean.CouponInterestsBean) {
                couponType = 2;
                selectedInterestCoupon = (UserInfoBean.CouponInterestsBean) data.getParcelableExtra("kk");

                snappedKajuan.setTextColor(AppUtils.getColor(R.color.text));
                snappedKajuan.setText("已选" + selectedInterestCoupon.getInterestrate() + "%加息券");
                try {

                    // The shown rate includes the coupon, for example 6.5 + 1 showing 7.5%.
                    // updateCouponText resets it when the choice is cleared.
                    yieldText.setText(yieldRate.add(new BigDecimal(selectedInterestCoupon.getInterestrate())).doubleValue() + "%");
                    earnings = (yieldRate.add(new BigDecimal(selectedInterestCoupon.getInterestrate())).divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays)).multiply(amount);
                    earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                    // setScale(2) pads the amount to two decimals, so "10000" becomes "10000.00".
                    amountText.setText("" + (new BigDecimal(investmentEdit.getText().toString())).setScale(2));
                } catch (Exception e) {
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }

        if (requestCode == 90 && resultCode == 30) {
            // The choice is reset only when no coupon id is stored, so a cleared picker result
            // with an id still present changes nothing.
            if ("".equals(PreferenceUtils.getUserStringOrDefault("lixin", "cardid", ""))) {
                couponType = 0;
                BigDecimal earnings = new BigDecimal(0);
                try {
                    BigDecimal amount = new BigDecimal(investmentEdit.getText().toString());
                    updateCouponText();
                    earnings = yieldRate.divide(new BigDecimal(36500), 30, BigDecimal.ROUND_DOWN).multiply(termDays).multiply(amount);
                    earningsText.setText(earnings.setScale(2, BigDecimal.ROUND_DOWN) + "元");
                    amountText.setText("".equals(investmentEdit.getText().toString()) ? "¥0.00" : investmentEdit.getText().toString() + "");
                } catch (Exception e) {
                    updateCouponText();
                    earningsText.setText("0.00元");
                    amountText.setText("0");
                }
            }
        }
    }


    /**
     * Closes both dialogs so neither is left attached when the activity goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        dismissPayDialog();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Another screen raises balanceChanged after the balance moves, and the flag is lowered
        // here once the stored value has been shown.
        if (BaseApplication.balanceChanged) {
            balanceText.setText(new BigDecimal(PreferenceUtils.getUserString("lixin", "leftmoney")).divide(new BigDecimal(100)) + "元");
            BaseApplication.balanceChanged = false;
        }
    }

    /**
     * Goes back to where the user came from, following BaseApplication.returnRoute. Route 3, set
     * by the recharge button, reopens this product on a new screen. The route is reset to -1
     * afterwards, so a second back press only finishes the screen.
     */
    @Override
    public void onBackPressed() {
        PreferenceUtils.removeUserKey("lixin", "cardid");
        PreferenceUtils.removeUserKey("lixin", "tempcardid");
        switch (BaseApplication.returnRoute) {
            case 5:
                Intent captital_intent = new Intent();
                captital_intent.setClass(AppUtils.getContext(), AssetsDetailActivity.class);
                startActivity(captital_intent);
                finish();
                break;
            case 4:
                Intent main_intent = new Intent();
                main_intent.setClass(AppUtils.getContext(), MainActivity.class);
                startActivity(main_intent);
                finish();
                break;
            case 3:
                Intent intent_qg = new Intent();
                intent_qg.setClass(AppUtils.getContext(), SnappedActivity.class);
                intent_qg.putExtra("bean", product);
                startActivity(intent_qg);
                finish();
                break;
            case -1:
                finish();
                break;
            case 1:
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(), PersonalCenterActivity.class);
                startActivity(intent);
                finish();
                break;
            // An unknown route only logs, so this screen stays open.
            default:
                LogUtils.logInfo("yinqm", "enter exception");
                break;
        }
        BaseApplication.returnRoute = -1;

    }
}
