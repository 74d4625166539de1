/*
 * Lets the user set a gesture pattern by drawing it twice. The gesture view reports each finished
 * drawing as a string. Drawings shorter than four characters are rejected without counting as an
 * attempt. The first valid drawing is stored and shown on the indicator. A later drawing that
 * matches it saves the pattern and a set flag to preferences and closes the screen. A mismatch
 * shows an error with a shake animation and waits for another try. The cancel button closes the
 * screen without saving.
 */
package com.example.wby.lixin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.view.GestureContentView;
import com.example.wby.lixin.view.GestureDrawline;
import com.example.wby.lixin.view.LockIndicator;

public class SetGesturePwdActivity extends BaseActivity implements View.OnClickListener {
    // 手势密码显示容器
    private FrameLayout gestureContainer;
    // 显示手势密码锁的View
    private GestureContentView gestureContentView;
    // 提示文字
    private TextView tipText;
    // 手势密码的状态指示器
    private LockIndicator lockIndicator;
    // 取消按钮
    private ImageView cancelButton;
    // 手势密码
    private String pattern = null;
    // 首次输入
    private boolean isFirstInput = true;
    // 第一次密码
    private String firstPattern = null;
    // 手势密码保存
    private boolean patternSaved = false;
    private String tempPattern = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_password_activity);
        initViews();
        bindListeners();
    }

    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.text_cancel);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup
        gestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureListener() {

            @Override
            public void onPatternStart() {
            }

            @Override
            public void onGestureCodeInput(String mPassword) {
                // Returns before isFirstInput is cleared, so a too-short drawing does not use up
                // the first attempt. Example: a three-character input is rejected here.
                if (!isValidPattern(mPassword)) {
                    tipText.setText(Html.fromHtml("<font color='#ff5b45'>" + "最少连接4个点, 请重新输入" + "</font>"));
                    gestureContentView.clearDrawlineState(0L);
                    return;
                }
                // 第一次绘制密码
                if (isFirstInput) {
                    firstPattern = mPassword;
                    // Shows the accepted first pattern on the indicator while the user draws the
                    // confirmation.
                    updateIndicator(mPassword);
                    gestureContentView.clearDrawlineState(0L);
                    tipText.setText(R.string.setup_gesture_pattern_again);
                    tipText.setTextColor(Color.parseColor("#00aaee"));
                } else { // 第二次绘制密码

                    // Each later attempt is compared with the same firstPattern, because a
                    // mismatch does not reset it.
                    if (mPassword.equals(firstPattern)) {
                        ToastUtils.showToast("设置成功");
                        tipText.setText("设置成功！");
                        tipText.setTextColor(Color.parseColor("#00aaee"));

                        // The pattern and the isSet flag are written as separate entries under the
                        // same "lixin" user key.
                        PreferenceUtils.putUserString("lixin", "PARAM_INTENT_CODE", firstPattern);

                        // 保存密码
                        patternSaved = true;
                        PreferenceUtils.putUserBoolean("lixin", "isSet", patternSaved);
                        gestureContentView.clearDrawlineState(0L);
                        finish();
                    } else {
                        tipText.setText(Html.fromHtml("<font color='#ff5b45'>" + "设置失败，请重新绘制" + "</font>"));
                        Animation shakeAnimation = AnimationUtils.loadAnimation(
                                SetGesturePwdActivity.this, R.anim.shake);
                        tipText.startAnimation(shakeAnimation);
                        // 保留错误
                        gestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Reached after any valid drawing, whether it matched or not. From then on, every
                // drawing is treated as a confirmation.
                isFirstInput = false;
            }

            @Override
            public void onPatternReset() {
            }
        });
        // 设置手势解锁显示到控件
        gestureContentView.setParentView(gestureContainer);
        // Starts the indicator with an empty path, so no points are lit.
        updateIndicator("");
    }

    private void updateIndicator(String password) {
        lockIndicator.setPath(password);

    }


    private void bindListeners() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * This length check is what enforces the four-point minimum stated in the tip. Null and empty
     * strings fail before length is read.
     */
    private boolean isValidPattern(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 4;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered with this listener, so no other id reaches this
        // switch.
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
        }

    }

}
