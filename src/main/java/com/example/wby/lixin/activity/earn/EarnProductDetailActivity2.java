/*
 * Shows a product detail screen whose content sits in two fragments inside a DragLayout, each
 * given the ProductBean from the launching intent. The activity itself sets the title, wires the
 * back and purchase buttons and owns the return calculator. The purchase button opens
 * SnappedActivity with the bean for a logged-in user and LoginActivity otherwise. It is disabled
 * when the product status is "1". The calculator dialog is created on first tap and reused, and
 * its setup, focus listener and text watcher compute the same two figures from the bean's rates
 * and term.
 */
package com.example.wby.lixin.activity.earn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.earn.EarnVertical1_Fragment;
import com.example.wby.lixin.fragment.earn.EarnVertical2_Fragment;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.view.DragLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigDecimal;

public class EarnProductDetailActivity2 extends BaseActivity {

    /**
     * Taken from the "bean" extra in onCreate and read by the title, the fragments, the purchase
     * intent and the calculator.
     */
    private ProductBean productBean;
    private ImageButton calculatorButton;
    /**
     * Null until the first calculator tap. calculatorView and the calculator widgets are assigned
     * at the same time.
     */
    private AlertDialog calculatorDialog;
    private View calculatorView;
    private TextView calculatorYuqiText, calculatorHuoqiText;
    private EditText calculatorEdit;
    private TextView snappedButtonText, titleText;
    private EarnVertical1_Fragment fragment1;
    private EarnVertical2_Fragment fragment2;
    private DragLayout dragLayout;
    private AutoLinearLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earn_detail3);

        productBean = (ProductBean) getIntent().getParcelableExtra("bean");

        // Runs before the status check because it assigns snappedButtonText.
        initViews();

        // Only status "1" blocks purchase here; the remaining amount is not compared with the
        // minimum.
        if ("1".equals(productBean.getProductStatus())) {
            snappedButtonText.setEnabled(false);
            snappedButtonText.setClickable(false);
        }
    }

    private void initViews() {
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
                // Built on first use; later taps show the same dialog again.
                if (null == calculatorDialog) {
                    initCalculator();
                }
                calculatorDialog.show();
                TextView dayText = (TextView) calculatorView.findViewById(R.id.calculator_day);
                // The term label is set after show, on a view that exists only once initCalculator
                // has run.
                dayText.setText(productBean.getLcqx() + "天");
                // Set after show, so the window spans the screen width and its height wraps the
                // content.
                calculatorDialog.getWindow().setLayout(AppUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        String title = productBean.getTitle();
        // A null title becomes empty. Otherwise each space is replaced with "丨", so "A B" shows as
        // "A丨B".
        if (null != title) {
            if (title.contains(" ")) {
                title = productBean.getTitle().replace(" ", "丨");
            }
        } else {
            title = "";
        }

        titleText.setText(title);
        snappedButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login without the bean.
                if (BaseApplication.isLoggedIn) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", productBean);
                    intent.setClass(EarnProductDetailActivity2.this, SnappedActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(EarnProductDetailActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // One Bundle is shared by both fragments, and each receives the bean under "bean".
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", productBean);

        fragment1 = new EarnVertical1_Fragment();
        fragment1.setArguments(bundle);
        fragment2 = new EarnVertical2_Fragment();
        fragment2.setArguments(bundle);

        // Adds the fragments only when the first container is empty. A recreated activity whose
        // fragment manager has already restored them therefore does not add a second set.
        if (getSupportFragmentManager().findFragmentById(R.id.first) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.first, fragment1).add(R.id.second, fragment2).commit();
        }

        DragLayout.OnNextPageListener listener = new DragLayout.OnNextPageListener() {
            @Override
            public void onNextPage() {

            }
        };

        dragLayout = (DragLayout) findViewById(R.id.draglayout);
        dragLayout.setNextPageListener(listener);
        titleLayout = (AutoLinearLayout) findViewById(R.id.title);
    }

    /**
     * Builds the calculator dialog anchored at the bottom with a transparent background. Outside
     * taps do not close it.
     */
    private void initCalculator() {
        calculatorDialog = new AlertDialog.Builder(this).create();
        calculatorDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
        calculatorDialog.getWindow().setGravity(Gravity.BOTTOM);
        calculatorDialog.setCanceledOnTouchOutside(false);
        calculatorView = AppUtils.inflate(R.layout.calculatorv2);
        calculatorDialog.setView(calculatorView);

        calculatorEdit = (EditText) calculatorView.findViewById(R.id.calculator_edit);
        calculatorYuqiText = (TextView) calculatorView.findViewById(R.id.calculator_yuqi);
        calculatorHuoqiText = (TextView) calculatorView.findViewById(R.id.calculator_huoqi);
        ImageView imageView = (ImageView) calculatorView.findViewById(R.id.close_img);

        // interest = annual rate (percent) / 365 days * term in days * amount
        calculatorEdit.setText("10000");
        // Figures for the default 10000 are computed here because the watcher is attached later,
        // so the setText above triggers no update.
        BigDecimal editValue = new BigDecimal(10000);
        BigDecimal tValue = new BigDecimal(productBean.getLcqx());
        BigDecimal baseValue = new BigDecimal(productBean.getBaseEarnings());
        BigDecimal jiangliValue = new BigDecimal(productBean.getJiangLiEarnings());
        BigDecimal division = new BigDecimal(365 * 100);
        // The sum of the base and reward rates is divided by 36500 to 30 places, then multiplied
        // by days and amount. The result is truncated to cents, so 9 percent over 90 days on 10000
        // shows ¥221.91.
        BigDecimal yuqi = baseValue.add(jiangliValue).divide(division, 30, BigDecimal.ROUND_DOWN)
                .multiply(tValue).multiply(editValue);
        // Uses a fixed 0.30 rate instead of the product rates; 90 days on 10000 gives ¥7.39.
        BigDecimal huoqi = new BigDecimal(0.30).divide(division, 30, BigDecimal.ROUND_DOWN)
                .multiply(tValue).multiply(editValue);
        calculatorYuqiText.setText("¥" + yuqi.setScale(2, BigDecimal.ROUND_DOWN));
        calculatorHuoqiText.setText("¥" + huoqi.setScale(2, BigDecimal.ROUND_DOWN));


        calculatorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // A back key-down dismisses the dialog and then clears focus, which lets the focus
                // listener reset the amount to 10000.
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

                // Clearing focus before dismissing resets the field to the default amount.
                calculatorEdit.clearFocus();

                calculatorDialog.dismiss();
            }
        });


        calculatorEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus empties the field, and the watcher then shows ¥0.00. Losing focus
                // restores 10000 and recomputes both figures.
                if (b) {
                    LogUtils.logError("calc", "获得焦点");
                    calculatorEdit.setText("");
                } else {
                    LogUtils.logError("calc", "失去焦点");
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
                    // Empty text shows zero. Text that cannot be parsed throws, is caught, and
                    // leaves the last figures on screen.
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
        // Finishes the screen without calling the superclass handler.
        this.finish();
    }
}
