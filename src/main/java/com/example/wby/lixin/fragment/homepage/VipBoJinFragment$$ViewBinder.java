/*
 * Connects the six TextView fields of VipBoJinFragment to views looked up by id in a source
 * object, and returns an unbinder that later clears them. bind resolves each id through the Finder
 * and stores the cast view on the target. The BoJinUnbinder it returns keeps that target until
 * unbind nulls the same six fields. createUnbinder is the hook that decides which unbinder bind
 * hands back.
 */
package com.example.wby.lixin.fragment.homepage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class VipBoJinFragment$$ViewBinder<T extends VipBoJinFragment> implements ViewBinder<T> {
  /**
   * The unbinder is made before any lookup but returned only after all six fields are set. If a
   * required id is missing, findRequiredView throws, no unbinder reaches the caller, and fields
   * assigned earlier stay set.
   */
  @Override  public Unbinder bind(final Finder finder, final T target, Object source) {
    VipBoJinFragment$$ViewBinder.BoJinUnbinder<T> unbinder = createUnbinder(target);
    target.bojinVipTitle = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title, "field 'bojinVipTitle'"), R.id.bojin_vip_title, "field 'bojinVipTitle'");
    target.bojinVipContent = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content, "field 'bojinVipContent'"), R.id.bojin_vip_content, "field 'bojinVipContent'");
    target.bojinVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title1, "field 'bojinVipTitle1'"), R.id.bojin_vip_title1, "field 'bojinVipTitle1'");
    target.bojinVipContent1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content1, "field 'bojinVipContent1'"), R.id.bojin_vip_content1, "field 'bojinVipContent1'");
    target.bojinVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title2, "field 'bojinVipTitle2'"), R.id.bojin_vip_title2, "field 'bojinVipTitle2'");
    target.bojinVipContent2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content2, "field 'bojinVipContent2'"), R.id.bojin_vip_content2, "field 'bojinVipContent2'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder whose releaseViews also clears fields of
   * its own.
   */
  protected VipBoJinFragment$$ViewBinder.BoJinUnbinder<T> createUnbinder(T target) {
    return new VipBoJinFragment$$ViewBinder.BoJinUnbinder<>(target);
  }

  protected static class BoJinUnbinder<T extends VipBoJinFragment> implements Unbinder {
    private T target;

    protected BoJinUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the first call clears the fields and drops the target, so a second call sees
     * null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns; a view added to bind but not here stays
     * referenced from the fragment after unbind.
     */
    protected void releaseViews(T target) {
      target.bojinVipTitle = null;
      target.bojinVipContent = null;
      target.bojinVipTitle1 = null;
      target.bojinVipContent1 = null;
      target.bojinVipTitle2 = null;
      target.bojinVipContent2 = null;
    }
  }
}
