/*
 * Runs a two-step registration screen. Step one collects a user id and code, and step two sets the
 * password, each in its own fragment inside one container. onCreate registers with EventBus, binds
 * views, builds both fragments and shows the first. When step one finishes, its callback passes
 * username and yzm to the second fragment as arguments and switches to it. A matching EventBus
 * message separately shows a notice line that fades out over five seconds.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.fragment.user.RegisterSetPwdFragment;
import com.example.wby.lixin.fragment.user.RegisterSetUserIdFragment;
import com.example.wby.lixin.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：注册页
 */

public class RegisterActivity extends BaseActivity {

    /**
     * Index 0 holds the user-id step and index 1 the password step. The casts and showFragment
     * positions depend on this order.
     */
    private List<BaseFragment> fragments;
    /**
     * The fragment now shown in the container, or null before the first switch. switchFragment
     * uses it to skip no-op switches and to hide the previous step.
     */
    private Fragment currentFragment;

    @BindView(R.id.regist_exit_btn)
    ImageView registExitBtn;
    @BindView(R.id.setting_phone)
    TextView settingPhone;
    @BindView(R.id.setting_login_password)
    TextView settingLoginPassword;
    @BindView(R.id.get_tiyanjin)
    TextView getTiyanjin;
    @BindView(R.id.regist_send_phone_content)
    TextView registSendPhoneContent;
    @BindView(R.id.regist_code_layout)
    RelativeLayout registCodeLayout;
    @BindView(R.id.regist_fragment)
    FrameLayout registFragment;
    @BindView(R.id.regist_buzhou_layout)
    LinearLayout buzhou_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_activity);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initFragments must run before showFragment, because showFragment reads from the list it
        // fills.
        initFragments();
        showFragment(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        RegisterSetUserIdFragment registerSetUserIdFragment = new RegisterSetUserIdFragment();
        // The callback reads fragments.get(1) only when it runs, so adding the password fragment
        // after this point still works.
        registerSetUserIdFragment.postCallback(new NextStepListener() {
            @Override
            public void onNextStep(View view, String username, String yzm) {
                // Changes the step indicator's background to show that the second step is now
                // active.
                settingLoginPassword.setBackgroundResource(R.drawable.testing_phone);
                RegisterSetPwdFragment rpf = (RegisterSetPwdFragment) fragments.get(1);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("yzm", yzm);
                // The password fragment receives the step-one values only through these arguments,
                // set just before it is shown.
                rpf.setArguments(bundle);
                showFragment(1);
            }
        });
        fragments.add(registerSetUserIdFragment);
        fragments.add(new RegisterSetPwdFragment());
    }

    /**
     * Positions other than 0 or 1 make fragments.get throw, because the list holds exactly two
     * entries.
     */
    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.regist_fragment, fragment);
        }
    }

    /**
     * Does nothing if the fragment is already current. Otherwise it adds the fragment once, tagged
     * with its class name, and shows it if hidden. It hides the previous fragment only if that one
     * is visible, then commits. Example: going from step 0 to step 1 adds the password fragment
     * and hides the user-id fragment. Going back to step 0 would only show and hide, so each
     * fragment keeps its state.
     */
    public synchronized void switchFragment(int containerId, Fragment fragment) {
        if (!fragment.equals(currentFragment)) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                fragmentManager.add(containerId, fragment, fragment.getClass().getName());
            }
            if (fragment.isHidden()) {
                fragmentManager.show(fragment);
            }
            if (currentFragment != null && currentFragment.isVisible()) {
                fragmentManager.hide(currentFragment);
            }
            currentFragment = fragment;
            fragmentManager.commit();
        }
    }

    @OnClick(R.id.regist_exit_btn)
    public void onClick() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Events with any other message are ignored. getValue supplies the text placed after the
        // notice prefix.
        if ("显示发送验证码的通知".equals(event.getMessage())) {
            registCodeLayout.setVisibility(View.VISIBLE);
            registSendPhoneContent.setText("已发送短信验证码至：" + event.getValue() + ",请稍候...");
            AnimationSet animationSet = new AnimationSet(true);
            // Fades from fully opaque to transparent over 5000 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(5000);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE hides the notice but keeps its layout space. Without this the
                    // layout would reappear at full opacity when the animation ends.
                    registCodeLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            registCodeLayout.startAnimation(animationSet);
        }
    }
}
