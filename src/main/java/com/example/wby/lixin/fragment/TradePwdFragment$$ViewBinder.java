/*
 * Binds the trade-password screen's views to TradePwdFragment with ButterKnife, and returns an
 * unbinder that can undo the binding. bind() looks up six required views and stores them in the
 * target's fields. It attaches a click listener to the two clear icons and the next button, and
 * all three listeners forward to target.onClick. The unbinder keeps the three clickable views so
 * it can remove their listeners when unbind() runs. After that it nulls every bound field.
 */
package com.example.wby.lixin.fragment;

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

/**
 * Binder for any TradePwdFragment subtype; its type parameter lets subclasses reuse the same field
 * assignments.
 */
public class TradePwdFragment$$ViewBinder<T extends com.example.wby.lixin.fragment.TradePwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    TradePwdFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each field uses a required lookup, which ButterKnife reports as an error when the id is
    // missing from the source view.
    target.tradeFirstPwd = finder.castView((View) finder.findRequiredView(source, R.id.trade_first_pwd, "field 'tradeFirstPwd'"), R.id.trade_first_pwd, "field 'tradeFirstPwd'");
    target.oldPwdLayout = finder.castView((View) finder.findRequiredView(source, R.id.old_pwd_layout, "field 'oldPwdLayout'"), R.id.old_pwd_layout, "field 'oldPwdLayout'");
    target.tradeTwoPwd = finder.castView((View) finder.findRequiredView(source, R.id.trade_two_pwd, "field 'tradeTwoPwd'"), R.id.trade_two_pwd, "field 'tradeTwoPwd'");
    View view;
    view = finder.findRequiredView(source, R.id.trade_two_clean_img, "field 'tradeTwoCleanImg' and method 'onClick'");
    target.tradeTwoCleanImg = finder.castView(view, R.id.trade_two_clean_img, "field 'tradeTwoCleanImg'");
    // The raw view is kept as well as the typed field so unbindFields can clear its listener after
    // the field is nulled.
    unbinder.twoCleanImgView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        // All three clicks go to the same onClick method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_next_btn, "field 'tradeNextBtn' and method 'onClick'");
    target.tradeNextBtn = finder.castView(view, R.id.trade_next_btn, "field 'tradeNextBtn'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_first_clean_img, "field 'tradeFirstCleanImg' and method 'onClick'");
    target.tradeFirstCleanImg = finder.castView(view, R.id.trade_first_clean_img, "field 'tradeFirstCleanImg'");
    unbinder.firstCleanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclass hook for supplying a different unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends com.example.wby.lixin.fragment.TradePwdFragment> implements Unbinder {
    private T target;

    View twoCleanImgView;

    View nextBtnView;

    View firstCleanImgView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer point back to the
     * fragment.
     */
    protected void unbindFields(T target) {
      target.tradeFirstPwd = null;
      target.oldPwdLayout = null;
      target.tradeTwoPwd = null;
      twoCleanImgView.setOnClickListener(null);
      target.tradeTwoCleanImg = null;
      nextBtnView.setOnClickListener(null);
      target.tradeNextBtn = null;
      firstCleanImgView.setOnClickListener(null);
      target.tradeFirstCleanImg = null;
    }

    @Override
    public final void unbind() {
      // A second call to unbind() throws, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }
  }
}
