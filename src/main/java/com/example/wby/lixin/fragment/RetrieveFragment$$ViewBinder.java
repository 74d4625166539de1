/*
 * Binds the views of a RetrieveFragment layout to the fragment's fields and routes taps on four of
 * them to the fragment's onClick. bind looks up each required view by id, casts it to the field's
 * type and assigns it. It records the four clickable views on a ViewUnbinder and returns it.
 * Calling unbind on that object later clears the listeners and nulls every field it set. A second
 * unbind call throws.
 */
package com.example.wby.lixin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class RetrieveFragment$$ViewBinder<T extends com.example.wby.lixin.fragment.RetrieveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.sendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.send_phone_content, "field 'sendPhoneContent'"), R.id.send_phone_content, "field 'sendPhoneContent'");
    target.retrievePhoneText = finder.castView(finder.findRequiredView(source, R.id.retrieve_phone_text, "field 'retrievePhoneText'"), R.id.retrieve_phone_text, "field 'retrievePhoneText'");
    View view;
    // The description string names both the field and the method, so the error raised when the
    // view is missing says which binding failed.
    view = finder.findRequiredView(source, R.id.retrieve_phone_clean_img, "field 'retrievePhoneCleanImg' and method 'onClick'");
    target.retrievePhoneCleanImg = finder.castView(view, R.id.retrieve_phone_clean_img, "field 'retrievePhoneCleanImg'");
    // Kept here because release needs the same view instance to clear its listener after the
    // fragment's field has been nulled.
    unbinder.phoneCleanView = view;
    // All four listeners forward to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.retrieveAuthCode = finder.castView(finder.findRequiredView(source, R.id.retrieve_auth_code, "field 'retrieveAuthCode'"), R.id.retrieve_auth_code, "field 'retrieveAuthCode'");
    View view2;
    view2 = finder.findRequiredView(source, R.id.retrieve_send_code_btn, "field 'retrieveSendCodeBtn' and method 'onClick'");
    target.retrieveSendCodeBtn = finder.castView(view2, R.id.retrieve_send_code_btn, "field 'retrieveSendCodeBtn'");
    unbinder.sendCodeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3;
    view3 = finder.findRequiredView(source, R.id.retrieve_next_btn, "field 'retrieveNextBtn' and method 'onClick'");
    target.retrieveNextBtn = finder.castView(view3, R.id.retrieve_next_btn, "field 'retrieveNextBtn'");
    unbinder.nextView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.retrieveCodeLayout = finder.castView(finder.findRequiredView(source, R.id.retrieve_code_layout, "field 'retrieveCodeLayout'"), R.id.retrieve_code_layout, "field 'retrieveCodeLayout'");
    target.edtImgAuth = finder.castView(finder.findRequiredView(source, R.id.user_phone_img_auth, "field 'edtImgAuth'"), R.id.user_phone_img_auth, "field 'edtImgAuth'");
    View view4;
    view4 = finder.findRequiredView(source, R.id.iv_img_auth, "field 'ivAuthCode' and method 'onClick'");
    target.ivAuthCode = finder.castView(view4, R.id.iv_img_auth, "field 'ivAuthCode'");
    unbinder.authImageView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overriding this lets a subclass return its own ViewUnbinder, which bind then fills with the
   * clickable views.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends com.example.wby.lixin.fragment.RetrieveFragment>
      implements Unbinder {
    /**
     * Null once unbind has run; that null is what makes a second unbind call fail.
     */
    private T target;

    View phoneCleanView;

    View sendCodeView;

    View nextView;

    View authImageView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears each listener through the stored view and nulls each bound field. It assumes bind
     * completed, because the four stored views are dereferenced without checks.
     */
    protected void release(T target) {
      target.sendPhoneContent = null;
      target.retrievePhoneText = null;
      phoneCleanView.setOnClickListener(null);
      target.retrievePhoneCleanImg = null;
      target.retrieveAuthCode = null;
      sendCodeView.setOnClickListener(null);
      target.retrieveSendCodeBtn = null;
      nextView.setOnClickListener(null);
      target.retrieveNextBtn = null;
      target.retrieveCodeLayout = null;
      target.edtImgAuth = null;
      authImageView.setOnClickListener(null);
      target.ivAuthCode = null;
    }

    @Override
    public final void unbind() {
      // Release runs before target is cleared, and clearing it afterwards is what lets a repeated
      // call be detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      release(target);
      target = null;
    }
  }
}
