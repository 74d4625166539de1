/*
 * Wires the login screen's views into a LoginActivity. bind looks up eight required views by id,
 * stores them in the activity's fields, and sends clicks on six of them to the activity's single
 * onClick method through debouncing listeners. The returned unbinder keeps its own references to
 * the six clickable views so that unbind can detach their listeners when it clears the activity's
 * fields. bind must run after the layout is set, and unbind may run at most once, because a second
 * call throws.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    LoginViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id, so a missing view fails here instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.login_exit_btn, "field 'loginExitBtn' and method 'onClick'");
    target.loginExitBtn = finder.castView(view, R.id.login_exit_btn, "field 'loginExitBtn'");
    unbinder.exitView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled.
    // Every listener here passes the tapped view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields are bound without listeners and are not recorded on the unbinder, which
    // only tracks views whose click listeners must later be removed.
    target.accountNumberText = finder.castView(finder.findRequiredView(source, R.id.account_number_text, "field 'accountNumberText'"), R.id.account_number_text, "field 'accountNumberText'");
    target.accountPasswordText = finder.castView(finder.findRequiredView(source, R.id.account_password_text, "field 'accountPasswordText'"), R.id.account_password_text, "field 'accountPasswordText'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    unbinder.forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_regist_text, "field 'userRegistText' and method 'onClick'");
    target.userRegistText = finder.castView(view, R.id.user_regist_text, "field 'userRegistText'");
    unbinder.registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg' and method 'onClick'");
    target.loginPhoneCleanImg = finder.castView(view, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg'");
    unbinder.phoneCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg' and method 'onClick'");
    target.loginPwdCleanImg = finder.castView(view, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg'");
    unbinder.pwdCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected step so that a subclass can supply its own unbinder.
   */
  protected LoginViewUnbinder<T> createUnbinder(T target) {
    return new LoginViewUnbinder<>(target);
  }

  /**
   * Holds the target and the six clicked views between bind and unbind, so their listeners can be
   * removed without going through the activity's fields.
   */
  protected static class LoginViewUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View exitView;

    View loginView;

    View forgotView;

    View registView;

    View phoneCleanView;

    View pwdCleanView;

    protected LoginViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Removes each click listener before nulling the matching field, and also nulls the two input
     * fields, so the activity holds no view references after unbinding.
     */
    protected void unbindViews(T target) {
      exitView.setOnClickListener(null);
      target.loginExitBtn = null;
      target.accountNumberText = null;
      target.accountPasswordText = null;
      loginView.setOnClickListener(null);
      target.loginBtn = null;
      forgotView.setOnClickListener(null);
      target.forgotPassword = null;
      registView.setOnClickListener(null);
      target.userRegistText = null;
      phoneCleanView.setOnClickListener(null);
      target.loginPhoneCleanImg = null;
      pwdCleanView.setOnClickListener(null);
      target.loginPwdCleanImg = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
