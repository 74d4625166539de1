/*
 * Tests the discover tab and the screens it links to, running as a guest through HomeTest's setup.
 * The tests tap entries and check the intent each one starts. They also exercise the contact and
 * feedback screens' outgoing intents, and the paging of the news and activity lists. All waiting
 * goes through await, which keeps stepping the main looper's clock so network results and delayed
 * posts arrive.
 */
package com.example.wby.lixin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.discover.ContactUsActivity;
import com.example.wby.lixin.activity.discover.FinancingNewsActivity;
import com.example.wby.lixin.activity.discover.SuggestionActivity;
import com.example.wby.lixin.activity.function.CommonWebActivity;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.activity.promotion.PromotionActivity;
import com.example.wby.lixin.activity.user.AboutUsActivity;
import com.example.wby.lixin.activity.user.AcHelpCenter;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.bean.DiscoverBean;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.config.ApiUrls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends HomeTest {

    @Test
    public void discoverPageShowsAdvisoriesAndNoticesAndOpensItsEntries() {
        View root = mainTab(R.id.tab_fx, "faxian");
        RecyclerView advisories = root.findViewById(R.id.mRv);
        ViewGroup marquee = root.findViewById(R.id.notice);
        // Both lists fill asynchronously; the test waits for two advisories and three marquee
        // notices together.
        await(() -> advisories.getChildCount() == 2 && marquee.getChildCount() == 3);
        advisories.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("如何挑选适合自己的理财产品", ((DiscoverBean.FinancialAdvisorysBean) detail.getParcelableExtra("bean")).getTitle());
        marquee.getChildAt(1).performClick();
        // A marquee notice needs a signed-in user, so as a guest it opens login.
        assertStarted(LoginActivity.class, nextStarted());

        // The two arrays are parallel: the entry at index i must start the screen at the same
        // index.
        int[] entries = {R.id.ll_lxwm, R.id.ll_yjfk, R.id.rl_news, R.id.ll_gywm, R.id.ll_bzzx};
        Class<?>[] screens = {ContactUsActivity.class, SuggestionActivity.class, FinancingNewsActivity.class,
                AboutUsActivity.class, AcHelpCenter.class};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            assertStarted(screens[i], nextStarted());
        }
        root.findViewById(R.id.ll_fklc).performClick();
        Intent risk = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), risk.getComponent().getClassName());
        assertEquals("风控流程", risk.getStringExtra("title"));
        // The risk-control entry reuses the generic web screen, passing the title and the full URL
        // as extras.
        assertEquals(ApiUrls.scheme + ApiUrls.safetyImageUrl, risk.getStringExtra("url"));
    }

    @Test
    public void contactUsDialsTheHotlineAndFeedbackIsHandedToAnApp() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("联系我们", ((TextView) contact.findViewById(R.id.tv_title)).getText().toString());
        contact.findViewById(R.id.ll_hotline).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer with the hotline number; it does not place the
        // call.
        assertEquals("tel:400-000-0001", dial.getDataString());

        SuggestionActivity feedback = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的意见", lastToast());
        // An empty submission shows a toast and must start nothing, so the next started intent is
        // null.
        assertNull(nextStarted());
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("希望增加更多产品");
        feedback.findViewById(R.id.tv_submit).performClick();
        Intent chooser = nextStarted();
        // The feedback is handed to a chooser, and the actual send intent is wrapped inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("希望增加更多产品", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Drags upward from 10 px above the bottom edge, 100 px and then 600 px within 30 ms. It does
     * not run the looper itself; callers follow it with await.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void newsListLoadsPageByPageAndOpensAnItem() {
        FinancingNewsActivity news = Robolectric.buildActivity(FinancingNewsActivity.class).setup().get();
        assertEquals("投资资讯", ((TextView) news.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = news.findViewById(R.id.rv_earn);
        // The first page has ten items, and at least one must be laid out before scrolling.
        await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        list.scrollToPosition(9);
        await(() -> !list.canScrollVertically(1));
        // The drag goes to the refresh layout, which owns load-more, not to the list inside it.
        pullUp((SmartRefreshLayout) news.findViewById(R.id.refreshLayout));
        // Loading the next page adds two items: 10 becomes 12.
        await(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        // After scrolling back, child 0 may still be a row other than the first, so the wait
        // checks its adapter position is 0 before tapping.
        await(() -> list.getChildAt(0) != null && list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("如何挑选适合自己的理财产品", ((NewsBean.InfoBean) detail.getParcelableExtra("bean")).getTitle());
    }

    @Test
    public void activityCentreLoadsAllPages() {
        PromotionActivity centre = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        assertEquals("活动中心", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = centre.findViewById(R.id.mRv);
        // Six items are five activities plus the footer row.
        await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        assertEquals("理财节狂欢", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Scrolling to the footer asks for page 2: the last 2 of 7 activities, then the end footer
        list.scrollToPosition(5);
        // Page two adds the last two activities and swaps in the end footer: 5 + 2 + 1 = 8.
        await(() -> list.getAdapter().getItemCount() == 8);
    }
}
