/*
 * Binds nine fields of a VipBaiYinFragment to views found by id in the given source. The fields
 * come in three groups of image, title and content, with no suffix, suffix 1 and suffix 2. Each id
 * must be present, so the source must be the inflated vip_item layout or any layout with all nine
 * ids. The returned unbinder nulls all nine fields on its first unbind and throws on any later
 * call.
 */
package com.example.wby.lixin.fragment.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class VipBaiYinFragment$$ViewBinder<T extends VipBaiYinFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    VipBaiYinUnbinder<T> unbinder = createUnbinder(target);
    // First group: image, title and content with no suffix.
    target.vipItemImg = finder.castView(finder.findRequiredView(source, R.id.vip_item_img, "field 'vipItemImg'"), R.id.vip_item_img, "field 'vipItemImg'");
    target.vipItemTitle = finder.castView(finder.findRequiredView(source, R.id.vip_item_title, "field 'vipItemTitle'"), R.id.vip_item_title, "field 'vipItemTitle'");
    target.vipItemContent = finder.castView(finder.findRequiredView(source, R.id.vip_item_content, "field 'vipItemContent'"), R.id.vip_item_content, "field 'vipItemContent'");
    // Second group, suffix 1, bound the same way.
    target.vipItemImg1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img1, "field 'vipItemImg1'"), R.id.vip_item_img1, "field 'vipItemImg1'");
    target.vipItemTitle1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title1, "field 'vipItemTitle1'"), R.id.vip_item_title1, "field 'vipItemTitle1'");
    target.vipItemContent1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content1, "field 'vipItemContent1'"), R.id.vip_item_content1, "field 'vipItemContent1'");
    // Third group, suffix 2. findRequiredView fails here if the layout lacks any of these ids.
    target.vipItemImg2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img2, "field 'vipItemImg2'"), R.id.vip_item_img2, "field 'vipItemImg2'");
    target.vipItemTitle2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title2, "field 'vipItemTitle2'"), R.id.vip_item_title2, "field 'vipItemTitle2'");
    target.vipItemContent2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content2, "field 'vipItemContent2'"), R.id.vip_item_content2, "field 'vipItemContent2'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass can return its own unbinder type.
   */
  protected VipBaiYinUnbinder<T> createUnbinder(T target) {
    return new VipBaiYinUnbinder<>(target);
  }

  protected static class VipBaiYinUnbinder<T extends VipBaiYinFragment> implements Unbinder {
    private T target;

    protected VipBaiYinUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after clearing, so repeating unbind reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      target = null;
    }

    /**
     * Nulls the same nine fields bind assigned, in the same order.
     */
    protected void clearFields(T target) {
      target.vipItemImg = null;
      target.vipItemTitle = null;
      target.vipItemContent = null;
      target.vipItemImg1 = null;
      target.vipItemTitle1 = null;
      target.vipItemContent1 = null;
      target.vipItemImg2 = null;
      target.vipItemTitle2 = null;
      target.vipItemContent2 = null;
    }
  }
}
