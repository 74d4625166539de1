/*
 * Binds the failed-payment screen's exit button and list view to the layout and returns an
 * unbinder that sets both fields back to null. Unlike the order detail binder it attaches no click
 * listener, so the activity wires the exit button itself. The unbinder throws if unbind is called
 * a second time.
 */
package com.example.wby.lixin.activity.trade;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class PayDefeatedActivity$$ViewBinder<T extends PayDefeatedActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    PayDefeatedViewUnbinder<T> unbinder = createUnbinder(target);
    target.paySuccessExitBtn = finder.castView(finder.findRequiredView(source, R.id.pay_success_exit_btn, "field 'paySuccessExitBtn'"), R.id.pay_success_exit_btn, "field 'paySuccessExitBtn'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  protected PayDefeatedViewUnbinder<T> createUnbinder(T target) {
    return new PayDefeatedViewUnbinder<T>(target);
  }

  protected static class PayDefeatedViewUnbinder<T extends PayDefeatedActivity> implements Unbinder {
    private T target;

    protected PayDefeatedViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only nulls the fields, since bind registered no listener to remove.
     */
    protected void unbindViews(T target) {
      target.paySuccessExitBtn = null;
      target.contentView = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
