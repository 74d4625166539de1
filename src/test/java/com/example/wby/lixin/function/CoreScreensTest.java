/*
 * Covers two standalone screens. The first test triggers the app's default uncaught exception
 * handler and expects it to start the crash screen, kill the process, and pass the exception so
 * the crash text contains its message. The second checks the coupon explanation layout: its card
 * and divider order, the rules under the last card, and that back finishes the screen.
 */
package com.example.wby.lixin.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.CardExplainActivity;
import com.example.wby.lixin.activity.function.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest extends AppTest {

    @Test
    public void crashOpensCrashScreenWithTheException() {
        // Calls the installed default handler directly, so no thread actually dies in the test.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent intent = nextStarted();
        assertStarted(CrashActivity.class, intent);
        // ShadowProcess records kills instead of performing them, which lets the test assert the
        // handler ended the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Built from the started intent, so the crash screen reads the exception the handler put
        // into it.
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        String text = ((TextView) crash.findViewById(R.id.text)).getText().toString();
        assertTrue(text, text.startsWith("应用不小心发生了崩溃") && text.contains("boom"));
    }

    @Test
    public void cardExplanationListsFourCouponTypesWithDividers() {
        CardExplainActivity screen = Robolectric.buildActivity(CardExplainActivity.class).setup().get();
        ViewGroup list = screen.findViewById(R.id.kk);
        // Seven children fit four cards with three dividers between them, so the first and last
        // cards sit at indexes 0 and 6.
        assertEquals(7, list.getChildCount());
        assertEquals("本金券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("体验金", ((TextView) list.getChildAt(6).findViewById(R.id.tv_card_title)).getText().toString());
        ViewGroup rules = list.getChildAt(6).findViewById(R.id.ll_card_rules);
        // The last card's rule list holds three rule rows.
        assertEquals(3, rules.getChildCount());
        screen.findViewById(R.id.explain_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
