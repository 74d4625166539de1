/*
 * Binds the fragment's red-packet layout to its field and its click to onViewClicked, and returns
 * an unbinder that undoes both. bind looks the view up as required, stores it in the target, keeps
 * the same view as the unbinder's root so its listener can be cleared later, and wraps clicks in a
 * debouncing listener.
 */
package com.example.wby.lixin.fragment.homepage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_red_packet, "field 'llRedPacket' and method 'onViewClicked'");
    target.llRedPacket = finder.castView(view, R.id.ll_red_packet, "field 'llRedPacket'");
    unbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends HomePageFragment> implements Unbinder {
    private T target;

    View rootView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFragment(T target) {
      rootView.setOnClickListener(null);
      target.llRedPacket = null;
    }

    /**
     * A second call throws, because the first releases the listener and field and then nulls
     * target.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFragment(target);
      this.target = null;
    }
  }
}
