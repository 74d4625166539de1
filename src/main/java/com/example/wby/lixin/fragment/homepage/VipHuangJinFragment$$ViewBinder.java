/*
 * Attaches the six TextView fields of VipHuangJinFragment to views found by id in a source, and
 * gives back an unbinder that releases them. bind asks the Finder for each required view, casts
 * it, and assigns it to the target field. The HuangJinUnbinder keeps the target until unbind sets
 * those same six fields to null. createUnbinder supplies the unbinder and can be overridden to
 * change it.
 */
package com.example.wby.lixin.fragment.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class VipHuangJinFragment$$ViewBinder<T extends VipHuangJinFragment> implements ViewBinder<T> {
  /**
   * The six lookups run in order; a missing or wrongly typed view makes the Finder throw partway,
   * so fields set before the failure stay set and no unbinder is returned.
   */
  @Override  public Unbinder bind(final Finder finder, final T target, Object source) {
    VipHuangJinFragment$$ViewBinder.HuangJinUnbinder<T> unbinder = createUnbinder(target);
    target.huangjinVipTitle = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title, "field 'huangjinVipTitle'"), R.id.huangjin_vip_title, "field 'huangjinVipTitle'");
    target.huangjinVipContent = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content, "field 'huangjinVipContent'"), R.id.huangjin_vip_content, "field 'huangjinVipContent'");
    target.huangjinVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'"), R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'");
    target.huangjinVipContent1 = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content1, "field 'huangjinVipContent1'"), R.id.huangjin_vip_content1, "field 'huangjinVipContent1'");
    target.huangjinVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'"), R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'");
    target.huangjinVipContent2 = finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content2, "field 'huangjinVipContent2'"), R.id.huangjin_vip_content2, "field 'huangjinVipContent2'");
    return unbinder;
  }

  /**
   * Override point for subclasses that need an unbinder clearing extra fields.
   */
  protected VipHuangJinFragment$$ViewBinder.HuangJinUnbinder<T> createUnbinder(T target) {
    return new VipHuangJinFragment$$ViewBinder.HuangJinUnbinder<>(target);
  }

  protected static class HuangJinUnbinder<T extends VipHuangJinFragment> implements Unbinder {
    private T target;

    protected HuangJinUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after releaseViews makes this a one-shot call; calling again throws
     * IllegalStateException instead of touching the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Keep this list matched to bind, so no view assigned there remains referenced once unbound.
     */
    protected void releaseViews(T target) {
      target.huangjinVipTitle = null;
      target.huangjinVipContent = null;
      target.huangjinVipTitle1 = null;
      target.huangjinVipContent1 = null;
      target.huangjinVipTitle2 = null;
      target.huangjinVipContent2 = null;
    }
  }
}
