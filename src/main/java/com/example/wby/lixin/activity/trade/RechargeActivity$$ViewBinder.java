/*
 * Connects RechargeActivity's annotated fields to views found by id in the given source, casting
 * each one to its field's type. Four of the views (exit image, record text, limit text and
 * recharge button) also get a debouncing click listener that forwards to target.onClick, and those
 * four views are stored in the returned ViewUnbinder. A later unbind() removes those listeners and
 * nulls every bound field on the target. The unbinder works once; a second call throws.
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

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is absent
    // from the source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.chongzhi_exit_btn, "field 'chongzhiExitBtn' and method 'onClick'");
    target.chongzhiExitBtn = (ImageView) finder.castView(view, R.id.chongzhi_exit_btn, "field 'chongzhiExitBtn'");
    // The view is kept so unbindViews can detach this listener without looking the id up again.
    unbinder.viewSource = view;
    // The debouncing listener suppresses rapid repeated taps before calling doClick. The view
    // passed through lets target.onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_record_btn, "field 'chongzhiRecordBtn' and method 'onClick'");
    target.chongzhiRecordBtn = (TextView) finder.castView(view, R.id.chongzhi_record_btn, "field 'chongzhiRecordBtn'");
    unbinder.viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one expression and get no listener, so nothing
    // about them is kept in the unbinder.
    target.bankImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.bank_img, "field 'bankImg'"), R.id.bank_img, "field 'bankImg'");
    target.bankText = (TextView) finder.castView(finder.findRequiredView(source, R.id.bank_text, "field 'bankText'"), R.id.bank_text, "field 'bankText'");
    target.bankTailText = (TextView) finder.castView(finder.findRequiredView(source, R.id.bank_tail_text, "field 'bankTailText'"), R.id.bank_tail_text, "field 'bankTailText'");
    view = finder.findRequiredView(source, R.id.interest_text, "field 'interestText' and method 'onClick'");
    target.interestText = (TextView) finder.castView(view, R.id.interest_text, "field 'interestText'");
    unbinder.viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chongzhiAccountBalanceText = (TextView) finder.castView(finder.findRequiredView(source, R.id.chongzhi_account_balance_text, "field 'chongzhiAccountBalanceText'"), R.id.chongzhi_account_balance_text, "field 'chongzhiAccountBalanceText'");
    target.chongzhiJineText = (EditText) finder.castView(finder.findRequiredView(source, R.id.chongzhi_jine_text, "field 'chongzhiJineText'"), R.id.chongzhi_jine_text, "field 'chongzhiJineText'");
    view = finder.findRequiredView(source, R.id.chongzhi_btn, "field 'chonghiBtn' and method 'onClick'");
    target.chonghiBtn = (Button) finder.castView(view, R.id.chongzhi_btn, "field 'chonghiBtn'");
    unbinder.viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views. Once unbind() sets target to null, that null
   * also marks the bindings as cleared.
   */
  protected static class ViewUnbinder<T extends RechargeActivity> implements Unbinder {
    private T target;

    View viewSource;

    View viewSource1;

    View viewSource2;

    View viewSource3;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind() finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // Each listener is removed from its stored view before the matching field is nulled, in the
      // same order bind() used.
      viewSource.setOnClickListener(null);
      target.chongzhiExitBtn = null;
      viewSource1.setOnClickListener(null);
      target.chongzhiRecordBtn = null;
      target.bankImg = null;
      target.bankText = null;
      target.bankTailText = null;
      viewSource2.setOnClickListener(null);
      target.interestText = null;
      target.chongzhiAccountBalanceText = null;
      target.chongzhiJineText = null;
      viewSource3.setOnClickListener(null);
      target.chonghiBtn = null;
    }
  }
}
