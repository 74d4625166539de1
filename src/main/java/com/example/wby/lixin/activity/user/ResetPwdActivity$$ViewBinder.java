/*
 * Binds ResetPwdActivity's exit button and fragment container to their layout views. Taps on the
 * button are routed through a debouncing listener to the activity's onClick. The returned unbinder
 * clears that listener and both fields, and it can be used only once.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class ResetPwdActivity$$ViewBinder<T extends com.example.wby.lixin.activity.user.ResetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ResetPwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_exit_btn, "field 'retrieveExitBtn' and method 'onClick'");
    target.retrieveExitBtn = finder.castView(view, R.id.retrieve_exit_btn, "field 'retrieveExitBtn'");
    // Stored so releaseViews can later remove this button's listener.
    unbinder.boundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    // The container gets no listener and only needs nulling on unbind.
    target.retrieveFragment = finder.castView(finder.findRequiredView(source, R.id.retrieve_fragment, "field 'retrieveFragment'"), R.id.retrieve_fragment, "field 'retrieveFragment'");
    return unbinder;
  }

  protected ResetPwdUnbinder<T> createUnbinder(T target) {
    return new ResetPwdUnbinder<T>(target);
  }

  protected static class ResetPwdUnbinder<T extends com.example.wby.lixin.activity.user.ResetPwdActivity> implements Unbinder {
    private T target;

    View boundView;

    protected ResetPwdUnbinder(T target) {
      this.target = target;
    }

    /**
     * Valid only after bind has set boundView.
     */
    protected void releaseViews(T target) {
      boundView.setOnClickListener(null);
      target.retrieveExitBtn = null;
      target.retrieveFragment = null;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, because target is nulled after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}
