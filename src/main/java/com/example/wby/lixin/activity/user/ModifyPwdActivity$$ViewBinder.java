/*
 * Wires the change-password screen into a ModifyPwdActivity. bind looks up five required views,
 * stores them in the activity's fields, and sends taps on the exit and complete buttons to its
 * onClick through debouncing listeners. The unbinder it returns keeps those two clickable views so
 * that unbind can remove their listeners, and it throws if unbind is called twice.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ModifyPwdViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.modification_exit_btn, "field 'modificationExitBtn' and method 'onClick'");
    target.modificationExitBtn = finder.castView(view, R.id.modification_exit_btn, "field 'modificationExitBtn'");
    // The view is recorded on the unbinder so its listener can be removed in unbindViews.
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three password fields are only assigned. They get no listener, so the unbinder does not
    // track them.
    target.oldPwd = finder.castView(finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'"), R.id.old_pwd, "field 'oldPwd'");
    target.newPwd = finder.castView(finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'"), R.id.new_pwd, "field 'newPwd'");
    target.affirmPwd = finder.castView(finder.findRequiredView(source, R.id.affirm_pwd, "field 'affirmPwd'"), R.id.affirm_pwd, "field 'affirmPwd'");
    view = finder.findRequiredView(source, R.id.modification_complete_btn, "field 'modificationCompleteBtn' and method 'onClick'");
    target.modificationCompleteBtn = finder.castView(view, R.id.modification_complete_btn, "field 'modificationCompleteBtn'");
    unbinder.completeView = view;
    // Debounced like the exit button, and it passes the tapped view on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ModifyPwdViewUnbinder<T> createUnbinder(T target) {
    return new ModifyPwdViewUnbinder<>(target);
  }

  protected static class ModifyPwdViewUnbinder<T extends ModifyPwdActivity> implements Unbinder {
    private T target;

    View exitView;

    View completeView;

    protected ModifyPwdViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears both listeners and all five fields. After this the activity must not touch its views.
     */
    protected void unbindViews(T target) {
      exitView.setOnClickListener(null);
      target.modificationExitBtn = null;
      target.oldPwd = null;
      target.newPwd = null;
      target.affirmPwd = null;
      completeView.setOnClickListener(null);
      target.modificationCompleteBtn = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
