/*
 * Binds the rv and refreshLayout fields of a NoticePtdtFragment to the views with ids R.id.rv and
 * R.id.refreshLayout found in the given source. It returns an unbinder that sets both fields back
 * to null once.
 */
package com.example.wby.lixin.fragment.homepage;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticePtdtFragment$$ViewBinder<T extends NoticePtdtFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    NoticePtdtUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the source has no view with this id, so both ids must exist in the
    // inflated layout.
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected NoticePtdtUnbinder<T> createUnbinder(T target) {
    return new NoticePtdtUnbinder<>(target);
  }

  protected static class NoticePtdtUnbinder<T extends NoticePtdtFragment> implements Unbinder {
    private T target;

    protected NoticePtdtUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after clearing, a second unbind throws here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      target = null;
    }

    /**
     * Nulling these fields is what lets the fragment's onSuccess tell that its view is gone.
     */
    protected void clearFields(T target) {
      target.rv = null;
      target.refreshLayout = null;
    }
  }
}
