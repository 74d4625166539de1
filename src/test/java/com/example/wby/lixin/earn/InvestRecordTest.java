/*
 * Checks the investment record list and the gift order detail. One test buys 500 yuan of product
 * 1002 and toggles the row's iv_echo check box on, then off, through its confirmation dialog.
 * After each toggle it waits until the server's repeatInvApply status and the check box agree,
 * then opens the earning detail from the row. The other test builds an order from JSON with Gson
 * and checks how OrderDetailActivity formats its fields.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.activity.trade.OrderDetailActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.example.wby.lixin.bean.free_dps_beanv2;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvestRecordTest extends EarnTest {

    /**
     * Reads repeatInvApply.status of the first entry on page 1 of the type 1 investors list; the
     * test makes a single investment, so index 0 is the row on screen. The test expects 1 after
     * joining and 2 after leaving.
     */
    private static String repeatStatus() {
        return call("/User/getInvestors", null, "username", PreferenceUtils.getUserString("lixin", "username"),
                "authorization", PreferenceUtils.getUserString("lixin", "authorization"), "pageSize", "10", "currentPage", "1",
                "type", "1").getAsJsonArray("Investors").get(0).getAsJsonObject()
                .getAsJsonObject("repeatInvApply").get("status").getAsString();
    }

    /**
     * The click only opens a confirmation dialog; btn_pos confirms it, and idle() runs what the
     * confirmation posted to the main looper.
     */
    private static void agree(View checkBox) {
        checkBox.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsJoinAndLeaveAutoInvestAndOpenTheEarningDetail() throws Exception {
        investor(2000);
        bought("1002", 50_000);
        InvestRecordActivity screen = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("季季盈90天", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下一期为0.10%", ((TextView) row.findViewById(R.id.tv_rate)).getText().toString());
        CheckBox echo = row.findViewById(R.id.iv_echo);
        assertFalse(echo.isChecked());
        agree(echo);
        // Server status and check box are tested in one condition, so the step passes only when
        // both show the new state.
        waitFor(() -> "1".equals(repeatStatus()) && echo.isChecked());
        agree(echo);
        waitFor(() -> "2".equals(repeatStatus()) && !echo.isChecked());
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detailIntent = nextStarted();
        assertStarted(EarnDetailActivity.class, detailIntent);
        EarnDetailActivity detail = Robolectric.buildActivity(EarnDetailActivity.class, detailIntent).setup().get();
        assertEquals("¥500.00", text(detail, R.id.corpus));
        assertEquals("预期收益(元)", text(detail, R.id.text));
        assertEquals("未使用卡券", text(detail, R.id.text2));
    }

    @Test
    public void orderDetailShowsTheDeliveryOfADeliveredGiftOrder() {
        // inv_money is in cents, so 123456 must show as ￥1234.56; inv_time 3 shows as 3个月, and
        // address and address_detail are joined without a separator.
        free_dps_beanv2.InfoBean order = new Gson().fromJson("{\"orderid\":\"D1001\",\"title\":\"白拿好礼\",\"orderstatus\":\"3\","
                + "\"express_company\":\"顺丰速运\",\"express_code\":\"SF123\",\"inv_money\":123456,\"inv_time\":3,"
                + "\"contract_name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"北京市\",\"address_detail\":\"朝阳区1号\"}",
                free_dps_beanv2.InfoBean.class);
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("bean", order))
                .setup().get();
        // orderstatus 3 maps to 已配送 and also makes the ps block with the tracking number visible.
        assertEquals("已配送", text(screen, R.id.order_state));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ps).getVisibility());
        assertEquals("SF123", text(screen, R.id.tracking_number));
        assertEquals("￥1234.56", text(screen, R.id.order_investment));
        assertEquals("3个月", text(screen, R.id.order_deadline));
        assertEquals("北京市朝阳区1号", text(screen, R.id.order_details));
    }
}
