/*
 * Runs a two-step login-password reset inside one container. A retrieve fragment collects the
 * username and code, then hands them to a confirm fragment as arguments before switching to it.
 * The exit button closes the screen. Unlike the other flows, this one does not use EventBus.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.callback.listener.NextStepListener;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.fragment.ConfirmFragment;
import com.example.wby.lixin.fragment.RetrieveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：修改登录密码
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.retrieve_exit_btn)
    ImageView retrieveExitBtn;
    @BindView(R.id.retrieve_fragment)
    FrameLayout retrieveFragment;

    /**
     * Index 0 is the retrieve step and index 1 the confirm step. The cast and showFragment
     * positions rely on this order.
     */
    private List<BaseFragment> fragments;
    /**
     * Null until the first switch. It lets switchFragment skip re-showing the current step and
     * hide the old one.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_pwd_activity);
        ButterKnife.bind(this);
        // The list must be filled before showFragment(0) reads it.
        initFragments();
        showFragment(0);
    }

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        RetrieveFragment retrieveFragment = new RetrieveFragment();
        // fragments.get(1) is read only when the callback fires, after both fragments are in the
        // list.
        retrieveFragment.setNextStepListener(new NextStepListener() {
            @Override
            public void onNextStep(View view, String username, String yzm) {
                ConfirmFragment rpf = (ConfirmFragment) fragments.get(1);
                Bundle bundle = new Bundle();
                bundle.putString("username", username);
                bundle.putString("yzm", yzm);
                // The confirm fragment receives username and yzm only through these arguments,
                // which are set right before it is shown.
                rpf.setArguments(bundle);
                showFragment(1);
            }
        });
        fragments.add(retrieveFragment);
        fragments.add(new ConfirmFragment());
    }

    private void showFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment != null) {
            switchFragment(R.id.retrieve_fragment, fragment);
        }
    }

    /**
     * If the fragment is already current, nothing happens. Otherwise it adds the fragment on first
     * use with its class name as tag, shows it if hidden, hides the previous one if visible, and
     * commits. Fragments are hidden rather than replaced, so each keeps its state.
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

    /**
     * Closing the activity ends the flow at whichever step is showing.
     */
    @OnClick(R.id.retrieve_exit_btn)
    public void onClick() {
        finish();
    }
}
