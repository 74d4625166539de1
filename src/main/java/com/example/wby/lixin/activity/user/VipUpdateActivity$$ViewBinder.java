/*
 * Connects VipUpdateActivity to its layout through ButterKnife. bind looks up the exit button and
 * five text views by id and stores them in the activity's fields. It routes exit clicks to the
 * activity's onClick through a debouncing listener. bind returns a BindingUnbinder that remembers
 * the exit button, so unbind can remove its listener and null every bound field.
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

public class VipUpdateActivity$$ViewBinder<T extends VipUpdateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    VipUpdateActivity$$ViewBinder.BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming this field and method if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.vipupdate_exit_btn, "field 'vipupdateExitBtn' and method 'onClick'");
    target.vipupdateExitBtn = finder.castView(view, R.id.vipupdate_exit_btn, "field 'vipupdateExitBtn'");
    // Kept so unbindViews can detach the click listener without looking the view up again.
    unbinder.exitButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vipQuanText = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text, "field 'vipQuanText'"), R.id.vip_quan_text, "field 'vipQuanText'");
    target.vipQuanText1 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text1, "field 'vipQuanText1'"), R.id.vip_quan_text1, "field 'vipQuanText1'");
    target.vipQuanText2 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text2, "field 'vipQuanText2'"), R.id.vip_quan_text2, "field 'vipQuanText2'");
    target.vipQuanText3 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text3, "field 'vipQuanText3'"), R.id.vip_quan_text3, "field 'vipQuanText3'");
    target.vipQuanText4 = finder.castView(finder.findRequiredView(source, R.id.vip_quan_text4, "field 'vipQuanText4'"), R.id.vip_quan_text4, "field 'vipQuanText4'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends VipUpdateActivity> implements Unbinder {
    private T target;

    View exitButtonView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      exitButtonView.setOnClickListener(null);
      target.vipupdateExitBtn = null;
      target.vipQuanText = null;
      target.vipQuanText1 = null;
      target.vipQuanText2 = null;
      target.vipQuanText3 = null;
      target.vipQuanText4 = null;
    }

    /**
     * Clearing target makes a second unbind throw IllegalStateException instead of nulling the
     * fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
