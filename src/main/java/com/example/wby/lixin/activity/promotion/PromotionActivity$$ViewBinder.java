/*
 * Binds the promotion screen's RecyclerView and SwipeRefreshLayout onto the activity's mRv and
 * swipeLayout fields, and returns an unbinder that nulls them again. bind looks each view up by id
 * in source and fails with the quoted field name if it is absent. It then casts the view to the
 * field's type.
 */
package com.example.wby.lixin.activity.promotion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class PromotionActivity$$ViewBinder<T extends PromotionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mRv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.mRv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PromotionActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.mRv = null;
      target.swipeLayout = null;
    }

    /**
     * The first call clears the fields and drops target, so a second call finds target null and
     * throws; each binding can be released only once.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
