/*
 * Binds the card-recharge form's sixteen views onto the activity's fields and sends clicks on the
 * exit, send-code and confirm views to the activity's onViewClicked. Each view is looked up by id
 * in source, fails with the quoted description if absent, and is cast to its field's type. The
 * returned unbinder keeps the three clickable views so it can detach their listeners when it nulls
 * the fields.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class AcStrappedDownCardRecharge$$ViewBinder<T extends AcStrappedDownCardRecharge> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    RechargeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.bank_card_exit_btn, "field 'bankCardExitBtn' and method 'onViewClicked'");
    target.bankCardExitBtn = finder.castView(view, R.id.bank_card_exit_btn, "field 'bankCardExitBtn'");
    // Kept on the unbinder so clearViews can later remove this view's click listener.
    unbinder.viewBankCardExitBtn = view;
    // The debouncing listener suppresses rapid repeat clicks. It passes the clicked view to
    // onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings with no listener; clearViews only nulls these.
    view = finder.findRequiredView(source, R.id.he, "field 'he'");
    target.he = finder.castView(view, R.id.he, "field 'he'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.bank_user_name, "field 'bankUserName'");
    target.bankUserName = finder.castView(view, R.id.bank_user_name, "field 'bankUserName'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'textId'");
    target.textId = finder.castView(view, R.id.text_id, "field 'textId'");
    view = finder.findRequiredView(source, R.id.bank_user_id_number, "field 'bankUserIdNumber'");
    target.bankUserIdNumber = finder.castView(view, R.id.bank_user_id_number, "field 'bankUserIdNumber'");
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'textCardNumber'");
    target.textCardNumber = finder.castView(view, R.id.text_card_number, "field 'textCardNumber'");
    view = finder.findRequiredView(source, R.id.bank_user_card_number, "field 'bankUserCardNumber'");
    target.bankUserCardNumber = finder.castView(view, R.id.bank_user_card_number, "field 'bankUserCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.et_recharge_price, "field 'etRechargePrice'");
    target.etRechargePrice = finder.castView(view, R.id.et_recharge_price, "field 'etRechargePrice'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
    target.tvPhoneCode = finder.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'");
    view = finder.findRequiredView(source, R.id.user_auth_code, "field 'userAuthCode'");
    target.userAuthCode = finder.castView(view, R.id.user_auth_code, "field 'userAuthCode'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onViewClicked'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    unbinder.viewSendCodeBtn = view;
    // The send-code and confirm views below get the same treatment, so all three clickable views
    // share one click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_ok, "field 'tvRechargeOk' and method 'onViewClicked'");
    target.tvRechargeOk = finder.castView(view, R.id.tv_recharge_ok, "field 'tvRechargeOk'");
    unbinder.viewTvRechargeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected RechargeUnbinder<T> createUnbinder(T target) {
    return new RechargeUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the three views whose click listeners it must remove; bind
   * fills those package-private view fields.
   */
  protected static class RechargeUnbinder<T extends AcStrappedDownCardRecharge> implements Unbinder {
    private T target;

    View viewBankCardExitBtn;

    View viewSendCodeBtn;

    View viewTvRechargeOk;

    protected RechargeUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      // Each listener is detached before its field is nulled, so the view no longer points back to
      // the activity through the listener.
      viewBankCardExitBtn.setOnClickListener(null);
      target.bankCardExitBtn = null;
      target.he = null;
      target.textName = null;
      target.bankUserName = null;
      target.textId = null;
      target.bankUserIdNumber = null;
      target.textCardNumber = null;
      target.bankUserCardNumber = null;
      target.tvRecharge = null;
      target.etRechargePrice = null;
      target.tvPhoneNum = null;
      target.etPhoneNum = null;
      target.tvPhoneCode = null;
      target.userAuthCode = null;
      viewSendCodeBtn.setOnClickListener(null);
      target.sendCodeBtn = null;
      viewTvRechargeOk.setOnClickListener(null);
      target.tvRechargeOk = null;
    }

    @Override public final void unbind() {
      // Unbinding twice throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
