/*
 * Connects AcMyAccount to its layout: bind looks up each required view by id, casts it into the
 * matching field of the target, and gives the back icon, eye icon and see-more row a click
 * listener that forwards to target.onViewClicked. Those three clickable views are kept in the
 * AccountUnbinder that bind returns, so unbind can later detach their listeners and null every
 * field bind set. bind has to run after the target's layout is in place, and each returned
 * unbinder can be used once.
 */
package com.example.wby.lixin.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.view.PieChartView;

public class AcMyAccount$$ViewBinder<T extends com.example.wby.lixin.activity.user.AcMyAccount> implements ViewBinder<T> {
  /**
   * Each description string names the field, and where present the click method, and is used when
   * reporting an id that is missing or a view of the wrong type, so a required view is never left
   * silently null.
   */
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    AcMyAccount$$ViewBinder.AccountUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_assets_back, "field 'ivAssetsBack' and method 'onViewClicked'");
    target.ivAssetsBack = (ImageView) finder.castView(view, R.id.iv_assets_back, "field 'ivAssetsBack'");
    unbinder.backView = view;
    // The debouncing listener filters rapid repeat taps before forwarding, and passes the view
    // itself so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onViewClicked'");
    target.iv_eye = (ImageView) finder.castView(view, R.id.iv_eye, "field 'iv_eye'");
    unbinder.eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views that have no click method only fill fields, so they are not recorded in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.he, "field 'he'");
    target.he = (TextView) finder.castView(view, R.id.he, "field 'he'");
    view = finder.findRequiredView(source, R.id.tv_assets_leijiEarn, "field 'tvLeijiEarn'");
    target.tvLeijiEarn = (TextView) finder.castView(view, R.id.tv_assets_leijiEarn, "field 'tvLeijiEarn'");
    view = finder.findRequiredView(source, R.id.tv_zc_cash, "field 'tvInvs'");
    target.tvInvs = (TextView) finder.castView(view, R.id.tv_zc_cash, "field 'tvInvs'");
    view = finder.findRequiredView(source, R.id.tv_zc_invs, "field 'tvCash'");
    target.tvCash = (TextView) finder.castView(view, R.id.tv_zc_invs, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.pcv_chart, "field 'pcv'");
    target.pcv = (PieChartView) finder.castView(view, R.id.pcv_chart, "field 'pcv'");
    view = finder.findRequiredView(source, R.id.tv_zc_all, "field 'tvZcAll'");
    target.tvZcAll = (TextView) finder.castView(view, R.id.tv_zc_all, "field 'tvZcAll'");
    view = finder.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore' and method 'onViewClicked'");
    target.llSeeMore = (LinearLayout) finder.castView(view, R.id.ll_see_more, "field 'llSeeMore'");
    unbinder.seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = (AutoRelativeLayout) finder.castView(view, R.id.rl_empty, "field 'rl_empty'");
    return unbinder;
  }

  /**
   * Kept as a separate overridable method so a subclass of this binder can supply its own unbinder
   * type.
   */
  protected AccountUnbinder<T> createUnbinder(T target) {
    return new AccountUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that carry listeners; the target becoming null marks the
   * bindings as cleared.
   */
  protected static class AccountUnbinder<T extends com.example.wby.lixin.activity.user.AcMyAccount> implements Unbinder {
    private T target;

    View backView;

    View eyeView;

    View seeMoreView;

    protected AccountUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed through the saved views, not the fields, so the views no longer call
     * back into the activity even though the fields are being nulled alongside.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.ivAssetsBack = null;
      eyeView.setOnClickListener(null);
      target.iv_eye = null;
      target.he = null;
      target.tvLeijiEarn = null;
      target.tvInvs = null;
      target.tvCash = null;
      target.pcv = null;
      target.tvZcAll = null;
      seeMoreView.setOnClickListener(null);
      target.llSeeMore = null;
      target.rv = null;
      target.rl_empty = null;
    }

    /**
     * A second call finds target already null and throws, so each bind result is unbound at most
     * once.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
