/*
 * Binds the five views of the message-detail screen onto the fields of a MessageDetailActivity and
 * returns an Unbinder that later clears them. bind looks up each view in source by its resource
 * id, casts it to the field's widget type and assigns it, then returns the BindingUnbinder made by
 * createUnbinder. Calling unbind on that object nulls the same five fields and drops its reference
 * to the target.
 */
package com.example.wby.lixin.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target until unbind is called.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is looked up as required, and the quoted field name is passed along so a failed
    // lookup or cast can name the field it was meant for.
    view = finder.findRequiredView(source, R.id.message_detail_exit_btn, "field 'messageDetailExitBtn'");
    target.messageDetailExitBtn = (ImageView) finder.castView(view, R.id.message_detail_exit_btn, "field 'messageDetailExitBtn'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (TextView) finder.castView(view, R.id.msg_detail_title, "field 'msgDetailTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail_time, "field 'msgDetailTime'");
    target.msgDetailTime = (TextView) finder.castView(view, R.id.msg_detail_time, "field 'msgDetailTime'");
    view = finder.findRequiredView(source, R.id.msg_detail_user, "field 'msgDetailUser'");
    target.msgDetailUser = (TextView) finder.castView(view, R.id.msg_detail_user, "field 'msgDetailUser'");
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so a subclass can return its own BindingUnbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target
) {
    return new BindingUnbinder<T>(target
);
  }

  protected static class BindingUnbinder<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.messageDetailExitBtn = null;
      target.iv_banner = null;
      target.msgDetailTitle = null;
      target.msgDetailTime = null;
      target.msgDetailUser = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds the target already cleared and throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
