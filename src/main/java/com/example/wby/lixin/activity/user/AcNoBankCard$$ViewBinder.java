/*
 * Connects AcNoBankCard to its layout: bind finds the close icon and the recharge text by id,
 * stores them in the target's fields and gives both a debounced click listener that calls
 * target.onViewClicked. Both views are also kept in the returned CardUnbinder, whose unbind
 * removes those listeners, nulls the fields and throws if it is called again after the target was
 * cleared.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class AcNoBankCard$$ViewBinder<T extends com.example.wby.lixin.activity.user.AcNoBankCard> implements ViewBinder<T> {
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    AcNoBankCard$$ViewBinder.CardUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field and method names if the id is missing from the
    // layout or the view has another type.
    view = finder.findRequiredView(source, R.id.mybank_exit_btn, "field 'mybankExitBtn' and method 'onViewClicked'");
    target.mybankExitBtn = (ImageView) finder.castView(view, R.id.mybank_exit_btn, "field 'mybankExitBtn'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_card_recharge, "field 'tvBankCardRecharge' and method 'onViewClicked'");
    target.tvBankCardRecharge = (TextView) finder.castView(view, R.id.tv_bank_card_recharge, "field 'tvBankCardRecharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected CardUnbinder<T> createUnbinder(T target) {
    return new CardUnbinder<T>(target);
  }

  protected static class CardUnbinder<T extends com.example.wby.lixin.activity.user.AcNoBankCard> implements Unbinder {
    private T target;

    View exitView;

    View rechargeView;

    protected CardUnbinder(T target) {
      this.target = target;
    }

    /**
     * The saved views are used to drop the listeners, so this still works while the target's
     * fields are set to null alongside.
     */
    protected void unbindViews(T target) {
      exitView.setOnClickListener(null);
      target.mybankExitBtn = null;
      rechargeView.setOnClickListener(null);
      target.tvBankCardRecharge = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
