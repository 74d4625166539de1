/*
 * Binds the snapped-purchase screen's views for Butter Knife. bind fills the target's
 * snappedKajuan and lijizhifuBtn fields and sends clicks from four views to target.onClick through
 * debouncing listeners. It returns an unbinder that keeps those four clickable views so it can
 * later detach their listeners and null the fields.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

// Generated code from Butter Knife. Do not modify!
public class SnappedActivity$$ViewBinder<T extends SnappedActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as soon as it is
    // found.
    SnappedActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.snappedKajuan = finder.castView(finder.findRequiredView(source, R.id.snapped_kajuan, "field 'snappedKajuan'"), R.id.snapped_kajuan, "field 'snappedKajuan'");
    view = finder.findRequiredView(source, R.id.lijizhifu_btn, "field 'lijizhifuBtn' and method 'onClick'");
    target.lijizhifuBtn = finder.castView(view, R.id.lijizhifu_btn, "field 'lijizhifuBtn'");
    unbinder.lijizhifuView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.snapped_exit_btn, "method 'onClick'");
    unbinder.exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.snapped_chongzhi, "method 'onClick'");
    unbinder.rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_snap_echo_intro, "method 'onClick'");
    unbinder.echoIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SnappedActivityUnbinder<T> createUnbinder(T target) {
    return new SnappedActivityUnbinder<T>(target);
  }

  /**
   * The four View fields are set during bind and read only in clearViews. This lets unbind remove
   * listeners from views that the target does not keep in fields.
   */
  protected static class SnappedActivityUnbinder<T extends SnappedActivity> implements Unbinder {
    private T target;

    View lijizhifuView;

    View exitButtonView;

    View rechargeButtonView;

    View echoIntroView;

    protected SnappedActivityUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.snappedKajuan = null;

      lijizhifuView.setOnClickListener(null);
      target.lijizhifuBtn = null;

      exitButtonView.setOnClickListener(null);

      rechargeButtonView.setOnClickListener(null);

      echoIntroView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
