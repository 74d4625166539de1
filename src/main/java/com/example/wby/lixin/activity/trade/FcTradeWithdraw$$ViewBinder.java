/*
 * Fills the rv and refreshLayout fields of an FcTradeWithdraw from its view, looking each one up
 * by id and casting it to the field's type. The WithdrawUnbinder it returns holds the fragment
 * until unbind runs, and unbind nulls both fields.
 */
package com.example.wby.lixin.activity.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FcTradeWithdraw$$ViewBinder<T extends FcTradeWithdraw> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // If either view is missing, the lookup fails before this unbinder is handed back.
    WithdrawUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this protected hook to return a different WithdrawUnbinder.
   */
  protected WithdrawUnbinder<T> createUnbinder(T target) {
    return new WithdrawUnbinder<>(target);
  }

  protected static class WithdrawUnbinder<T extends FcTradeWithdraw> implements Unbinder {
    private T target;

    protected WithdrawUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.rv = null;
      target.refreshLayout = null;
    }

    @Override
    public final void unbind() {
      // The first unbind drops target, so a repeated call throws rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
