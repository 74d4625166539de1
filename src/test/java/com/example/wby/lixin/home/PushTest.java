/*
 * Tests for tapping a JPush notification. Each test sends the notification-opened broadcast with
 * an extras JSON and checks the single screen it started. A "url" on its own opens the web screen.
 * A "heheda" class name opens that screen. When the static BaseApplication.isAppOpen is false, the
 * welcome screen is opened instead and receives the page. Each test sets that flag before tapping,
 * because it is shared static state.
 */
package com.example.wby.lixin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;


import com.example.wby.lixin.activity.function.CommonWebActivity;
import com.example.wby.lixin.activity.guide.WelcomeActivity;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends HomeTest {
    private static final String WEB = CommonWebActivity.class.getName();
    /**
     * PAGE carries no scheme. The web screen receives ApiUrls.scheme + PAGE, while the welcome
     * screen gets PAGE unchanged.
     */
    private static final String PAGE = ApiUrls.host + "/html5/activity/1";

    /** Taps a notification carrying the extras JSON, then returns the one screen it started. */
    private static Intent tap(String extras) {
        // The category and package both match the app id, so the broadcast reaches the app's
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.example.wby.lixin").setPackage("com.example.wby.lixin")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The condition is already true, so no state change is waited for here.
        await(() -> true);
        Intent opened = nextStarted();
        // A second started intent would mean the tap opened the screen twice.
        assertNull("opened twice", nextStarted());
        return opened;
    }

    @Test
    public void tappingAPushWithAPageOpensItOnce() {
        BaseApplication.isAppOpen = true;
        Intent page = tap("{\"url\":\"" + PAGE + "\"}");
        assertEquals(WEB, page.getComponent().getClassName());
        // Besides the schemed URL, the page intent also carries the title "活动".
        assertEquals(ApiUrls.scheme + PAGE, page.getStringExtra("url"));
        assertEquals("活动", page.getStringExtra("title"));
    }

    @Test
    public void aPushNamingAScreenOpensItOrTheLauncher() throws Exception {
        signedIn("abc123");
        BaseApplication.isAppOpen = true;
        Intent page = tap("{\"heheda\":\"" + WEB + "\",\"url\":\"" + PAGE + "\"}");
        assertEquals(WEB, page.getComponent().getClassName());
        assertEquals(ApiUrls.scheme + PAGE, page.getStringExtra("url"));
        assertEquals("活动", page.getStringExtra("title"));

        // Extra fields in the JSON, here "key", are passed through to the named screen as string
        // extras.
        Intent records = tap("{\"heheda\":\"" + DealRecordActivity.class.getName() + "\",\"key\":\"cz\"}");
        assertEquals(DealRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("cz", records.getStringExtra("key"));

        BaseApplication.isAppOpen = false;
        // The same payload that opened the web screen while the app was open now goes to the
        // welcome screen, with the raw PAGE under "url1".
        Intent launcher = tap("{\"heheda\":\"" + WEB + "\",\"url\":\"" + PAGE + "\"}");
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals(PAGE, launcher.getStringExtra("url1"));
    }
}
