/*
 * Shows one order's details from a Parcelable passed in the launching Intent under the key "bean".
 * onCreate inflates the layout, binds the annotated fields and looks up three more views by id. It
 * then checks which of two bean types the extra is and fills the same views from it: contact and
 * address, order number and creation time, product title, text and image, invested amount, term,
 * earning mode, due and repayment dates, and a status line. Both branches do identical work
 * through getters of the same names, and the exit button closes the screen.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.bean.free_dps_beanv2;
import com.example.wby.lixin.utils.ImageLoader;
import com.example.wby.lixin.utils.AppUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity {

    private TextView orderBackDate;//还款日
    private RelativeLayout hetoLayout;
    /**
     * Visibility depends on order status: visible only for "3", hidden for "0" and "4", and left
     * as the layout defines it for any other status.
     */
    private RelativeLayout psLayout;//配送layout
    @BindView(R.id.order_exit_btn)
    ImageView orderExitBtn;
    @BindView(R.id.order_name)
    TextView orderName;
    @BindView(R.id.order_phone)
    TextView orderPhone;
    @BindView(R.id.order_details)
    TextView orderDetails;
    @BindView(R.id.shipping_address_layout)
    RelativeLayout shippingAddressLayout;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.info_img)
    ImageView infoImg;
    @BindView(R.id.order_expressage)
    TextView orderExpressage;
    @BindView(R.id.tracking_number)
    TextView trackingNumber;
    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;
    @BindView(R.id.order_detail_title)
    TextView orderDetailTitle;
    @BindView(R.id.order_detail_content)
    TextView orderDetailContent;
    @BindView(R.id.order_detail_layout)
    RelativeLayout orderDetailLayout;
    @BindView(R.id.order_investment)
    TextView orderInvestment;//投资金额
    @BindView(R.id.order_deadline)
    TextView orderDeadline;//期限
    @BindView(R.id.order_earning_mode)
    TextView orderEarningMode;//收益模式
    @BindView(R.id.order_due_date)
    TextView orderDueDate;//到期时间
    /**
     * Divisor for the investment amount before display, so 123456 becomes 1234.56.
     */
    BigDecimal hundred = new BigDecimal(100);

    /**
     * Reached through the debouncing listener set up in bind. Only the exit button is handled, and
     * it just finishes the activity.
     */
    @OnClick({R.id.order_exit_btn})
    public void onClick(View view){
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.order_exit_btn:
                finish();//关闭此页面
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail_activity);
        // Must come after setContentView so the annotated ids are found in the inflated layout.
        // The three views below are not annotated and are looked up by hand.
        ButterKnife.bind(this);
        orderBackDate = (TextView) findViewById(R.id.order_back_date);
        hetoLayout = (RelativeLayout) findViewById(R.id.heto);
        psLayout = (RelativeLayout) findViewById(R.id.ps);
        // If the extra is missing or of any other type, neither branch runs and every view keeps
        // its layout contents. Each getParcelableExtra call reads the extra again from the Intent.
        if (getIntent().getParcelableExtra("bean") instanceof free_dps_beanv2.InfoBean) {
            free_dps_beanv2.InfoBean bean = getIntent().getParcelableExtra("bean");
            orderName.setText(bean.getContract_name());
            orderPhone.setText(bean.getPhone());
            // Address and address detail are joined with no separator.
            orderDetails.setText(bean.getAddress()+bean.getAddress_detail());
            orderNumber.setText(bean.getOrderid());
            // Formats the date, then five spaces, then a 24-hour time; SimpleDateFormat here uses
            // the device's default locale and time zone.
            String dpspattern = "yyyy.MM.dd     HH:mm:ss";
            SimpleDateFormat timesdf1 = new SimpleDateFormat(dpspattern);
            Date time1 = new Date(bean.getInsert_time());
            String str = timesdf1.format(time1);
            orderTime.setText(str);
            orderDetailTitle.setText(bean.getTitle());
            orderDetailContent.setText(bean.getIntroduction());
            ImageLoader.loadPlaceholder(bean.getProduct_image_url(),orderDetailImg);
            BigDecimal heinv1 = new BigDecimal(bean.getInv_money());
            // Dividing by 100 always gives a terminating decimal, so divide without a rounding
            // mode cannot throw here. setScale then truncates to two places: 12345.6 becomes
            // 123.456 and is shown as ￥123.45, and 500 becomes 5 and is shown as ￥5.00.
            BigDecimal he = heinv1.divide(hundred);
            orderInvestment.setText("￥"+he.setScale(2,BigDecimal.ROUND_DOWN));
            orderDeadline.setText(bean.getInv_time()+"个月");
            orderEarningMode.setText(bean.getNote());
            // The due date and repayment date share one date-only formatter.
            String dpspattern1 = "yyyy.MM.dd";
            SimpleDateFormat timesdf2 = new SimpleDateFormat(dpspattern1);
            Date finish = new Date(bean.getFinish_time());
            String dueDate = timesdf2.format(finish);
            orderDueDate.setText(dueDate);
            Date clear = new Date(bean.getClear_time());
            String backDate = timesdf2.format(clear);
            orderBackDate.setText(backDate);
            // The string literal calls equals, so a null status matches no case instead of
            // throwing. Only "0", "3" and "4" are handled; any other status leaves the state label
            // and delivery section as the layout defines them.
            if ("0".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#FF5B45"));
                orderState.setText("待配送");
            }else if ("3".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.VISIBLE);
                orderExpressage.setText(bean.getExpress_company());
                trackingNumber.setText(bean.getExpress_code());
                orderState.setTextColor(AppUtils.parseColor("#333333"));
                orderState.setText("已配送");
            }else if ("4".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#333333"));
                orderState.setText("已结算");
            }

        }else if (getIntent().getParcelableExtra("bean") instanceof CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean) {
            CalendarBean.InvestorsExpBean.InvestorsOpensBean.ExpectProjectSendOpenBean bean = getIntent().getParcelableExtra("bean");
            orderName.setText(bean.getContract_name());
            orderPhone.setText(bean.getPhone());
            orderDetails.setText(bean.getAddress()+bean.getAddress_detail());
            orderNumber.setText(bean.getOrderid());
            String dpspattern = "yyyy.MM.dd     HH:mm:ss";
            SimpleDateFormat timesdf1 = new SimpleDateFormat(dpspattern);
            Date time = new Date(bean.getInsert_time());
            String str = timesdf1.format(time);
            orderTime.setText(str);
            orderDetailTitle.setText(bean.getTitle());
            orderDetailContent.setText(bean.getIntroduction());
            ImageLoader.loadPlaceholder(bean.getProduct_image_url(),orderDetailImg);
            BigDecimal heinv1 = new BigDecimal(bean.getInv_money());
            BigDecimal he = heinv1.divide(hundred);
            orderInvestment.setText("￥"+he.setScale(2,BigDecimal.ROUND_DOWN));
            orderDeadline.setText(bean.getInv_time()+"个月");
            orderEarningMode.setText(bean.getNote());
            String dpspattern1 = "yyyy.MM.dd";
            SimpleDateFormat timesdf2 = new SimpleDateFormat(dpspattern1);
            Date finish = new Date(bean.getFinish_time());
            String dueDate = timesdf2.format(finish);
            orderDueDate.setText(dueDate);
            Date clear = new Date(bean.getClear_time());
            String backDate = timesdf2.format(clear);
            orderBackDate.setText(backDate);
            if ("0".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#FF5B45"));
                orderState.setText("待配送");
            }else if ("3".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.VISIBLE);
                orderExpressage.setText(bean.getExpress_company());
                trackingNumber.setText(bean.getExpress_code());
                orderState.setTextColor(AppUtils.parseColor("#333333"));
                orderState.setText("已配送");
            }else if ("4".equals(bean.getOrderstatus())){
                psLayout.setVisibility(View.GONE);
                orderState.setTextColor(AppUtils.parseColor("#333333"));
                orderState.setText("已结算");
            }

            hetoLayout = (RelativeLayout) findViewById(R.id.heto);
        }
    }

}
