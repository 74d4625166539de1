/*
 * Wires the fragment's two password fields, their two clear icons, the next button and the
 * agreement text to their layout views, and sends clicks on the icons and the button to the
 * fragment's onClick. bind looks up each view once, stores it on the target, and records the
 * clickable views on an unbinder. That unbinder later removes their listeners and nulls every
 * bound field, and it may run only once.
 */
package com.example.wby.lixin.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class RegisterSetPwdFragment$$ViewBinder<T extends RegisterSetPwdFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is found.
        FragmentUnbinder<T> unbinder = createUnbinder(target);

        View view;
        target.firstPwd = finder.castView(finder.findRequiredView(source, R.id.first_pwd, "field 'firstPwd'"), R.id.first_pwd, "field 'firstPwd'");
        // findRequiredView fails with the given description if the layout lacks the id, so a
        // renamed id shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.first_clean_img, "field 'firstCleanImg' and method 'onClick'");
        target.firstCleanImg = finder.castView(view, R.id.first_clean_img, "field 'firstCleanImg'");
        unbinder.firstCleanView = view;
        // The debouncing wrapper ignores a repeat click that arrives before the previous click has
        // been cleared, so a quick double tap on any of the three clickable views reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.twoPwd = finder.castView(finder.findRequiredView(source, R.id.two_pwd, "field 'twoPwd'"), R.id.two_pwd, "field 'twoPwd'");
        view = finder.findRequiredView(source, R.id.two_clean_img, "field 'twoCleanImg' and method 'onClick'");
        target.twoCleanImg = finder.castView(view, R.id.two_clean_img, "field 'twoCleanImg'");
        unbinder.twoCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_pwd_next_btn, "field 'settingPwdNextBtn' and method 'onClick'");
        target.settingPwdNextBtn = finder.castView(view, R.id.setting_pwd_next_btn, "field 'settingPwdNextBtn'");
        unbinder.nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.facaizhuUserAgreement = finder.castView(finder.findRequiredView(source, R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'"), R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'");
        return unbinder;
    }

    /**
     * A separate hook, so a subclass binder can supply its own unbinder.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<T>(target);
    }

    protected static class FragmentUnbinder<T extends RegisterSetPwdFragment> implements Unbinder {
        private T target;

        View firstCleanView;
        View twoCleanView;
        View nextButtonView;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are cleared through the views saved during bind, because the target's own
         * fields are nulled here.
         */
        protected void unbindViews(T target) {
            target.firstPwd = null;
            firstCleanView.setOnClickListener(null);
            target.firstCleanImg = null;
            target.twoPwd = null;
            twoCleanView.setOnClickListener(null);
            target.twoCleanImg = null;
            nextButtonView.setOnClickListener(null);
            target.settingPwdNextBtn = null;
            target.facaizhuUserAgreement = null;
        }

        @Override
        public final void unbind() {
            // A null target marks a finished unbind, so a second call throws instead of touching
            // cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }
    }
}
