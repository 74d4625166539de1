/*
 * Wires the views of a TradePhoneFragment to its fields and routes their clicks to the fragment's
 * onClick. bind looks up each view by id inside source, casts it, and stores it on the target. The
 * four clickable views also get a debouncing listener, and bind remembers them in a ViewUnbinder.
 * Calling unbind on that object later detaches those listeners and nulls every bound field.
 */
package com.example.wby.lixin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class TradePhoneFragment$$ViewBinder<T extends TradePhoneFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, so a layout without any of these ids
   * fails here instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.tradePhoneText = finder.castView(finder.findRequiredView(source, R.id.trade_phone_text, "field 'tradePhoneText'"), R.id.trade_phone_text, "field 'tradePhoneText'");
    View view;
    // One lookup serves both the field and the click listener, so the same View is cast, stored
    // and given a listener.
    view = finder.findRequiredView(source, R.id.trade_phone_clean_img, "field 'tradePhoneCleanImg' and method 'onClick'");
    target.tradePhoneCleanImg = finder.castView(view, R.id.trade_phone_clean_img, "field 'tradePhoneCleanImg'");
    // Kept on the unbinder because unbindFields needs the raw view to remove its listener after
    // the target's field is nulled.
    unbinder.cleanImgView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tradeAuthCode = finder.castView(finder.findRequiredView(source, R.id.trade_auth_code, "field 'tradeAuthCode'"), R.id.trade_auth_code, "field 'tradeAuthCode'");
    view = finder.findRequiredView(source, R.id.trade_send_code_btn, "field 'tradeSendCodeBtn' and method 'onClick'");
    target.tradeSendCodeBtn = finder.castView(view, R.id.trade_send_code_btn, "field 'tradeSendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_next_btn, "field 'tradenextBtn' and method 'onClick'");
    target.tradenextBtn = finder.castView(view, R.id.trade_next_btn, "field 'tradenextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    view = finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode' and method 'onClick'");
    target.ivAuthCode = finder.castView(view, R.id.iv_img_auth, "field 'ivAuthCode'");
    unbinder.authImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and the four clicked views, so bindings can be undone after bind returns.
   */
  protected static class ViewUnbinder<T extends TradePhoneFragment> implements Unbinder {
    private T target;

    View cleanImgView;

    View sendCodeView;

    View nextView;

    View authImgView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindFields(T target) {
      target.tradePhoneText = null;
      cleanImgView.setOnClickListener(null);
      target.tradePhoneCleanImg = null;
      target.tradeAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.tradeSendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.tradenextBtn = null;
      target.edtImgAuth = null;
      authImgView.setOnClickListener(null);
      target.ivAuthCode = null;
    }

    /**
     * The target is nulled only after unbindFields runs, so a second call throws
     * IllegalStateException instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
