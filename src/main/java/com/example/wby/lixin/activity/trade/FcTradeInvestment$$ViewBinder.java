/*
 * Fills FcTradeInvestment's rv and refreshLayout fields from a view source and returns an Unbinder
 * that nulls them again. Each view is looked up as required by id and cast to its field's type,
 * and the field name is passed along for failure messages. unbind may run once, as a second call
 * throws.
 */
package com.example.wby.lixin.activity.trade;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FcTradeInvestment$$ViewBinder<T extends FcTradeInvestment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InvestmentViewUnbinder<T> unbinder = createUnbinder(target);
    target.rv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder, which may override clearFields to
   * clear more fields.
   */
  protected InvestmentViewUnbinder<T> createUnbinder(T target) {
    return new InvestmentViewUnbinder<>(target);
  }

  protected static class InvestmentViewUnbinder<T extends FcTradeInvestment> implements Unbinder {
    /**
     * Serves as the used-once flag: it is nulled after the fields are cleared.
     */
    private T target;

    protected InvestmentViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.rv = null;
      target.refreshLayout = null;
    }

    @Override public final void unbind() {
      // Throws on a repeat call, because the first call already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}
