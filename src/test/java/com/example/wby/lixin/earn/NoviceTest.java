/*
 * Checks the newcomer experience product end to end against the test backend. The first test buys
 * it through the experience screen's password dialog and expects the screen to close and hand over
 * to the payment success screen. The second buys it directly through the backend, so no purchase
 * UI is involved. It then follows the order from the "我的" tab to the gift record list, into order
 * detail, and from the earnings calendar's day list back to order detail.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.EarnCalendarActivity;
import com.example.wby.lixin.activity.trade.FreeRecordActivity;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.activity.trade.OrderDetailActivity;
import com.example.wby.lixin.activity.trade.PaySuccessActivity;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoviceTest extends EarnTest {

    @Test
    public void experienceFundsAreInvestedWithTheTradePassword() throws Exception {
        // investor(...) sets up a signed-in user before any screen is built, so the screen's first
        // request already carries that user.
        investor(0);
        NoviceExperienceActivity screen = Robolectric.buildActivity(NoviceExperienceActivity.class).setup().get();
        // The rate and minimum arrive over the network, so the test waits for the rate text to be
        // non-empty before asserting exact values.
        waitFor(() -> text(screen, R.id.percent).length() > 0);
        assertEquals("8.88", text(screen, R.id.percent));
        assertEquals("8888", text(screen, R.id.atleast));
        click(screen, R.id.macard_detail_btn);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The confirm button stays disabled until a password is entered, so it cannot be tapped
        // with an empty field.
        assertFalse(pay.findViewById(R.id.positiveButton).isEnabled());
        ((TextView) pay.findViewById(R.id.dialog_pwd_edit)).setText(PAY_PWD);
        pay.findViewById(R.id.positiveButton).performClick();
        // The screen finishing is the signal that payment completed, so the success intent is read
        // only after it.
        waitFor(screen::isFinishing);
        Intent success = nextStarted();
        assertStarted(PaySuccessActivity.class, success);
        assertEquals("2", success.getStringExtra("label"));
    }

    @Test
    public void experienceBuyIsTheGiftOrderInItsRecordsAndOnItsCalendarDay() throws Exception {
        String phone = investor(0);
        // Places the experience order straight through the /pay/freshpro endpoint, using the
        // stored authorization and the phone returned by investor(0) as username. This way the
        // record list already holds the order when it opens.
        call("/pay/freshpro", null, "username", phone, "authorization", PreferenceUtils.getUserString("lixin", "authorization"),
                "payPwd", PAY_PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_wd);
        waitNet();
        click(main, R.id.tv_free_record);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The main screen can start other activities before the record list, so started intents
        // are drained until the one naming FreeRecordActivity. If none is queued,
        // getNextStartedActivity returns null and the loop ends in a NullPointerException.
        while (!FreeRecordActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        // The captured intent is passed so the record screen gets its extras; the decor view lets
        // row search the whole window.
        View records = Robolectric.buildActivity(FreeRecordActivity.class, open).setup().get().getWindow().getDecorView();
        waitFor(() -> row(records, "新手体验标") != null);
        assertEquals("待配送", text(row(records, "新手体验标").findViewById(R.id.state)));
        row(records, "新手体验标").performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted()).setup().get();
        assertEquals("待配送", text(order, R.id.order_state));
        assertEquals(phone, text(order, R.id.order_phone));
        assertEquals("￥8888.00", text(order, R.id.order_investment));

        // The same order must also appear in the calendar's day list returned by calendarDay with
        // 2, and tapping it must open order detail.
        View list = calendarDay(Robolectric.buildActivity(EarnCalendarActivity.class).setup().get(), 2);
        waitFor(() -> row(list, "新手体验标") != null);
        row(list, "新手体验标").performClick();
        assertStarted(OrderDetailActivity.class, nextStarted());
    }
}
