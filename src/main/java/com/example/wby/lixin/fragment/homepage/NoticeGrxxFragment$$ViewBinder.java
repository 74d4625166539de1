/*
 * Binds the rv and refreshLayout fields of a NoticeGrxxFragment to the views with ids R.id.rv and
 * R.id.refreshLayout found in the given source. It returns an unbinder that later sets both fields
 * back to null.
 */
package com.example.wby.lixin.fragment.homepage;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeGrxxFragment$$ViewBinder<T extends NoticeGrxxFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    NoticeGrxxUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the source has no view with this id, so the layout must contain
    // both ids before bind is called.
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected NoticeGrxxUnbinder<T> createUnbinder(T target) {
    return new NoticeGrxxUnbinder<>(target);
  }

  protected static class NoticeGrxxUnbinder<T extends NoticeGrxxFragment> implements Unbinder {
    private T target;

    protected NoticeGrxxUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind works only once, because target is set to null just below and a second call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the fragment's null checks on them detect a
     * destroyed view.
     */
    protected void clearFields(T target) {
      target.rv = null;
      target.refreshLayout = null;
    }
  }
}
