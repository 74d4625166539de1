/*
 * Connects the password-setup screen's fields to views in its inflated layout, and routes clicks
 * on the two clear icons, the next button and the exit icon to the screen's single onClick
 * handler. bind looks up every view by id, assigns it to the target and returns an unbinder that
 * remembers the four clickable views. Calling unbind later clears those listeners and nulls the
 * target's fields, and each unbinder can be used only once.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class AcSetPassWrod$$ViewBinder<T extends AcSetPassWrod> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be stored on it as its binding is made.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is not found in source, so a layout missing any of
        // these ids fails at bind time rather than later with a null field.
        target.firstPwd = finder.castView(finder.findRequiredView(source, R.id.first_pwd, "field 'firstPwd'"), R.id.first_pwd, "field 'firstPwd'");
        View view;
        view = finder.findRequiredView(source, R.id.first_clean_img, "field 'firstCleanImg' and method 'onClick'");
        target.firstCleanImg = finder.castView(view, R.id.first_clean_img, "field 'firstCleanImg'");
        unbinder.firstCleanImgView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, then forwards it to the target's shared onClick, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.twoPwd = finder.castView(finder.findRequiredView(source, R.id.two_pwd, "field 'twoPwd'"), R.id.two_pwd, "field 'twoPwd'");
        View view1;
        view1 = finder.findRequiredView(source, R.id.two_clean_img, "field 'twoCleanImg' and method 'onClick'");
        target.twoCleanImg = finder.castView(view1, R.id.two_clean_img, "field 'twoCleanImg'");
        unbinder.twoCleanImgView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2;
        view2 = finder.findRequiredView(source, R.id.setting_pwd_next_btn, "field 'settingPwdNextBtn' and method 'onClick'");
        target.settingPwdNextBtn = finder.castView(view2, R.id.setting_pwd_next_btn, "field 'settingPwdNextBtn'");
        unbinder.settingPwdNextBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3;
        view3 = finder.findRequiredView(source, R.id.login_exit_btn, "field 'login_exit_btn' and method 'onClick'");
        target.login_exit_btn = finder.castView(view3, R.id.login_exit_btn, "field 'login_exit_btn'");
        unbinder.loginExitBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement text is bound but gets no listener, so the unbinder does not need to keep
        // a reference to it.
        target.facaizhuUserAgreement = finder.castView(finder.findRequiredView(source, R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'"), R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'");

        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Holds the target and the clickable views so that listeners can be detached later without
     * looking the views up again.
     */
    protected static class BindingUnbinder<T extends AcSetPassWrod> implements Unbinder {
        private T target;
        View firstCleanImgView;
        View twoCleanImgView;
        View settingPwdNextBtnView;
        View loginExitBtnView;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Removing each listener before clearing the matching field stops later clicks from
         * reaching the target once its fields are gone.
         */
        protected void unbindViews(T target) {
            target.firstPwd = null;
            firstCleanImgView.setOnClickListener(null);
            target.firstCleanImg = null;
            target.twoPwd = null;
            twoCleanImgView.setOnClickListener(null);
            target.twoCleanImg = null;
            settingPwdNextBtnView.setOnClickListener(null);
            target.settingPwdNextBtn = null;
            loginExitBtnView.setOnClickListener(null);
            target.login_exit_btn = null;
            target.facaizhuUserAgreement = null;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already been used, so a second unbind call
            // throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }
    }
}
