/*
 * Full-screen lock screen that asks the saved user to redraw a gesture pattern. initViews reads
 * the avatar, username and an intent code from the "lixin" preferences, builds a
 * GestureContentView with a listener, and attaches it to the container. The view reports drawn
 * patterns back through that listener. A match sets the BaseApplication flags and finishes the
 * screen, and a mismatch shows a shaking error message. The two text links clear the logged-in
 * flag and open LoginActivity instead. The back key is ignored, so leaving takes a match or one of
 * the links.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.GestureContentView;
import com.example.wby.lixin.view.GestureDrawline;

public class GestureVerifyActivity extends AppCompatActivity implements View.OnClickListener {

    private GestureContentView gestureContentView;
    private TextView stateText;
    private FrameLayout gestureContainer;

    private TextView forgetGestureText;
    private TextView otherAccountText;
    private ImageView headImage;
    private String avatarUrl;
    private String username;
    private String intentCode = null;

    private void initViews() {
        headImage = (ImageView) findViewById(R.id.gesture_head_img);
        avatarUrl = PreferenceUtils.getUserStringOrDefault("lixin", "img", "");
        username = PreferenceUtils.getUserString("lixin", "username");
        ImageLoader.loadCircleAvatar(avatarUrl, headImage);
        stateText = (TextView) findViewById(R.id.state_text);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);
        otherAccountText = (TextView) findViewById(R.id.text_other_account);

        // 初始化一个显示各个点的viewGroup
        intentCode = PreferenceUtils.getUserString("lixin", "PARAM_INTENT_CODE");
        gestureContentView = new GestureContentView(this, true, intentCode, new GestureDrawline.GestureListener() {

            @Override
            public void onCheckedSuccess() {
                BaseApplication.isLoggedIn = true;
                BaseApplication.isLoginExpired = true;
                // No delay is needed because the activity finishes on the next line.
                gestureContentView.clearDrawlineState(0L);
                finish();
            }

            @Override
            public void onCheckedFail() {
                // The failed pattern is cleared after a 1300L delay, compared with 0L on success
                // and on a too-short input, so the wrong pattern stays on screen while the message
                // shakes.
                gestureContentView.clearDrawlineState(1300L);
                stateText.setText(Html.fromHtml("<font color='#ff5b45'>密码错误</font>"));
                // 左右移动动画
                Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                stateText.startAnimation(shakeAnimation);
            }

            @Override
            public void onGestureCodeInput(String inputCode) {
                // Only a length check runs here. For example, a code of length 3 shows the
                // minimum-points message and clears the grid at once, while a code of length 4 or
                // more returns without doing anything further in this method.
                if (!isValidGesture(inputCode)) {
                    stateText.setText(Html.fromHtml("<font color='#ff5b45'>最少连接4个点, 请重新输入</font>"));
                    gestureContentView.clearDrawlineState(0L);
                    return;
                }
            }
        });
        // 设置手势解锁显示到哪个布局里面
        gestureContentView.setParentView(gestureContainer);
    }

    /**
     * @param gesture
     * @return 是否有效 如果连接数少于4，则为false。否则为true。
     */
    private boolean isValidGesture(String gesture) {
        // TextUtils.isEmpty treats null and "" as invalid, so length is never read on null. For
        // example, "1234" passes and "123" fails.
        return !(TextUtils.isEmpty(gesture) || gesture.length() < 4);
    }

    private void bindListeners() {
        forgetGestureText.setOnClickListener(this);
        otherAccountText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the back key does nothing on this screen.
        return;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                //忘记手势密码跳转到登陆页面
                BaseApplication.isLoggedIn = false;
                Intent intent = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                intent.putExtra("username", username);
                startActivity(intent);
                finish();
                break;
            case R.id.text_other_account:
                //其他账号
                BaseApplication.isLoggedIn = false;
                Intent intent2 = new Intent(GestureVerifyActivity.this, LoginActivity.class);
                startActivity(intent2);
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gesture_verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initViews must run first, because bindListeners uses the text views that initViews looks
        // up.
        initViews();
        bindListeners();
    }

}
