/*
 * Connects the order detail screen's view fields to its layout, and later disconnects them. bind
 * finds each required view id in the source, casts it to the field's type and stores it on the
 * target. It also attaches a click listener to the exit button that forwards to the target's
 * onClick. It returns an unbinder that holds the target and the exit button view; the first call
 * to its unbind removes that listener and sets every bound field back to null.
 */
package com.example.wby.lixin.activity.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.lixin.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails if the source lacks the id, and castView fails if the found view is not
   * of the field's type. Both use the quoted description in their message, so a layout change that
   * drops or retypes one of these ids makes binding fail here.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the exit button view can be recorded on it as soon as it is
    // found.
    OrderDetailViewUnbinder<T> unbinder = createUnbinder(target);
    View view = finder.findRequiredView(source, R.id.order_exit_btn, "field 'orderExitBtn' and method 'onClick'");
    target.orderExitBtn = finder.castView(view, R.id.order_exit_btn, "field 'orderExitBtn'");
    // Kept on the unbinder so unbindViews can detach the listener from the same view that received
    // it.
    unbinder.exitBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one call. The click is passed to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderName = finder.castView(finder.findRequiredView(source, R.id.order_name, "field 'orderName'"), R.id.order_name, "field 'orderName'");
    target.orderPhone = finder.castView(finder.findRequiredView(source, R.id.order_phone, "field 'orderPhone'"), R.id.order_phone, "field 'orderPhone'");
    target.orderDetails = finder.castView(finder.findRequiredView(source, R.id.order_details, "field 'orderDetails'"), R.id.order_details, "field 'orderDetails'");
    target.shippingAddressLayout = finder.castView(finder.findRequiredView(source, R.id.shipping_address_layout, "field 'shippingAddressLayout'"), R.id.shipping_address_layout, "field 'shippingAddressLayout'");
    target.orderNumber = finder.castView(finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'"), R.id.order_number, "field 'orderNumber'");
    target.orderState = finder.castView(finder.findRequiredView(source, R.id.order_state, "field 'orderState'"), R.id.order_state, "field 'orderState'");
    target.orderTime = finder.castView(finder.findRequiredView(source, R.id.order_time, "field 'orderTime'"), R.id.order_time, "field 'orderTime'");
    target.infoImg = finder.castView(finder.findRequiredView(source, R.id.info_img, "field 'infoImg'"), R.id.info_img, "field 'infoImg'");
    target.orderExpressage = finder.castView(finder.findRequiredView(source, R.id.order_expressage, "field 'orderExpressage'"), R.id.order_expressage, "field 'orderExpressage'");
    target.trackingNumber = finder.castView(finder.findRequiredView(source, R.id.tracking_number, "field 'trackingNumber'"), R.id.tracking_number, "field 'trackingNumber'");
    target.orderDetailImg = finder.castView(finder.findRequiredView(source, R.id.order_detail_img, "field 'orderDetailImg'"), R.id.order_detail_img, "field 'orderDetailImg'");
    target.orderDetailTitle = finder.castView(finder.findRequiredView(source, R.id.order_detail_title, "field 'orderDetailTitle'"), R.id.order_detail_title, "field 'orderDetailTitle'");
    target.orderDetailContent = finder.castView(finder.findRequiredView(source, R.id.order_detail_content, "field 'orderDetailContent'"), R.id.order_detail_content, "field 'orderDetailContent'");
    target.orderDetailLayout = finder.castView(finder.findRequiredView(source, R.id.order_detail_layout, "field 'orderDetailLayout'"), R.id.order_detail_layout, "field 'orderDetailLayout'");
    target.orderInvestment = finder.castView(finder.findRequiredView(source, R.id.order_investment, "field 'orderInvestment'"), R.id.order_investment, "field 'orderInvestment'");
    target.orderDeadline = finder.castView(finder.findRequiredView(source, R.id.order_deadline, "field 'orderDeadline'"), R.id.order_deadline, "field 'orderDeadline'");
    target.orderEarningMode = finder.castView(finder.findRequiredView(source, R.id.order_earning_mode, "field 'orderEarningMode'"), R.id.order_earning_mode, "field 'orderEarningMode'");
    target.orderDueDate = finder.castView(finder.findRequiredView(source, R.id.order_due_date, "field 'orderDueDate'"), R.id.order_due_date, "field 'orderDueDate'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder; bind relies on the returned object
   * to hold exitBtnView.
   */
  protected OrderDetailViewUnbinder<T> createUnbinder(T target) {
    return new OrderDetailViewUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind; a null target marks the bindings as already cleared.
   */
  protected static class OrderDetailViewUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    View exitBtnView;

    protected OrderDetailViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaches the listener before nulling the fields. Every field set in bind must also be listed
     * here, or the activity keeps a reference to that view after unbind.
     */
    protected void unbindViews(T target) {
      exitBtnView.setOnClickListener(null);
      target.orderExitBtn = null;
      target.orderName = null;
      target.orderPhone = null;
      target.orderDetails = null;
      target.shippingAddressLayout = null;
      target.orderNumber = null;
      target.orderState = null;
      target.orderTime = null;
      target.infoImg = null;
      target.orderExpressage = null;
      target.trackingNumber = null;
      target.orderDetailImg = null;
      target.orderDetailTitle = null;
      target.orderDetailContent = null;
      target.orderDetailLayout = null;
      target.orderInvestment = null;
      target.orderDeadline = null;
      target.orderEarningMode = null;
      target.orderDueDate = null;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
