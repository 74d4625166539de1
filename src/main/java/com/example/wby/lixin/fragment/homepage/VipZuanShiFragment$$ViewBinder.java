/*
 * Fills the six TextView fields of VipZuanShiFragment with views located by id in a source, and
 * returns an unbinder that clears them. bind resolves each id through the Finder, casts the view,
 * and stores it on the target. The ZuanShiUnbinder holds that target until unbind nulls the same
 * six fields. createUnbinder chooses which unbinder bind returns.
 */
package com.example.wby.lixin.fragment.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class VipZuanShiFragment$$ViewBinder<T extends VipZuanShiFragment> implements ViewBinder<T> {
  /**
   * The unbinder exists before the lookups but is returned only once all six succeed; a failed
   * lookup throws and leaves earlier fields assigned with no unbinder to clear them.
   */
  @Override  public Unbinder bind(final Finder finder, final T target, Object source) {
    VipZuanShiFragment$$ViewBinder.ZuanShiUnbinder<T> unbinder = createUnbinder(target);
    target.zuanshiVipTitle = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title, "field 'zuanshiVipTitle'"), R.id.zuanshi_vip_title, "field 'zuanshiVipTitle'");
    target.zuanshiVipContent = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content, "field 'zuanshiVipContent'"), R.id.zuanshi_vip_content, "field 'zuanshiVipContent'");
    target.zuanshiVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title1, "field 'zuanshiVipTitle1'"), R.id.zuanshi_vip_title1, "field 'zuanshiVipTitle1'");
    target.zuanshiVipContent1 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content1, "field 'zuanshiVipContent1'"), R.id.zuanshi_vip_content1, "field 'zuanshiVipContent1'");
    target.zuanshiVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_title2, "field 'zuanshiVipTitle2'"), R.id.zuanshi_vip_title2, "field 'zuanshiVipTitle2'");
    target.zuanshiVipContent2 = finder.castView(finder.findRequiredView(source, R.id.zuanshi_vip_content2, "field 'zuanshiVipContent2'"), R.id.zuanshi_vip_content2, "field 'zuanshiVipContent2'");
    return unbinder;
  }

  /**
   * Subclasses may override this to supply an unbinder that clears additional fields.
   */
  protected VipZuanShiFragment$$ViewBinder.ZuanShiUnbinder<T> createUnbinder(T target) {
    return new VipZuanShiFragment$$ViewBinder.ZuanShiUnbinder<>(target);
  }

  protected static class ZuanShiUnbinder<T extends VipZuanShiFragment> implements Unbinder {
    private T target;

    protected ZuanShiUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call the target reference is gone, so any later call throws
     * IllegalStateException rather than clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind; a field bound there but missing here keeps its view alive
     * after unbind.
     */
    protected void releaseViews(T target) {
      target.zuanshiVipTitle = null;
      target.zuanshiVipContent = null;
      target.zuanshiVipTitle1 = null;
      target.zuanshiVipContent1 = null;
      target.zuanshiVipTitle2 = null;
      target.zuanshiVipContent2 = null;
    }
  }
}
