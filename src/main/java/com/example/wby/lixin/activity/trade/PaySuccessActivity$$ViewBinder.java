/*
 * Binds PaySuccessActivity's exit button and content list from the given source by id, casting
 * each view into the target's fields, and wires the button to target.onClick through a debouncing
 * listener. bind returns an unbinder that holds the button view; calling its unbind detaches that
 * listener and nulls both fields, and a second call throws.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes the id mandatory; the description string names the field and method
    // for the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.pay_success_exit_btn, "field 'paySuccessExitBtn' and method 'onClick'");
    target.paySuccessExitBtn = finder.castView(view, R.id.pay_success_exit_btn, "field 'paySuccessExitBtn'");
    // Kept so unbindViews can remove the click listener later.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  protected static class BindingUnbinder<T extends PaySuccessActivity> implements Unbinder {
    private T target;

    View clickView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      clickView.setOnClickListener(null);
      target.paySuccessExitBtn = null;
      target.contentView = null;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so any repeat call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
