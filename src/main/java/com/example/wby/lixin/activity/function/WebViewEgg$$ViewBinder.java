/*
 * Binds WebViewEgg's long_back image into its longBack field and sends debounced clicks on it to
 * the no-argument onViewClicked. The returned ViewHolder keeps that view, so unbind can remove the
 * listener and clear the field. It refuses a second unbind by checking whether target has already
 * been nulled.
 */
package com.example.wby.lixin.activity.function;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WebViewEgg$$ViewBinder<T extends WebViewEgg> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, and appears in the error raised if
    // long_back is missing from the layout.
    view = finder.findRequiredView(source, R.id.long_back, "field 'longBack' and method 'onViewClicked'");
    target.longBack = finder.castView(view, R.id.long_back, "field 'longBack'");
    unbinder.longBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected ViewHolder<T> createUnbinder(T target) {
    return new ViewHolder<T>(target);
  }

  protected static class ViewHolder<T extends WebViewEgg> implements Unbinder {
    private T target;

    View longBackView;

    protected ViewHolder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      longBackView.setOnClickListener(null);
      target.longBack = null;
    }
  }
}
