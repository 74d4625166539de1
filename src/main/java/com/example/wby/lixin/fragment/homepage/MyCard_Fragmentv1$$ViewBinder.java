/*
 * Binds MyCard_Fragmentv1's recyclerView to R.id.rv and its refreshLayout to R.id.refreshLayout
 * from the given source. It returns an unbinder that clears both fields again. bind must run
 * before the fragment uses either field, and unbind works only once.
 */
package com.example.wby.lixin.fragment.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class MyCard_Fragmentv1$$ViewBinder<T extends com.example.wby.lixin.fragment.homepage.MyCard_Fragmentv1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the view is absent, and the quoted field text names which
    // binding failed. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.wby.lixin.fragment.homepage.MyCard_Fragmentv1> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
