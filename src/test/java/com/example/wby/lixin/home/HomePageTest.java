/*
 * Tests the home tab, first as a guest and then as a signed-in user. loaded() opens the tab and
 * waits until products and the newcomer block are showing. Guest taps on gated entries must lead
 * to login. A signed-in user's profile snapshot must be stored in preferences, and product taps
 * must pass the shown product on. The pop-up notices are shown one after another, and only once
 * each: after they are dismissed, reopening the tab with the pending flag set shows no more
 * dialogs.
 */
package com.example.wby.lixin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.function.CommonWebActivity;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.bean.ActivityToastBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTest {

    /** The home tab of a newly opened main screen, once its products have arrived. */
    private static View loaded() {
        // Each call builds a new MainActivity, so calling loaded() again reopens the tab from
        // scratch.
        View root = mainTab(R.id.tab_sy, "shouye");
        RecyclerView products = root.findViewById(R.id.rv_recommend);
        // Waits for both the product list and the newcomer block, since they come from separate
        // data and appear at different times.
        await(() -> products.getChildCount() > 0 && root.findViewById(R.id.ll_index_fresh).getVisibility() == View.VISIBLE);
        return root;
    }

    @Test
    public void guestSeesBannersProductsAndTotalsAndIsSentToLogin() {
        View root = loaded();
        assertTrue(((TextView) root.findViewById(R.id.tv_leijiuser)).getText().length() > 0);
        assertTrue(((TextView) root.findViewById(R.id.tv_licai_item_invsdays)).getText().toString().startsWith("期限"));
        // The RollPagerView's first child is its ViewPager; banner page 0 is tapped through it.
        ViewPager banners = (ViewPager) ((RollPagerView) root.findViewById(R.id.roll_viewpager)).getChildAt(0);
        View page = banners.getChildAt(0);
        page.performClick();
        Intent web = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(ApiUrls.scheme + ApiUrls.host + "/html5/"));

        ((RecyclerView) root.findViewById(R.id.rv_recommend)).getChildAt(0).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        root.findViewById(R.id.btn_index_fresh).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        root.findViewById(R.id.rl_yqhy).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        root.findViewById(R.id.ll_hd).performClick();
        // The activities entry needs no login and opens a titled page directly.
        assertEquals("活动页面", nextStarted().getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void signedInUserGetsTheSnapshotStoredAndOpensProducts() throws Exception {
        signedIn("abc123");
        View root = loaded();
        // The snapshot lands in preferences after the network reply, so the test waits on one
        // stored field before reading the rest.
        await(() -> "0".equals(PreferenceUtils.getUserString("lixin", "isbank")));
        assertEquals("0", PreferenceUtils.getUserString("lixin", "level"));
        assertEquals("0", PreferenceUtils.getUserString("lixin", "leftmoney"));
        assertTrue(PreferenceUtils.getUserString("lixin", "img").endsWith("/images/avatar/default.png"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_new_head).getVisibility());
        Rect badge = new Rect();
        Rect entry = new Rect();
        root.findViewById(R.id.img_new_head).getGlobalVisibleRect(badge);
        // The new-user badge must not overlap any of these four entries, checked by their
        // on-screen rectangles.
        for (int id : new int[]{R.id.ll_xsgl, R.id.ll_aboutus, R.id.ll_hd, R.id.ll_yqhy}) {
            root.findViewById(id).getGlobalVisibleRect(entry);
            assertFalse(Rect.intersects(badge, entry));
        }

        ((RecyclerView) root.findViewById(R.id.rv_recommend)).getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(EarnProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title is read from the same first row that was tapped, so the bean passed to detail
        // must carry that row's title.
        String title = ((TextView) ((RecyclerView) root.findViewById(R.id.rv_recommend)).getChildAt(0)
                .findViewById(R.id.tv_titile)).getText().toString();
        assertEquals(title, ((ProductBean) detail.getParcelableExtra("bean")).getTitle());
        root.findViewById(R.id.btn_index_fresh).performClick();
        assertEquals(((TextView) root.findViewById(R.id.tv_new_title)).getText().toString(),
                ((ProductBean) nextStarted().getParcelableExtra("bean")).getTitle());
        root.findViewById(R.id.ll_yqhy).performClick();
        assertEquals("邀请好友", nextStarted().getStringExtra("title"));
        root.findViewById(R.id.ll_bzzx).performClick();
        assertStarted(AcHelpCenter.class, nextStarted());
    }

    @Test
    public void popUpNoticesAreShownOnceEach() {
        // Re-enables the notices that asGuest turned off for this test.
        AppState.FeatureFlags.popNoticesPending = true;
        mainTab(R.id.tab_sy, "shouye");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) text.findViewById(R.id.tv_msg)).getText().toString().contains("完成升级"));
        text.findViewById(R.id.tv_look).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("平台公告", ((ActivityToastBean.PopNoticesBean) detail.getParcelableExtra("bean")).getTitle());

        text.findViewById(R.id.iv_cancel).performClick();
        Dialog image = ShadowDialog.getLatestDialog();
        // Closing the text notice brings up a second, image notice, as a new dialog, while the
        // first is no longer showing.
        assertTrue(image != text && image.findViewById(R.id.iv_banner) != null && !text.isShowing());
        image.findViewById(R.id.tv_look).performClick();
        Intent page = nextStarted();
        assertEquals(ApiUrls.scheme + ApiUrls.host + "/html5/activity/1", page.getStringExtra("url"));
        assertEquals("理财节活动", page.getStringExtra("title"));
        image.findViewById(R.id.iv_cancel).performClick();

        // Counts the dialogs shown so far, so any extra notice on the second load would raise the
        // count.
        int shown = ShadowDialog.getShownDialogs().size();
        AppState.FeatureFlags.popNoticesPending = true;
        loaded();
        // The flag being cleared shows the second load has handled the notices.
        await(() -> !AppState.FeatureFlags.popNoticesPending);
        long end = System.currentTimeMillis() + 1000;
        // Then at least one more second of wall time passes, with await stepping the looper, so a
        // late dialog would have time to appear before the count is compared.
        await(() -> System.currentTimeMillis() > end);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
