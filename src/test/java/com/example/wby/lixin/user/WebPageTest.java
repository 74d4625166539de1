/*
 * Tests CommonWebActivity, the in-app browser opened with "url", "title" and "share" extras, and
 * WebViewEgg. open builds the browser from such an intent. Tests check the title, the URL the
 * WebView last loaded, the share views and the JavaScript interface registered under "android",
 * whose methods are called directly to see which screens they start. Bridge calls that build UI
 * are made on another thread, then the main looper is idled so the work they posted runs.
 */
package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.function.CommonWebActivity;
import com.example.wby.lixin.activity.function.WebViewEgg;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.RegistActivity;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends UserTest {

    private static CommonWebActivity open(String url, String title, int share) {
        Intent intent = new Intent().putExtra("url", url).putExtra("title", title).putExtra("share", share);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsItsAddressAndSharesItWhenSignedIn() throws Exception {
        String url = ApiUrls.scheme + ApiUrls.activityUrl;
        CommonWebActivity web = open(url, "活动", 1);
        assertEquals("活动", ((TextView) view(web, R.id.tit)).getText().toString());
        assertEquals(url, shadowOf((WebView) view(web, R.id.web)).getLastLoadedUrl());
        // With share 1 and this title the share icon shows and the text share view stays gone.
        assertEquals(View.VISIBLE, view(web, R.id.iv_share).getVisibility());
        assertEquals(View.GONE, view(web, R.id.tv_share).getVisibility());
        // When signed out, sharing starts LoginActivity instead.
        click(web, R.id.iv_share);
        assertStarted(LoginActivity.class, nextStarted());

        signedIn("abc12345");
        click(web, R.id.iv_share);
        // Signed in, sharing starts a chooser that wraps the send intent under EXTRA_INTENT, and
        // its text must hold the page URL.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        // With share 0 the icon is gone.
        assertEquals(View.GONE, view(open(url, "活动", 0), R.id.iv_share).getVisibility());
        // This title also shows the text share view, laid out left of the icon, so its right edge
        // is at most the icon's left edge.
        CommonWebActivity invite = open(url, "邀请好友", 1);
        assertEquals(View.VISIBLE, view(invite, R.id.tv_share).getVisibility());
        assertTrue(view(invite, R.id.tv_share).getRight() <= view(invite, R.id.iv_share).getLeft());
    }

    @Test
    public void scriptBridgeOpensTheAppsScreens() throws Exception {
        String phone = signedIn("abc12345");
        CommonWebActivity web = open(ApiUrls.scheme + ApiUrls.activityUrl, "活动", 0);
        // The bridge is the object the activity registered on its WebView under the name
        // "android".
        CommonWebActivity.JsInterface bridge = (CommonWebActivity.JsInterface) shadowOf((WebView) view(web, R.id.web))
                .getJavascriptInterface("android");
        bridge.gotoLogin();
        assertStarted(LoginActivity.class, nextStarted());
        bridge.gotoprolist();
        Intent list = nextStarted();
        assertStarted(MainActivity.class, list);
        // The product list opens as MainActivity with "wby" set to "licai".
        assertEquals("licai", list.getStringExtra("wby"));
        bridge.gotoprodetailty();
        assertStarted(NoviceExperienceActivity.class, nextStarted());
        // This method takes a JSON string holding an id and a title.
        bridge.gotoprodetailxs("{\"id\":1,\"title\":\"新手标\"}");
        assertStarted(EarnProductDetailActivity.class, nextStarted());
        bridge.gotoMoneybag();
        Intent moneybag = nextStarted();
        assertStarted(CommonWebActivity.class, moneybag);
        // The money bag page reopens this browser with the signed-in phone and the saved
        // authorization as the u and a query parameters.
        assertEquals(ApiUrls.scheme + ApiUrls.moneybagUrl + "?u=" + phone + "&a=" + PreferenceUtils.getUserString("lixin", "authorization"),
                moneybag.getStringExtra("url"));

        bridge.gotoRegister();
        // gotoRegister first asks for storage permissions; answering request code 10003 with both
        // granted makes it go on to RegistActivity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        web.onRequestPermissionsResult(10003, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertStarted(RegistActivity.class, nextStarted());
    }

    @Test
    public void scriptBridgeBuildsTheActivityDialogOnTheUiThread() throws Exception {
        CommonWebActivity web = open(ApiUrls.scheme + ApiUrls.activityUrl, "活动", 0);
        CommonWebActivity.JsInterface bridge = (CommonWebActivity.JsInterface) shadowOf((WebView) view(web, R.id.web))
                .getJavascriptInterface("android");
        // JavaScript interface methods are called off the main thread, so this call is too; join
        // makes sure it returned, and idling the main looper runs the dialog work it posted, whose
        // title comes from "lbatitone".
        Thread bridgeThread = new Thread(() -> bridge.gotoprodetail("{\"id\":1,\"title\":\"春节标\",\"lbatitone\":\"春节加息\",\"lbatittwo\":\"加息1%\"}"));
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("春节加息", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.iv_accomplish));
        assertStarted(EarnProductDetailActivity.class, nextStarted());
        // JSON with only an id brings up a toast instead of the dialog.
        Thread untitled = new Thread(() -> bridge.gotoprodetail("{\"id\":1}"));
        untitled.start();
        untitled.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无数据", lastToast());
    }

    @Test
    public void goldenEggPageLoadsWithTheUsersCredentials() throws Exception {
        String phone = signedIn("abc12345");
        WebViewEgg egg = Robolectric.buildActivity(WebViewEgg.class).setup().get();
        // The golden egg page loads with the signed-in phone and saved authorization as its u and
        // a parameters.
        assertEquals(ApiUrls.scheme + ApiUrls.goldenEggUrl + "?u=" + phone + "&a=" + PreferenceUtils.getUserString("lixin", "authorization"),
                shadowOf((WebView) view(egg, R.id.web)).getLastLoadedUrl());
        click(egg, R.id.long_back);
        assertTrue(egg.isFinishing());
        // The back view finishes the screen with result code 100.
        assertEquals(100, shadowOf(egg).getResultCode());
    }
}
