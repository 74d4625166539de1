/*
 * Connects MyBankActivity's view fields and click handling to its inflated layout, and undoes that
 * later. bind looks up five required views by id and casts them into the activity's fields. Clicks
 * on the exit button and the limit text are routed to the activity's onClick. The returned
 * ViewUnbinder keeps those two clickable views so that unbind can detach their listeners and null
 * every field.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class MyBankActivity$$ViewBinder<T extends MyBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent. Every id here must
    // therefore exist in the layout that the activity sets before binding.
    view = finder.findRequiredView(source, R.id.mybank_exit_btn, "field 'mybankExitBtn' and method 'onClick'");
    target.mybankExitBtn = finder.castView(view, R.id.mybank_exit_btn, "field 'mybankExitBtn'");
    // Stored on the unbinder so that unbindFields can remove this click listener after the
    // target's field has been cleared.
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mybank_icon, "field 'mybankIcon'");
    target.mybankIcon = finder.castView(view, R.id.mybank_icon, "field 'mybankIcon'");
    view = finder.findRequiredView(source, R.id.mybank_name, "field 'mybankName'");
    target.mybankName = finder.castView(view, R.id.mybank_name, "field 'mybankName'");
    view = finder.findRequiredView(source, R.id.mybank_number, "field 'mybankNumber'");
    target.mybankNumber = finder.castView(view, R.id.mybank_number, "field 'mybankNumber'");
    view = finder.findRequiredView(source, R.id.mybank_info, "field 'mybankInfo' and method 'onClick'");
    target.mybankInfo = finder.castView(view, R.id.mybank_info, "field 'mybankInfo'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends MyBankActivity> implements Unbinder {
    private T target;

    View exitView;

    View infoView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      exitView.setOnClickListener(null);
      target.mybankExitBtn = null;
      target.mybankIcon = null;
      target.mybankName = null;
      target.mybankNumber = null;
      infoView.setOnClickListener(null);
      target.mybankInfo = null;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
