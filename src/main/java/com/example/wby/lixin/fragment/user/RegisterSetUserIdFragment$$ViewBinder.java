/*
 * Binds the registration fragment's views to its fields and sends clicks on four of them to the
 * fragment's onClick, returning an unbinder that later drops those references. bind looks up each
 * required view in source by resource id and casts it to the field's type. For the clear-phone,
 * send-code, next and refresh views it also keeps the raw View in the unbinder and installs a
 * debouncing click listener. The unbinder holds the target until unbind runs. unbind detaches the
 * four listeners and nulls every bound field, and a second call throws because target is then
 * null.
 */
package com.example.wby.lixin.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class RegisterSetUserIdFragment$$ViewBinder<T extends RegisterSetUserIdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.userPhoneText = finder.castView(finder.findRequiredView(source, R.id.user_phone_text, "field 'userPhoneText'"), R.id.user_phone_text, "field 'userPhoneText'");
    // One lookup serves both the field cast and the listener; the description string names the
    // field and method in the error raised when the id is missing from the layout.
    View findRequiredView = finder.findRequiredView(source, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg' and method 'onClick'");
    target.registPhoneCleanImg = finder.castView(findRequiredView, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg'");
    unbinder.cleanImgView = findRequiredView;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.userAuthCode = finder.castView(finder.findRequiredView(source, R.id.user_auth_code, "field 'userAuthCode'"), R.id.user_auth_code, "field 'userAuthCode'");
    findRequiredView = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = finder.castView(findRequiredView, R.id.send_code_btn, "field 'sendCodeBtn'");
    unbinder.sendCodeView = findRequiredView;
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    findRequiredView = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(findRequiredView, R.id.next_btn, "field 'nextBtn'");
    unbinder.nextView = findRequiredView;
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views with no click handler are only cast and assigned, so the unbinder keeps no reference
    // to them.
    target.facaizhuUserAgreement = finder.castView(finder.findRequiredView(source, R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'"), R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'");
    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    findRequiredView = finder.findRequiredView(source, R.id.regist_phone_img_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = finder.castView(findRequiredView, R.id.regist_phone_img_refresh, "field 'ivRefresh'");
    unbinder.refreshView = findRequiredView;
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivAuthCode = finder.castView(finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode'"), R.id.iv_img_auth, "field 'ivAuthCode'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply its own unbinder while reusing bind.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Keeps the four clickable Views separately from the target's fields so their listeners can
   * still be detached after the fields are nulled.
   */
  protected static class FragmentUnbinder<T extends RegisterSetUserIdFragment> implements Unbinder {
    private T target;

    View cleanImgView;

    View sendCodeView;

    View nextView;

    View refreshView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is cleared through the View saved at bind time, so the order against nulling
     * the matching field does not matter.
     */
    protected void unbindViews(T target) {
      target.userPhoneText = null;


      cleanImgView.setOnClickListener(null);

      target.registPhoneCleanImg = null;

      target.userAuthCode = null;

      sendCodeView.setOnClickListener(null);

      target.sendCodeBtn = null;

      nextView.setOnClickListener(null);

      target.nextBtn = null;

      target.facaizhuUserAgreement = null;

      target.edtImgAuth = null;

      refreshView.setOnClickListener(null);

      target.ivRefresh = null;

      target.ivAuthCode = null;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target releases the fragment and makes any later unbind call fail the null check
      // above.
      target = null;
    }
  }
}
