/*
 * Binds the bank-card screen's views into the activity's fields and routes three of them to its
 * click handler, returning an unbinder that later reverses the binding. bind looks up each
 * required view in the source and casts it into the target field. For the exit button, the bank
 * row and the submit button it also keeps the view in the unbinder and installs a debouncing
 * listener that calls target.onClick. unbind removes those listeners and nulls every field, and it
 * may run only once per bind.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindBankCardActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // id shows up at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.bank_card_exit_btn, "field 'bankCardExitBtn' and method 'onClick'");
    target.bankCardExitBtn = finder.castView(view, R.id.bank_card_exit_btn, "field 'bankCardExitBtn'");
    unbinder.bankCardExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step; the unbinder keeps no reference
    // to them because only listeners need undoing.
    target.bankUserName = finder.castView(finder.findRequiredView(source, R.id.bank_user_name, "field 'bankUserName'"), R.id.bank_user_name, "field 'bankUserName'");
    target.bankUserIdNumber = finder.castView(finder.findRequiredView(source, R.id.bank_user_id_number, "field 'bankUserIdNumber'"), R.id.bank_user_id_number, "field 'bankUserIdNumber'");
    target.bankUserBank = finder.castView(finder.findRequiredView(source, R.id.bank_user_bank, "field 'bankUserBank'"), R.id.bank_user_bank, "field 'bankUserBank'");
    view = finder.findRequiredView(source, R.id.bank_layout, "field 'bankLayout' and method 'onClick'");
    target.bankLayout = finder.castView(view, R.id.bank_layout, "field 'bankLayout'");
    unbinder.bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankUserCardNumber = finder.castView(finder.findRequiredView(source, R.id.bank_user_card_number, "field 'bankUserCardNumber'"), R.id.bank_user_card_number, "field 'bankUserCardNumber'");
    view = finder.findRequiredView(source, R.id.bank_perfect, "field 'perform_btn' and method 'onClick'");
    target.perform_btn = finder.castView(view, R.id.bank_perfect, "field 'perform_btn'");
    unbinder.performBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder built around the same target.
   */
  protected BindBankCardActivityUnbinder<T> createUnbinder(T target) {
    return new BindBankCardActivityUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views whose listeners must be removed on unbind.
   */
  protected static class BindBankCardActivityUnbinder<T extends BindBankCardActivity> implements Unbinder {
    private T target;

    View bankCardExitBtnView;

    View bankLayoutView;

    View performBtnView;

    protected BindBankCardActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Receives the target from unbind before it is nulled, and follows the same order as bind,
     * removing each listener before nulling its field.
     */
    protected void unbindViews(T target) {
      bankCardExitBtnView.setOnClickListener(null);
      target.bankCardExitBtn = null;
      target.bankUserName = null;
      target.bankUserIdNumber = null;
      target.bankUserBank = null;
      bankLayoutView.setOnClickListener(null);
      target.bankLayout = null;
      target.bankUserCardNumber = null;
      performBtnView.setOnClickListener(null);
      target.perform_btn = null;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }
  }
}
