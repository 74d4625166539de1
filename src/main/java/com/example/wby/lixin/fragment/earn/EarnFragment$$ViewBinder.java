/*
 * Binds the two views EarnFragment needs, the product list and the refresh layout, by resource id
 * onto the target's package-visible fields. The returned unbinder later nulls those fields, which
 * lets the fragment's callbacks see that the view is gone. bind must run before the fields are
 * read, and unbind works only once.
 */
package com.example.wby.lixin.fragment.earn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class EarnFragment$$ViewBinder<T extends com.example.wby.lixin.fragment.earn.EarnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field that the required-view lookup reports if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_earn, "field 'rvEarn'");
    target.rvEarn = finder.castView(view, R.id.rv_earn, "field 'rvEarn'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.wby.lixin.fragment.earn.EarnFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.rvEarn = null;
      target.mRefreshLayout = null;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds the target cleared and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Clearing the reference marks the bindings as released and stops the unbinder from holding
      // the fragment.
      target = null;
    }
  }
}
