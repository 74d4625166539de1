/*
 * Binder for VipPuTongFragment that binds no views. bind only creates the unbinder, and that
 * unbinder's unbindFields clears nothing. unbind still works only once: it throws
 * IllegalStateException when called after the target was already released.
 */
package com.example.wby.lixin.fragment.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class VipPuTongFragment$$ViewBinder<T extends com.example.wby.lixin.fragment.homepage.VipPuTongFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.example.wby.lixin.fragment.homepage.VipPuTongFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Empty because bind sets no fields, so there is nothing to null out.
     */
    protected void unbindFields(T target) {
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
