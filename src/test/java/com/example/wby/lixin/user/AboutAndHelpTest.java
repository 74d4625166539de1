package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.user.AboutUsActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.config.ApiUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpTest extends UserTest {

    /**
     * Restores the static version values after every test, so a newer or required version set here
     * never reaches another test.
     */
    @After
    public void noUpdate() {
        server.Backend.versionOrder = 1;
        server.Backend.versionIsMust = 0;
    }

    @Test
    public void aboutShowsVersionAndOffersOnlyNewerVersions() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("宏远财富V1.0", ((TextView) view(about, R.id.tv_app_version)).getText().toString());
        click(about, R.id.rl_check_update);
        // With versionOrder at 1 the server offers nothing newer, so only a toast is expected.
        waitFor(() -> "您的应用已是最新版本".equals(lastToast()));

        server.Backend.versionOrder = 2;
        click(about, R.id.rl_check_update);
        // versionOrder 2 counts as newer, so an update dialog showing the release notes is
        // expected.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) update.findViewById(R.id.updet)).getText().toString().contains("修复已知问题"));
        click(update.findViewById(R.id.doit));
        // The download button opens, in a viewer, the APK URL built from the app's scheme and
        // host.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(ApiUrls.scheme + ApiUrls.host + "/download/app.apk", download.getDataString());
        click(update.findViewById(R.id.close));
        assertTrue(!update.isShowing());

        server.Backend.versionIsMust = 1;
        click(about, R.id.rl_check_update);
        // With versionIsMust at 1 a new dialog is built, so the wait compares against the earlier
        // dialog. The new dialog's title marks the update as required.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
        assertEquals("重大更新", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.uptit)).getText().toString());
    }

    @Test
    public void aboutSharesTheRegistrationPage() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about, R.id.rl_share_me);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must contain the full registration
        // page URL.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ApiUrls.scheme + ApiUrls.host + ApiUrls.registerPageUrl));
    }

    @Test
    public void helpCentreShowsFourTabsLoadingTheirPages() {
        AcHelpCenter help = Robolectric.buildActivity(AcHelpCenter.class).setup().get();
        assertEquals("帮助中心", ((TextView) view(help, R.id.he)).getText().toString());
        TabLayout tabs = view(help, R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("投资知识", tabs.getTabAt(3).getText().toString());
        ((ViewPager) view(help, R.id.viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> loaded = new ArrayList<>();
        for (Fragment page : help.getSupportFragmentManager().getFragments()) {
            // Each page's WebView reports the URL it last loaded. If the assertion fails, the
            // collected list is its message.
            loaded.add(shadowOf((WebView) page.getView().findViewById(R.id.web)).getLastLoadedUrl());
        }
        String base = ApiUrls.scheme + ApiUrls.host;
        assertTrue(loaded.toString(), loaded.contains(base + ApiUrls.qaOneUrl) && loaded.contains(base + ApiUrls.qaForeUrl));
    }
}
