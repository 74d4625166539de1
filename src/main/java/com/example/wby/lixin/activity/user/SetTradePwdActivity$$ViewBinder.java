/*
 * Binds SetTradePwdActivity's exit button, fragment container and verification-code notice views
 * to their layout ids. bind finds and casts each required view into the activity's fields, and it
 * attaches a debouncing click listener only to the exit button, which calls onClick. The unbinder
 * remembers that button so it can remove the listener, then nulls all four fields. A second unbind
 * throws.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class SetTradePwdActivity$$ViewBinder<T extends com.example.wby.lixin.activity.user.SetTradePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the views are looked up so the exit button can be stored on it.
    SetTradePwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.trade_exit_btn, "field 'tradeExitBtn' and method 'onClick'");
    target.tradeExitBtn = finder.castView(view, R.id.trade_exit_btn, "field 'tradeExitBtn'");
    // Saved so the listener can be detached when the views are released.
    unbinder.boundView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    // These three views are only assigned to fields, and no listeners are attached to them.
    target.tradeFl = finder.castView(finder.findRequiredView(source, R.id.trade_fl, "field 'tradeFl'"), R.id.trade_fl, "field 'tradeFl'");
    target.tradeSendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'"), R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'");
    target.tradeCodeLayout = finder.castView(finder.findRequiredView(source, R.id.trade_code_layout, "field 'tradeCodeLayout'"), R.id.trade_code_layout, "field 'tradeCodeLayout'");
    return unbinder;
  }

  protected SetTradePwdUnbinder<T> createUnbinder(T target) {
    return new SetTradePwdUnbinder<T>(target);
  }

  protected static class SetTradePwdUnbinder<T extends com.example.wby.lixin.activity.user.SetTradePwdActivity> implements Unbinder {
    private T target;

    View boundView;

    protected SetTradePwdUnbinder(T target) {
      this.target = target;
    }

    /**
     * Depends on bind having run, because boundView is set only there.
     */
    protected void releaseViews(T target) {
      boundView.setOnClickListener(null);
      target.tradeExitBtn = null;
      target.tradeFl = null;
      target.tradeSendPhoneContent = null;
      target.tradeCodeLayout = null;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is rejected, because target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
