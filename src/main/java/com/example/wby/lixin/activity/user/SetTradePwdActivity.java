/*
 * Runs a two-step payment-password change in one container. A phone step collects the username and
 * code, and a password step receives them as fragment arguments. onCreate binds views, builds and
 * shows the first step, and then registers with EventBus. A matching message shows a notice with
 * the phone value that fades over five seconds and is then removed from the layout. Unregistering
 * happens in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.fragment.TradePhoneFragment;
import com.example.wby.lixin.fragment.TradePwdFragment;
import com.example.wby.lixin.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：修改支付密码
 */

public class SetTradePwdActivity extends BaseActivity {


    @BindView(R.id.trade_exit_btn)
    ImageView tradeExitBtn;
    @BindView(R.id.trade_fl)
    FrameLayout tradeFl;
    @BindView(R.id.trade_send_phone_content)
    TextView tradeSendPhoneContent;
    @BindView(R.id.trade_code_layout)
    RelativeLayout tradeCodeLayout;

    /**
     * Index 0 is the phone step and index 1 the password step. The cast in the callback depends on
     * this order.
     */
    private List<BaseFragment> fragments;
    /**
     * Tracks the visible step so switchFragment can skip a no-op and hide the previous one.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradepwd_activity);
        ButterKnife.bind(this);
        initFragments();
        showFragment(0);
        // Registered after the views are bound and the first step is shown, so the handler can use
        // the notice fields.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        TradePhoneFragment phoneFragment = new TradePhoneFragment();
        phoneFragment.setNextStepListener(new NextStepListener() {
            @Override
            public void onNextStep(View view, String username, String yzm) {
                // The password fragment is read from the list only when the phone step finishes,
                // after both entries have been added.
                TradePwdFragment rpf = (TradePwdFragment) fragments.get(1);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("yzm", yzm);
                // The password step receives username and yzm only through these arguments.
                rpf.setArguments(bundle);
                showFragment(1);
            }
        });
        fragments.add(phoneFragment);
        fragments.add(new TradePwdFragment());
    }

    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.trade_fl, fragment);
        }
    }

    /**
     * Switching to the current fragment does nothing. Otherwise it adds the fragment once with its
     * class-name tag, shows it if hidden, hides the old one if visible, and commits. Because
     * fragments are hidden rather than replaced, returning to a step keeps its state.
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

    @OnClick(R.id.trade_exit_btn)
    public void onClick() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Events with any other message are ignored. Only this exact text triggers the notice.
        if ("修改交易密码".equals(event.getMessage())) {
            tradeCodeLayout.setVisibility(View.VISIBLE);
            tradeSendPhoneContent.setText("已发送短信验证码至：" + event.getValue() + ",请稍候...");
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            // The alpha animation fades from fully opaque to transparent over 5000 ms.
            alphaAnimation.setDuration(5000);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE also frees the layout's space, while the register screen's notice only
                    // becomes INVISIBLE. Without this, the notice would return to full opacity
                    // when the animation ends.
                    tradeCodeLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tradeCodeLayout.startAnimation(animationSet);
        }
    }
}
