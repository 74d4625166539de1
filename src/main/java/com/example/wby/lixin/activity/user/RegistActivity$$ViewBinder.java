/*
 * Connects a RegistActivity to its inflated layout. bind looks up each view by id and casts it
 * into the matching activity field. For seven of those views it also installs a click listener
 * that forwards to the activity's single onClick. Those views are recorded on the ActivityUnbinder
 * that bind returns. Calling unbind detaches the listeners and nulls every bound field, and a
 * second unbind throws because the stored target is cleared after the first.
 */
package com.example.wby.lixin.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it right after its
    // listener is set.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the description string when the id is absent from the source,
    // so a layout that lacks any of these views fails at bind time instead of leaving a null
    // field.
    target.userPhoneText = finder.castView(finder.findRequiredView(source, R.id.user_phone_text, "field 'userPhoneText'"), R.id.user_phone_text, "field 'userPhoneText'");
    View view;
    view = finder.findRequiredView(source, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg' and method 'onClick'");
    target.registPhoneCleanImg = finder.castView(view, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg'");
    // Kept so clearBindings can remove this listener later; nulling the activity field alone would
    // leave the listener attached to the view.
    unbinder.cleanPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // yields one onClick. Every clickable view routes to the same target.onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userAuthCode = finder.castView(finder.findRequiredView(source, R.id.user_auth_code, "field 'userAuthCode'"), R.id.user_auth_code, "field 'userAuthCode'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy' and method 'onClick'");
    target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
    unbinder.xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    view = finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode' and method 'onClick'");
    target.ivAuthCode = finder.castView(view, R.id.iv_img_auth, "field 'ivAuthCode'");
    unbinder.authImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_exit_btn, "field 'login_exit_btn' and method 'onClick'");
    target.login_exit_btn = finder.castView(view, R.id.login_exit_btn, "field 'login_exit_btn'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox gets no listener; RegistActivity reads its checked state only when the next
    // button is clicked.
    target.iv_echo = finder.castView(finder.findRequiredView(source, R.id.iv_echo, "field 'iv_echo'"), R.id.iv_echo, "field 'iv_echo'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return an unbinder that clears extra bindings.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.example.wby.lixin.activity.user.RegistActivity> implements Unbinder {
    /**
     * Non-null only while bound; unbind treats null as already unbound.
     */
    private T target;

    View cleanPhoneView;

    View sendCodeView;

    View nextView;

    View xyView;

    View authImgView;

    View loginView;

    View exitView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaches each recorded listener and nulls every field that bind set. Afterwards any activity
     * code that touches those fields sees null.
     */
    protected void clearBindings(T target) {
      target.userPhoneText = null;
      cleanPhoneView.setOnClickListener(null);
      target.registPhoneCleanImg = null;
      target.userAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.sendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.nextBtn = null;
      xyView.setOnClickListener(null);
      target.tv_xy = null;
      target.edtImgAuth = null;
      authImgView.setOnClickListener(null);
      target.ivAuthCode = null;
      loginView.setOnClickListener(null);
      target.tv_login = null;
      exitView.setOnClickListener(null);
      target.login_exit_btn = null;
      target.iv_echo = null;
    }

    /**
     * Final so the guard cannot be skipped. The target is cleared only after clearBindings runs,
     * so a second call throws IllegalStateException instead of clearing again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }
  }
}
