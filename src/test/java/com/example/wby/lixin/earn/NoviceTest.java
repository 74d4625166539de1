package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.activity.trade.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoviceTest extends EarnTest {

    @Test
    public void experienceFundsAreInvestedWithTheTradePassword() throws Exception {
        investor(0);
        NoviceExperienceActivity screen = Robolectric.buildActivity(NoviceExperienceActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.percent).length() > 0);
        assertEquals("8.88", text(screen, R.id.percent));
        assertEquals("8888", text(screen, R.id.atleast));
        click(screen, R.id.macard_detail_btn);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertFalse(pay.findViewById(R.id.positiveButton).isEnabled());
        ((TextView) pay.findViewById(R.id.dialog_pwd_edit)).setText(PAY_PWD);
        pay.findViewById(R.id.positiveButton).performClick();
        waitFor(screen::isFinishing);
        Intent success = nextStarted();
        assertStarted(PaySuccessActivity.class, success);
        assertEquals("2", success.getStringExtra("label"));
    }
}
