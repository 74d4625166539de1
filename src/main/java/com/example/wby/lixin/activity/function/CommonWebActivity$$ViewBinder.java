/*
 * Wires the views of CommonWebActivity's layout into the activity's fields, and sends clicks on
 * the exit button, the share icon and the share text to its onViewClicked(View). bind looks up
 * each id in the source, casts the view into the matching field and returns a ViewHolder that
 * remembers the three clickable views. Calling unbind on that holder detaches their listeners and
 * nulls every bound field, and a second unbind is rejected.
 */
package com.example.wby.lixin.activity.function;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be recorded in it as soon as it
    // is found; releaseViews later depends on those recorded views.
    ViewHolder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description text names
    // the field in that error, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.earn_exit_btn, "field 'earnExitBtn' and method 'onViewClicked'");
    target.earnExitBtn = finder.castView(view, R.id.earn_exit_btn, "field 'earnExitBtn'");
    unbinder.exitButtonView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one is handled. It passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tit, "field 'tit'");
    target.tit = finder.castView(view, R.id.tit, "field 'tit'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    unbinder.tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected ViewHolder<T> createUnbinder(T target) {
    return new ViewHolder<T>(target);
  }

  protected static class ViewHolder<T extends CommonWebActivity> implements Unbinder {
    private T target;

    View exitButtonView;

    View shareView;

    View tvShareView;

    protected ViewHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is nulled after release, so a second unbind throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      exitButtonView.setOnClickListener(null);
      target.earnExitBtn = null;
      target.tit = null;
      shareView.setOnClickListener(null);
      target.ivShare = null;
      target.myProgressBar = null;
      target.web = null;
      tvShareView.setOnClickListener(null);
      target.tv_share = null;
    }
  }
}
