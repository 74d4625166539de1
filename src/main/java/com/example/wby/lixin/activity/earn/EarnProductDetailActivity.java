/*
 * Shows a product detail screen for a ProductBean carried in the launching intent. onCreate reads
 * the bean, looks up its views, disables the purchase button when the product cannot be bought,
 * fills the header figures and then builds a three-tab pager whose fragments receive the bean or
 * its description address. Money amounts in the bean are treated as hundredths and divided by 100
 * before display. The return calculator dialog is built on first tap and then reused. Its initial
 * setup, focus listener and text watcher each compute the same two figures from the bean's rates
 * and term.
 */
package com.example.wby.lixin.activity.earn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.activity.user.FcHelpCenter;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.adapter.TabViewpager;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.earn.EarnVertical2Question_Fragment;
import com.example.wby.lixin.fragment.earn.EarnVertical2SecondDetail_Fragment;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.BGAProgressBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for one ProductBean passed in the "bean" extra. It shows the product figures,
 * three tabs and a return calculator dialog. Its purchase button opens SnappedActivity when
 * BaseApplication.isLoggedIn is set and LoginActivity otherwise.
 */
public class EarnProductDetailActivity extends BaseActivity {
    /**
     * Header containers. freshProLayout and totalInvsLayout are toggled by the bean's
     * fresh-product flag so that only one of them shows.
     */
    private AutoLinearLayout safeLayout, freshProLayout, topLayout;
    private TextView beginText, timeText, copiesText, leftText, typeText, percentText, tiText, payWayText, freshMaxText;
    private CollapsingToolbarLayout toolbarLayout;
    private BGAProgressBar progressBar;
    private LinearLayout totalInvsLayout;
    private ProductBean productBean;
    private ImageButton calculatorButton;
    /**
     * Null until the calculator button is first tapped. initCalculator also assigns calculatorView
     * and the three calculator widgets, so those are null before then too.
     */
    private AlertDialog calculatorDialog;
    private View calculatorView;
    private TextView calculatorYuqiText, calculatorHuoqiText;
    private EditText calculatorEdit;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabViewpager tabAdapter;
    private List<String> tabTitles;
    private FcHelpCenter helpCenterFragment;
    private EarnVertical2Question_Fragment questionFragment;
    private EarnVertical2SecondDetail_Fragment detailFragment;
    private NestedScrollView scrollView;
    private List<Fragment> fragmentList;
    private TextView snappedButtonText, titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earn_detail2);

        // Read before initViews, which already reads the title from this bean.
        productBean = (ProductBean) getIntent().getParcelableExtra("bean");
        initViews();

        // Purchase is blocked when the status is "1" or when the minimum purchase exceeds what
        // remains. Both values are in the same hundredth units, so atleastMoney 100000 against
        // leftCopies 50000 disables the button. This check must follow initViews, which assigns
        // snappedButtonText.
        if ("1".equals(productBean.getProductStatus()) || productBean.getAtleastMoney() > productBean.getLeftCopies()) {
            snappedButtonText.setEnabled(false);
            snappedButtonText.setClickable(false);
        }

        // Header figures are filled before the pager, whose fragments take the same bean.
        bindProductData();

        initViewPager();
    }

    /**
     * Builds the three tabs. Titles and fragments are added in matching order because TabViewpager
     * receives them as parallel lists.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tabTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        tabTitles.add("项目介绍");
        tabTitles.add("常见问题");
        tabTitles.add("投资记录");
        helpCenterFragment = new FcHelpCenter();
        Bundle bundle = new Bundle();
        // The description page address is the configured scheme and image host followed by the
        // bean's relative description path.
        bundle.putString("url", ApiUrls.scheme + ApiUrls.imgHost + productBean.getDescriptionUrl());
        helpCenterFragment.setArguments(bundle);
        questionFragment = new EarnVertical2Question_Fragment();
        detailFragment = new EarnVertical2SecondDetail_Fragment();
        Bundle bundle1 = new Bundle();
        // Only the third tab receives the bean; the question tab gets no arguments.
        bundle1.putParcelable("bean", productBean);
        detailFragment.setArguments(bundle1);
        fragmentList.add(helpCenterFragment);
        fragmentList.add(questionFragment);
        fragmentList.add(detailFragment);
        tabAdapter = new TabViewpager(getSupportFragmentManager(), EarnProductDetailActivity.this,
                tabTitles, fragmentList);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Lets the pager stretch to the nested scroll view's height even when a tab's content is
        // short.
        scrollView.setFillViewport(true);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Sizes the collapsing header and copies the bean's figures into the header views.
     */
    private void bindProductData() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The header takes the full screen height less 74 dp, and the full screen width.
        params.height = metrics.heightPixels - AppUtils.dp2px(74);
        params.width = metrics.widthPixels;
        toolbarLayout.setLayoutParams(params);

        if (null != productBean) {
            // "1" shows the fresh-product block with its single-purchase cap and hides the
            // total-investment row, and "0" does the reverse. Any other value leaves both rows as
            // the layout declares them.
            if (productBean.getIsFreshPro().equals("1")) {
                totalInvsLayout.setVisibility(View.GONE);
                freshProLayout.setVisibility(View.VISIBLE);
                // The cap is maxBuyNum divided by 100, shown with no decimals.
                freshMaxText.setText("仅限首次投资使用,单笔限额" + new BigDecimal(productBean.getMaxBuyNum() / 100).setScale(0) + "元");
            } else if (productBean.getIsFreshPro().equals("0")) {
                totalInvsLayout.setVisibility(View.VISIBLE);
                freshProLayout.setVisibility(View.GONE);
            }
            safeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on each tap, so it carries the username and authorization stored at
                    // that moment, each defaulting to an empty string.
                    String url = ApiUrls.scheme + ApiUrls.safetyImageUrl + "?u=" + PreferenceUtils.getUserStringOrDefault("lixin", "username", "")
                            + "&a=" + PreferenceUtils.getUserStringOrDefault("lixin", "authorization", "");
                    AppUtils.openWebPage(url, "安全保障");
                }
            });
            // Codes outside "0" to "4" leave the repayment text as the layout sets it.
            switch (productBean.getPayInterestWay()) {
                case "0":
                    payWayText.setText("按月付息到期还本");
                    break;
                case "1":
                    payWayText.setText("到期还本付息");
                    break;
                case "2":
                    payWayText.setText("按季付息到期还本");
                    break;
                case "3":
                    payWayText.setText("按年付息到期还本");
                    break;
                case "4":
                    payWayText.setText("已转让");
                    break;
            }
            tiText.setText(productBean.getLcqx() + "");
            // Annual earnings are shown to two places, rounding half up.
            percentText.setText(new BigDecimal(productBean.getAnnualEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            // Minimum purchase, total amount and remaining amount are converted from hundredths to
            // yuan by dividing by 100.
            beginText.setText(new BigDecimal(productBean.getAtleastMoney()).divide(new BigDecimal(100)) + "");
            copiesText.setText(new BigDecimal(productBean.getAllCopies()).divide(new BigDecimal(100)) + "元");
            // progress = percentage already sold
            BigDecimal divide1 = new BigDecimal(productBean.getLeftCopies()).divide(new BigDecimal(100));
            BigDecimal divide2 = new BigDecimal(productBean.getAllCopies()).divide(new BigDecimal(100));
            // The ratio is rounded to two places, so progress moves in whole percents. Example:
            // leftCopies 250000 of allCopies 1000000 gives 2500/10000 = 0.25, sold 0.75, progress
            // 75.
            BigDecimal divide = divide1.divide(divide2, 2, BigDecimal.ROUND_HALF_EVEN);
            BigDecimal soldRatio = new BigDecimal(1).subtract(divide);
            BigDecimal multiply = soldRatio.multiply(new BigDecimal(100));
            int progValue = multiply.intValue();
            progressBar.setMax(100);
            progressBar.setProgress(progValue);

            leftText.setText(new BigDecimal(productBean.getLeftCopies()).divide(new BigDecimal(100)) + "元");
            // Shows the interest-start rule as the purchase day plus the bean's calculation
            // offset.
            typeText.setText("T (购买日期)+" + productBean.getCalcInterestWay());
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            // endTime is read as milliseconds since the epoch and formatted in the device's
            // default time zone.
            String dateString = format.format(new Date(productBean.getEndTime()));
            timeText.setText(dateString);
        }
    }

    /**
     * Finds the header views and wires the back, calculator and purchase buttons.
     */
    private void initViews() {
        beginText = (TextView) findViewById(R.id.beagin);
        timeText = (TextView) findViewById(R.id.time);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        copiesText = (TextView) findViewById(R.id.text4);
        leftText = (TextView) findViewById(R.id.left);
        typeText = (TextView) findViewById(R.id.type);
        percentText = (TextView) findViewById(R.id.percent);
        tiText = (TextView) findViewById(R.id.ti);
        payWayText = (TextView) findViewById(R.id.payway);
        progressBar = (BGAProgressBar) findViewById(R.id.progressBar1);
        safeLayout = (AutoLinearLayout) findViewById(R.id.safe);
        totalInvsLayout = (LinearLayout) findViewById(R.id.rl_total_invs);
        freshProLayout = (AutoLinearLayout) findViewById(R.id.ll_fresh_pro);
        topLayout = (AutoLinearLayout) findViewById(R.id.ll_top);
        freshMaxText = (TextView) findViewById(R.id.tv_fresh_max);
        ImageView backImage = (ImageView) (findViewById(R.id.earn_detail_back_w));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        snappedButtonText = (TextView) findViewById(R.id.gushou_snapped_text);
        titleText = (TextView) findViewById(R.id.he);
        calculatorButton = (ImageButton) findViewById(R.id.calculator_w);
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once, on the first tap, and the same dialog is shown again
                // on later taps.
                if (null == calculatorDialog) {
                    initCalculator();
                }
                calculatorDialog.show();
                // The term label is refreshed on every show. This view exists only after
                // initCalculator has run.
                TextView dayText = (TextView) calculatorView.findViewById(R.id.calculator_day);
                dayText.setText(productBean.getLcqx() + "天");
                // The width is set after show, stretching the window to the full screen width
                // while its height wraps the content.
                calculatorDialog.getWindow().setLayout(AppUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        titleText.setText(productBean.getTitle());
        snappedButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the application-wide flag at tap time. A logged-out
                // user goes to login without the bean.
                if (BaseApplication.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", productBean);
                    intent.setClass(EarnProductDetailActivity.this, SnappedActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(EarnProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the bottom-anchored calculator dialog and shows figures for a default amount of
     * 10000. It also installs listeners that keep both figures in step with the amount field.
     */
    private void initCalculator() {
        calculatorDialog = new AlertDialog.Builder(this).create();
        calculatorDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        calculatorDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Outside taps do not close the dialog; only the back key and the close icon do, and both
        // clear the field's focus.
        calculatorDialog.setCanceledOnTouchOutside(false);
        calculatorView = AppUtils.inflate(R.layout.calculatorv2);
        calculatorDialog.setView(calculatorView);

        calculatorEdit = (EditText) calculatorView.findViewById(R.id.calculator_edit);
        calculatorYuqiText = (TextView) calculatorView.findViewById(R.id.calculator_yuqi);
        calculatorHuoqiText = (TextView) calculatorView.findViewById(R.id.calculator_huoqi);
        ImageView imageView = (ImageView) calculatorView.findViewById(R.id.close_img);

        // interest = annual rate (percent) / 365 days * term in days * amount
        calculatorEdit.setText("10000");
        // The default amount is computed directly here because the text watcher is attached only
        // further down, so setting "10000" above triggers no update.
        BigDecimal editValue = new BigDecimal(10000);
        BigDecimal tValue = new BigDecimal(productBean.getLcqx());
        BigDecimal baseValue = new BigDecimal(productBean.getBaseEarnings());
        BigDecimal jiangliValue = new BigDecimal(productBean.getJiangLiEarnings());
        BigDecimal division = new BigDecimal(365 * 100);
        // The rate sum is divided by 36500 to 30 places and the final figure is truncated to
        // cents. Example: a base rate of 8 plus a reward of 1 over 90 days on 10000 gives
        // 9/36500*90*10000 = 221.917..., shown as ¥221.91.
        BigDecimal yuqi = baseValue.add(jiangliValue).divide(division, 30, BigDecimal.ROUND_DOWN)
                .multiply(tValue).multiply(editValue);
        // The second figure ignores the product rates and uses a fixed 0.30. For 90 days on 10000
        // it gives ¥7.39.
        BigDecimal huoqi = new BigDecimal(0.30).divide(division, 30, BigDecimal.ROUND_DOWN)
                .multiply(tValue).multiply(editValue);
        calculatorYuqiText.setText("¥" + yuqi.setScale(2, BigDecimal.ROUND_DOWN));
        calculatorHuoqiText.setText("¥" + huoqi.setScale(2, BigDecimal.ROUND_DOWN));


        calculatorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Only the key-down of back is consumed. Clearing focus after dismissing triggers
                // the focus listener, which puts 10000 back for the next opening.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //取消对话框
                    calculatorDialog.dismiss();
                    calculatorEdit.clearFocus();
                    return true;
                } else { //默认返回 false
                    return false;
                }
            }

        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Focus is cleared first, so the field resets to 10000 before the dialog closes.
                calculatorEdit.clearFocus();

                calculatorDialog.dismiss();
            }
        });


        calculatorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus empties the field, which makes the watcher show ¥0.00 for both
                // figures; losing focus restores 10000.
                if (b) {
                    LogUtils.logError("calc", "获得焦点");
                    calculatorEdit.setText("");
                } else {
                    LogUtils.logError("calc", "失去焦点");
                    // This setText already fires the watcher with 10000, and the calculation below
                    // then sets the same figures again.
                    calculatorEdit.setText("10000");

                    BigDecimal editValue = new BigDecimal(10000);
                    BigDecimal tValue = new BigDecimal(productBean.getLcqx());
                    BigDecimal baseValue = new BigDecimal(productBean.getBaseEarnings());
                    BigDecimal jiangliValue = new BigDecimal(productBean.getJiangLiEarnings());
                    BigDecimal division = new BigDecimal(365 * 100);
                    BigDecimal yuqi = baseValue.add(jiangliValue).divide(division, 30, BigDecimal.ROUND_DOWN)
                            .multiply(tValue).multiply(editValue);
                    BigDecimal huoqi = new BigDecimal(0.30).divide(division, 30, BigDecimal.ROUND_DOWN)
                            .multiply(tValue).multiply(editValue);
                    calculatorYuqiText.setText("¥" + yuqi.setScale(2, BigDecimal.ROUND_DOWN));
                    calculatorHuoqiText.setText("¥" + huoqi.setScale(2, BigDecimal.ROUND_DOWN));
                }
            }
        });

        calculatorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // An empty field shows zero for both figures. Text that BigDecimal cannot
                    // parse, such as a lone ".", throws and is caught, so the figures keep their
                    // previous values.
                    if (!"".equals(editable.toString())) {
                        BigDecimal editValue = new BigDecimal(editable.toString());
                        BigDecimal tValue = new BigDecimal(productBean.getLcqx());
                        BigDecimal baseValue = new BigDecimal(productBean.getBaseEarnings());
                        BigDecimal jiangliValue = new BigDecimal(productBean.getJiangLiEarnings());
                        BigDecimal division = new BigDecimal(365 * 100);
                        BigDecimal yuqi = baseValue.add(jiangliValue).divide(division, 30, BigDecimal.ROUND_DOWN)
                                .multiply(tValue).multiply(editValue);
                        BigDecimal huoqi = new BigDecimal(0.30).divide(division, 30, BigDecimal.ROUND_DOWN)
                                .multiply(tValue).multiply(editValue);
                        calculatorYuqiText.setText("¥" + yuqi.setScale(2, BigDecimal.ROUND_DOWN));
                        calculatorHuoqiText.setText("¥" + huoqi.setScale(2, BigDecimal.ROUND_DOWN));
                    } else {
                        calculatorYuqiText.setText("¥0.00");
                        calculatorHuoqiText.setText("¥0.00");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than calling the superclass handler.
        this.finish();
    }
}
