/*
 * Connects three views in a fragment's layout to its fields and clears them again. bind finds the
 * views with ids ebList, empty_view and nestedScrollView in source, casts each one to its field's
 * type and stores it in the target. findRequiredView throws if a view is absent, and its message
 * names the field. The unbinder it returns keeps the target so that unbind can null those same
 * three fields. A second call to unbind throws IllegalStateException, because the target has
 * already been set to null.
 */
package com.example.wby.lixin.fragment.earn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class EarnVertical2FirstDetail_FragmentA$$ViewBinder<T extends com.example.wby.lixin.fragment.earn.EarnVertical2FirstDetail_FragmentA> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ebList, "field 'expandList'");
    target.expandList = finder.castView(view, R.id.ebList, "field 'expandList'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.nestedScrollView, "field 'scrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.wby.lixin.fragment.earn.EarnVertical2FirstDetail_FragmentA> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment keeps no view references after
     * unbinding.
     */
    protected void unbindFields(T target) {
      target.expandList = null;
      target.emptyView = null;
      target.scrollView = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
