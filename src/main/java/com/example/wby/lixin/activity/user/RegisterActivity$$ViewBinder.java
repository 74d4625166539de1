/*
 * Connects RegisterActivity's annotated fields to the views of its layout and routes taps on the
 * exit button to the activity's onClick. bind looks up each required view by id, casts it to the
 * field's type and assigns it to the target. Only the exit button gets a listener, and the
 * unbinder keeps a reference to it. A later unbind clears that listener and nulls every field
 * bound here, and it may run only once per bind.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class RegisterActivity$$ViewBinder<T extends com.example.wby.lixin.activity.user.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it can hold the exit button view once it is found.
    RegisterUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.regist_exit_btn, "field 'registExitBtn' and method 'onClick'");
    target.registExitBtn = finder.castView(view, R.id.regist_exit_btn, "field 'registExitBtn'");
    // Kept so releaseViews can detach the click listener after the activity's fields are nulled.
    unbinder.boundView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so onClick runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    // The remaining views are only assigned to fields and get no listeners, so unbinding needs
    // just to null them.
    target.settingPhone = finder.castView(finder.findRequiredView(source, R.id.setting_phone, "field 'settingPhone'"), R.id.setting_phone, "field 'settingPhone'");
    target.settingLoginPassword = finder.castView(finder.findRequiredView(source, R.id.setting_login_password, "field 'settingLoginPassword'"), R.id.setting_login_password, "field 'settingLoginPassword'");
    target.getTiyanjin = finder.castView(finder.findRequiredView(source, R.id.get_tiyanjin, "field 'getTiyanjin'"), R.id.get_tiyanjin, "field 'getTiyanjin'");
    target.registSendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.regist_send_phone_content, "field 'registSendPhoneContent'"), R.id.regist_send_phone_content, "field 'registSendPhoneContent'");
    target.registCodeLayout = finder.castView(finder.findRequiredView(source, R.id.regist_code_layout, "field 'registCodeLayout'"), R.id.regist_code_layout, "field 'registCodeLayout'");
    target.registFragment = finder.castView(finder.findRequiredView(source, R.id.regist_fragment, "field 'registFragment'"), R.id.regist_fragment, "field 'registFragment'");
    target.buzhou_layout = finder.castView(finder.findRequiredView(source, R.id.regist_buzhou_layout, "field 'buzhou_layout'"), R.id.regist_buzhou_layout, "field 'buzhou_layout'");
    return unbinder;
  }

  protected RegisterUnbinder<T> createUnbinder(T target) {
    return new RegisterUnbinder<T>(target);
  }

  protected static class RegisterUnbinder<T extends com.example.wby.lixin.activity.user.RegisterActivity> implements Unbinder {
    private T target;

    View boundView;

    protected RegisterUnbinder(T target) {
      this.target = target;
    }

    /**
     * Assumes bind completed, because boundView is set only there.
     */
    protected void releaseViews(T target) {
      boundView.setOnClickListener(null);
      target.registExitBtn = null;
      target.settingPhone = null;
      target.settingLoginPassword = null;
      target.getTiyanjin = null;
      target.registSendPhoneContent = null;
      target.registCodeLayout = null;
      target.registFragment = null;
      target.buzhou_layout = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
