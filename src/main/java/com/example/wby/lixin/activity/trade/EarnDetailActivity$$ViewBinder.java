/*
 * Binds EarnDetailActivity's annotated fields to views found in the given source and sends the
 * exit button's clicks to the activity's onClick. bind looks up each required view by id, casts it
 * and stores it on the target. It also records the exit button so the unbinder can detach that
 * button's listener. The returned unbinder must be called at most once: it clears that listener
 * and nulls every bound field, and a second call throws.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class EarnDetailActivity$$ViewBinder<T extends com.example.wby.lixin.activity.trade.EarnDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the exit view can be recorded on it while binding.
    EarnDetailActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what findRequiredView reports if the id is absent from source.
    view = finder.findRequiredView(source, R.id.earn_exit_btn, "field 'earnExitBtn' and method 'onClick'");
    target.earnExitBtn = (ImageView) finder.castView(view, R.id.earn_exit_btn, "field 'earnExitBtn'");
    unbinder.exitButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to target.onClick
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are bound as fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.earn_state, "field 'earn_state'");
    target.earn_state = (ImageView) finder.castView(view, R.id.earn_state, "field 'earn_state'");
    view = finder.findRequiredView(source, R.id.earn_yuan, "field 'earnYuan'");
    target.earnYuan = (TextView) finder.castView(view, R.id.earn_yuan, "field 'earnYuan'");
    view = finder.findRequiredView(source, R.id.corpus, "field 'corpus'");
    target.corpus = (TextView) finder.castView(view, R.id.corpus, "field 'corpus'");
    view = finder.findRequiredView(source, R.id.cash_coupon, "field 'cashCoupon'");
    target.cashCoupon = (TextView) finder.castView(view, R.id.cash_coupon, "field 'cashCoupon'");
    view = finder.findRequiredView(source, R.id.chanpin_name, "field 'chanpinName'");
    target.chanpinName = (TextView) finder.castView(view, R.id.chanpin_name, "field 'chanpinName'");
    view = finder.findRequiredView(source, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    target.yuqiShouyi = (TextView) finder.castView(view, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    view = finder.findRequiredView(source, R.id.earn_interest, "field 'earnInterest'");
    target.earnInterest = (TextView) finder.castView(view, R.id.earn_interest, "field 'earnInterest'");
    view = finder.findRequiredView(source, R.id.earn_day, "field 'earnDay'");
    target.earnDay = (TextView) finder.castView(view, R.id.earn_day, "field 'earnDay'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.earn_time, "field 'earnTime'");
    target.earnTime = (TextView) finder.castView(view, R.id.earn_time, "field 'earnTime'");
    return unbinder;
  }

  /**
   * Hook so a subclass can supply its own unbinder type.
   */
  protected EarnDetailActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new EarnDetailActivity$$ViewBinder.ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, and the exit view whose listener it must remove.
   */
  protected static class ActivityUnbinder<T extends com.example.wby.lixin.activity.trade.EarnDetailActivity> implements Unbinder {
    private T target;

    View exitButtonView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeat call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Removes the click listener first, then clears each field set in bind. couponLabel,
     * contractView and linView are not bound here and stay set.
     */
    protected void releaseViews(T target) {
      exitButtonView.setOnClickListener(null);
      target.earnExitBtn = null;
      target.earn_state = null;
      target.earnYuan = null;
      target.corpus = null;
      target.cashCoupon = null;
      target.chanpinName = null;
      target.yuqiShouyi = null;
      target.earnInterest = null;
      target.earnDay = null;
      target.text = null;
      target.earnTime = null;
    }
  }
}
