/*
 * Connects PersonalCenterActivity's view fields and its click handler to the inflated layout, and
 * later undoes that link. bind looks up each required view by id, casts it to the field's type and
 * assigns it to the activity. For the eight views that also drive onClick, it attaches a
 * debouncing listener that forwards to target.onClick and records the view in the returned
 * unbinder. That unbinder holds the target until unbind clears every field and removes those
 * listeners, and it refuses a second unbind.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;
import com.example.wby.lixin.view.UISwitchButton;

/**
 * Typed to T so a subclass of the activity can be bound through the same fields. The activity's
 * fields have no access modifier and this class is in the same package, which is why it can assign
 * them directly.
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as its
    // listener is attached.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout lacks the id, and the quoted description names the
    // field in that failure. castView then converts the View to the field's declared type.
    target.tvCacheNum = finder.castView(finder.findRequiredView(source, R.id.tv_cache_num, "field 'tvCacheNum'"), R.id.tv_cache_num, "field 'tvCacheNum'");
    // A view that both fills a field and triggers onClick is held in a local. That way the same
    // instance gets the listener and is recorded for unbind.
    View rlCacheView = finder.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
    target.rlCache = finder.castView(rlCacheView, R.id.rl_cache, "field 'rlCache'");
    unbinder.rlCacheView = rlCacheView;
    // Each listener in bind forwards the clicked view to the activity's single onClick, which
    // branches on the view id. The debouncing base class suppresses rapid repeated clicks.
    rlCacheView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View exitBtnView = finder.findRequiredView(source, R.id.personal_exit_btn, "field 'personalExitBtn' and method 'onClick'");
    target.personalExitBtn = finder.castView(exitBtnView, R.id.personal_exit_btn, "field 'personalExitBtn'");
    unbinder.exitBtnView = exitBtnView;
    exitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalHeadImg = finder.castView(finder.findRequiredView(source, R.id.personal_head_img, "field 'personalHeadImg'"), R.id.personal_head_img, "field 'personalHeadImg'");
    target.personalName = finder.castView(finder.findRequiredView(source, R.id.personal_name, "field 'personalName'"), R.id.personal_name, "field 'personalName'");
    target.personalPhone = finder.castView(finder.findRequiredView(source, R.id.personal_phone, "field 'personalPhone'"), R.id.personal_phone, "field 'personalPhone'");
    target.selectAddressImg = finder.castView(finder.findRequiredView(source, R.id.select_address_img, "field 'selectAddressImg'"), R.id.select_address_img, "field 'selectAddressImg'");
    View headLayoutView = finder.findRequiredView(source, R.id.personal_head_layout, "field 'personalHeadLayout' and method 'onClick'");
    target.personalHeadLayout = finder.castView(headLayoutView, R.id.personal_head_layout, "field 'personalHeadLayout'");
    unbinder.headLayoutView = headLayoutView;
    headLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View yjfkView = finder.findRequiredView(source, R.id.ll_yjfk, "field 'll_yjfk' and method 'onClick'");
    target.ll_yjfk = finder.castView(yjfkView, R.id.ll_yjfk, "field 'll_yjfk'");
    unbinder.yjfkView = yjfkView;
    yjfkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdImg = finder.castView(finder.findRequiredView(source, R.id.pwd_img, "field 'pwdImg'"), R.id.pwd_img, "field 'pwdImg'");
    View loginPwdView = finder.findRequiredView(source, R.id.personal_login_pwd_layout, "field 'personalLoginPwdLayout' and method 'onClick'");
    target.personalLoginPwdLayout = finder.castView(loginPwdView, R.id.personal_login_pwd_layout, "field 'personalLoginPwdLayout'");
    unbinder.loginPwdView = loginPwdView;
    loginPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tradeImg = finder.castView(finder.findRequiredView(source, R.id.trade_img, "field 'tradeImg'"), R.id.trade_img, "field 'tradeImg'");
    View tradePwdView = finder.findRequiredView(source, R.id.personal_trade_pwd_layout, "field 'personalTradePwdLayout' and method 'onClick'");
    target.personalTradePwdLayout = finder.castView(tradePwdView, R.id.personal_trade_pwd_layout, "field 'personalTradePwdLayout'");
    unbinder.tradePwdView = tradePwdView;
    tradePwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gestureImg = finder.castView(finder.findRequiredView(source, R.id.gesture_img, "field 'gestureImg'"), R.id.gesture_img, "field 'gestureImg'");
    target.gestureSwitchBtn = finder.castView(finder.findRequiredView(source, R.id.gesture_switch_btn, "field 'gestureSwitchBtn'"), R.id.gesture_switch_btn, "field 'gestureSwitchBtn'");
    View gesturePwdView = finder.findRequiredView(source, R.id.personal_gesture_pwd_layout, "field 'personalGesturePwdLayout' and method 'onClick'");
    target.personalGesturePwdLayout = finder.castView(gesturePwdView, R.id.personal_gesture_pwd_layout, "field 'personalGesturePwdLayout'");
    unbinder.gesturePwdView = gesturePwdView;
    gesturePwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionImg = finder.castView(finder.findRequiredView(source, R.id.version_img, "field 'versionImg'"), R.id.version_img, "field 'versionImg'");
    // personalVersionInfoLayout is bound without a listener here; the activity attaches its own
    // click handler to it in initViews.
    target.personalVersionInfoLayout = finder.castView(finder.findRequiredView(source, R.id.personal_version_info_layout, "field 'personalVersionInfoLayout'"), R.id.personal_version_info_layout, "field 'personalVersionInfoLayout'");
    View exitLoginView = finder.findRequiredView(source, R.id.exit_login_btn, "field 'exitLoginBtn' and method 'onClick'");
    target.exitLoginBtn = finder.castView(exitLoginView, R.id.exit_login_btn, "field 'exitLoginBtn'");
    unbinder.exitLoginView = exitLoginView;
    exitLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the views later; bind itself never unbinds.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder type while reusing bind.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  /**
   * Holds the target plus the eight click-bound views. The views are kept separately because
   * unbindViews nulls the target's fields and still needs the views to remove their listeners.
   */
  protected static class ViewBinderUnbinder<T extends PersonalCenterActivity> implements Unbinder {
    private T target;

    View rlCacheView;

    View exitBtnView;

    View headLayoutView;

    View yjfkView;

    View loginPwdView;

    View tradePwdView;

    View gesturePwdView;

    View exitLoginView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears each field assigned in bind and detaches each listener through the stored view
     * references. Because of those stored references, the order of nulling fields and clearing
     * listeners does not matter.
     */
    protected void unbindViews(T target) {
      target.tvCacheNum = null;
      rlCacheView.setOnClickListener(null);
      target.rlCache = null;
      exitBtnView.setOnClickListener(null);
      target.personalExitBtn = null;
      target.personalHeadImg = null;
      target.personalName = null;
      target.personalPhone = null;
      target.selectAddressImg = null;
      headLayoutView.setOnClickListener(null);
      target.personalHeadLayout = null;
      yjfkView.setOnClickListener(null);
      target.ll_yjfk = null;
      target.pwdImg = null;
      loginPwdView.setOnClickListener(null);
      target.personalLoginPwdLayout = null;
      target.tradeImg = null;
      tradePwdView.setOnClickListener(null);
      target.personalTradePwdLayout = null;
      target.gestureImg = null;
      target.gestureSwitchBtn = null;
      gesturePwdView.setOnClickListener(null);
      target.personalGesturePwdLayout = null;
      target.versionImg = null;
      target.personalVersionInfoLayout = null;
      exitLoginView.setOnClickListener(null);
      target.exitLoginBtn = null;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // rather than touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the activity be collected even if this unbinder outlives it.
      target = null;
    }
  }
}
