/*
 * Tests of the main screen shell. They cover the push alias set at start, tab switching and the
 * "wby" extra, back-to-exit, and the update and maintenance dialogs driven by backend statics.
 * They also cover the device upload after the phone-state permission, reloading the discover page
 * when the network returns, and the mine tab's entries. Tests change Backend.versionOrder,
 * versionIsMust and the app status, and restoreServer puts them back after each test. start()
 * builds MainActivity through its full lifecycle and waits for its network calls.
 */
package com.example.wby.lixin.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.activity.trade.EarnCalendarActivity;
import com.example.wby.lixin.activity.index.NoticeActivity;
import com.example.wby.lixin.activity.promotion.PromotionActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.AcMyAccount;
import com.example.wby.lixin.activity.user.AcNoBankCard;
import com.example.wby.lixin.activity.user.BindBankCardActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.MyCardActivity;
import com.example.wby.lixin.activity.user.MyInvitePresentActivity;
import com.example.wby.lixin.activity.user.PersonalCenterActivity;
import com.example.wby.lixin.activity.user.VipLevelActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.fragment.discover.DiscoverFragment;
import com.example.wby.lixin.fragment.earn.EarnFragment;
import com.example.wby.lixin.fragment.homepage.HomePageFragment;
import com.example.wby.lixin.fragment.homepage.MineFragment;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Permission;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTest {

    /**
     * Runs after every test so a version or maintenance change cannot leak into the next one. With
     * order 1, not forced and status "success", start() is expected to show no dialog.
     */
    @After
    public void restoreServer() {
        Backend.versionOrder = 1;
        Backend.versionIsMust = 0;
        Backend.setAppStatus("success", "");
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitNet();
        return main;
    }

    /**
     * Looks up the fragment by its tag ("shouye", "licai", "faxian", "wode") and returns it only
     * when visible, so a hidden tab reads as null.
     */
    private static Fragment shown(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void startSetsThePushAliasAndTabsSwitchAndTheWbyExtraPicksOne() {
        // With no signed-in user, the alias is logged as "setAlias " followed by an empty name.
        BaseApplication.isLoggedIn = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().anyMatch(log -> log.msg.equals("setAlias ")));
        assertTrue(shown(main, "shouye") instanceof HomePageFragment);
        main.findViewById(R.id.tab_lc).performClick();
        // Fragment transactions from a tab click are committed asynchronously, so they are
        // executed before the visible fragment is checked.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main, "licai") instanceof EarnFragment);
        assertNull(shown(main, "shouye"));
        main.findViewById(R.id.tab_fx).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main, "faxian") instanceof DiscoverFragment);
        main.findViewById(R.id.tab_wd).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main, "wode") instanceof MineFragment);
        assertTrue(main.findViewById(R.id.tab_wd).isSelected());

        // A new intent whose "wby" extra is "licai" selects the earn tab on resume. Afterwards the
        // activity's intent holds "" for that extra.
        controller.pause().newIntent(new Intent(main, MainActivity.class).putExtra("wby", "licai")).resume();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main, "licai") instanceof EarnFragment);
        assertEquals("", main.getIntent().getStringExtra("wby"));
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnceHintsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", lastToast());
        assertFalse(main.isFinishing());
        // The second back press calls System.exit(0). This security manager turns the exit into a
        // SecurityException so the test JVM survives, and it allows every other permission check.
        // The previous manager is restored in finally, and the activity is already finishing by
        // the time exit is called.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateForcedOrClosable() {
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // A server version order of 2 is newer than the app. A must flag of 1 gives the forced
        // dialog, which has no close view, and 0 gives the closable one.
        Backend.versionOrder = 2;
        Backend.versionIsMust = 1;
        start();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertEquals("重大更新", ((TextView) forced.findViewById(R.id.uptit)).getText().toString());
        assertNull(forced.findViewById(R.id.close));
        Backend.versionIsMust = 0;
        start();
        Dialog closable = ShadowDialog.getLatestDialog();
        // Each start() builds a fresh activity, so the closable dialog is a new instance, not the
        // forced one still shown.
        assertTrue(closable != forced && closable.isShowing());
        closable.findViewById(R.id.close).performClick();
        assertFalse(closable.isShowing());
    }

    @Test
    public void maintenanceNoticeShowsTheServerMessage() {
        // An "err" status makes the maintenance dialog show the server's message text.
        Backend.setAppStatus("err", "系统维护中，请稍后再试");
        start();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("维护提示", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("系统维护中，请稍后再试", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void deviceIsUploadedOnceThePhoneStatePermissionIsGranted() {
        // A device id is set, yet nothing is uploaded until the permission is granted. The result
        // is delivered with request code 10000 and grant value 0, which is PERMISSION_GRANTED;
        // after that, "appupload" must become "success".
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("866000000000001");
        MainActivity main = start();
        assertEquals("", PreferenceUtils.getRawString("lixin", "appupload", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(10000, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        waitFor(() -> "success".equals(PreferenceUtils.getRawString("lixin", "appupload", "")));
    }

    @Test
    public void aDeniedPhoneStatePermissionIsNotAskedForAgainOnReturn() {
        // Clearing "appupload" makes the start ask for the phone-state permission. Denial is -1,
        // PERMISSION_DENIED. The same request object after pause and resume shows that no new
        // request was made.
        PreferenceUtils.putRawString("lixin", "appupload", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Object asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(10000, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        controller.pause().resume();
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void networkReturnReloadsTheDiscoverPageThatFailedToLoad() {
        // The port returned by starting on port 0 is kept. The server is then stopped so the
        // discover load fails, and it is restarted on that port in finally so later tests still
        // reach it.
        int port = Backend.start(0);
        Backend.stop();
        try {
            BaseApplication.isDiscoverLoaded = false;
            MainActivity main = start();
            main.findViewById(R.id.tab_fx).performClick();
            waitFor(() -> BaseApplication.discoverLoadFailed);
            ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The first broadcast reports no network. The second, sent after the server is back,
            // reports connected Wi-Fi and is expected to reload discover and clear the failure
            // flag.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitNet();
            Backend.start(port);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> BaseApplication.isDiscoverLoaded);
            assertFalse(BaseApplication.discoverLoadFailed);
        } finally {
            Backend.start(port);
        }
    }

    @Test
    public void mineTabOffersLoginToAGuest() {
        MainActivity main = start();
        main.findViewById(R.id.tab_wd).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheUserSummaryAndOpensEachAccountScreen() throws Exception {
        // signedIn returns the phone used as the push alias, and every JPush log must name it.
        String phone = signedIn("abc12345");
        MainActivity main = start();
        assertTrue(ShadowLog.getLogsForTag("JPush").stream().allMatch(log -> log.msg.equals("setAlias " + phone)));
        main.findViewById(R.id.tab_wd).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        waitNet();
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_left_money)).getText().toString());
        lastStarted();
        // Each row pairs a mine-tab view id with the screen it must start. Both bank card and
        // withdraw go to BindBankCardActivity, and recharge goes to AcNoBankCard.
        Object[][] entries = {{R.id.ll_account, AcMyAccount.class}, {R.id.tv_deal_record, DealRecordActivity.class},
                {R.id.tv_invest_record, InvestRecordActivity.class}, {R.id.tv_my_card, MyCardActivity.class},
                {R.id.tv_my_bank, BindBankCardActivity.class}, {R.id.tv_recharge, AcNoBankCard.class},
                {R.id.tv_withdraw, BindBankCardActivity.class}, {R.id.tv_invite, MyInvitePresentActivity.class},
                {R.id.tv_vip, VipLevelActivity.class}, {R.id.tv_notice, NoticeActivity.class},
                {R.id.tv_promotion, PromotionActivity.class}, {R.id.tv_calendar, EarnCalendarActivity.class},
                {R.id.tv_help, AcHelpCenter.class}, {R.id.tv_settings, PersonalCenterActivity.class}};
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // The account entry must pass a "bean" extra, and the bind-card entries must pass an
            // "ha" extra.
            if (entry[1] == AcMyAccount.class) {
                assertTrue(started.hasExtra("bean"));
            } else if (entry[1] == BindBankCardActivity.class) {
                assertTrue(started.hasExtra("ha"));
            }
        }
        assertEquals(4, BaseApplication.returnRoute);
    }
}
