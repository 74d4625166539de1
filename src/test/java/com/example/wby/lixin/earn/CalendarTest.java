/*
 * Checks the repayment calendar for an investor with one 500-yuan purchase of product 1002. On the
 * day 90 days ahead the list shows that investment, and its row opens the earning detail. The day
 * after shows the empty state, whose button leads to the investment record.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.EarnCalendarActivity;
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends EarnTest {

    @Test
    public void repaymentDayListsTheInvestmentDueAndOpensItsDetail() throws Exception {
        investor(2000);
        // 50_000 cents is the 500.00 yuan that the row's detail text must start with.
        bought("1002", 50_000);
        EarnCalendarActivity screen = Robolectric.buildActivity(EarnCalendarActivity.class).setup().get();
        View list = calendarDay(screen, 90);
        // The list fills after the screen is built, so the row is read only once it has appeared.
        waitFor(() -> row(list, "季季盈90天") != null);
        assertEquals(View.GONE, screen.findViewById(R.id.none).getVisibility());
        View row = row(list, "季季盈90天");
        String detail = ((TextView) row.findViewById(R.id.detail)).getText().toString();
        assertTrue(detail, detail.startsWith("本金500.00元+收益"));
        row.performClick();
        Intent open = nextStarted();
        assertStarted(EarnDetailActivity.class, open);
        EarnDetailActivity earnDetail = Robolectric.buildActivity(EarnDetailActivity.class, open).setup().get();
        assertEquals("季季盈90天", text(earnDetail, R.id.chanpin_name));

        // 91 days ahead is one day past the due day, so nothing is listed and the none view must
        // be visible.
        screen.onDateSelected(screen.findViewById(R.id.calendarView),
                CalendarDay.from(new Date(System.currentTimeMillis() + 91 * 86_400_000L)), true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.none).getVisibility());
        click(screen, R.id.use);
        assertStarted(InvestRecordActivity.class, nextStarted());
    }
}
