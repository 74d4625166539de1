/*
 * Connects WithdrawActivity's annotated fields to views from its layout and sends clicks on three
 * of those views to the activity's onClick. bind looks up each required view by id, casts it into
 * the matching field, and keeps the three clickable views in an ActivityUnbinder. That unbinder
 * later removes those click listeners and nulls every bound field. It can run only once per bind.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // unbindViews needs those references to detach the listeners.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string when the id is absent, so a layout
    // missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.tixian_exit_btn, "field 'tixianExitBtn' and method 'onClick'");
    target.tixianExitBtn = finder.castView(view, R.id.tixian_exit_btn, "field 'tixianExitBtn'");
    // Holding the raw view lets unbind clear the listener even after the target's field has been
    // nulled.
    unbinder.exitBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_btn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = finder.castView(view, R.id.record_btn, "field 'recordBtn'");
    unbinder.recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'");
    target.bankImg = finder.castView(view, R.id.bank_img, "field 'bankImg'");
    view = finder.findRequiredView(source, R.id.bank_text, "field 'bankText'");
    target.bankText = finder.castView(view, R.id.bank_text, "field 'bankText'");
    view = finder.findRequiredView(source, R.id.bank_tail_text, "field 'bankTailText'");
    target.bankTailText = finder.castView(view, R.id.bank_tail_text, "field 'bankTailText'");
    view = finder.findRequiredView(source, R.id.account_balance_text, "field 'accountBalanceText'");
    target.accountBalanceText = finder.castView(view, R.id.account_balance_text, "field 'accountBalanceText'");
    view = finder.findRequiredView(source, R.id.tixian_jine_text, "field 'tixianJineText'");
    target.tixianJineText = finder.castView(view, R.id.tixian_jine_text, "field 'tixianJineText'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.account_time_text, "field 'accountTimeText'");
    target.accountTimeText = finder.castView(view, R.id.account_time_text, "field 'accountTimeText'");
    view = finder.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onClick'");
    target.tixianBtn = finder.castView(view, R.id.tixian_btn, "field 'tixianBtn'");
    unbinder.tixianBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can supply its own ActivityUnbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that received click listeners. The target is nulled after
   * unbinding, which marks the bindings as cleared.
   */
  protected static class ActivityUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    View exitBtnView;

    View recordBtnView;

    View tixianBtnView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaches each stored listener before nulling its field, then nulls the fields that had no
     * listener.
     */
    protected void unbindViews(T target) {
      exitBtnView.setOnClickListener(null);
      target.tixianExitBtn = null;
      recordBtnView.setOnClickListener(null);
      target.recordBtn = null;
      target.bankImg = null;
      target.bankText = null;
      target.bankTailText = null;
      target.accountBalanceText = null;
      target.tixianJineText = null;
      target.text = null;
      target.accountTimeText = null;
      tixianBtnView.setOnClickListener(null);
      target.tixianBtn = null;
    }

    /**
     * A second call finds target already null and throws IllegalStateException, so each bind
     * allows exactly one unbind.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
