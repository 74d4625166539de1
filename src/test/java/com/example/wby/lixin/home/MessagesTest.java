/*
 * Robolectric tests for the message screens. The first test reaches the notice centre from the
 * main screen's mine tab and checks its two tabs. The second opens each notice list kind and uses
 * its clear-all action. The third opens the message detail screen with each bean type. Content
 * arrives asynchronously, so the tests wait on view or preference state rather than asserting
 * straight away. Screens are chained by building the next activity from the intent the previous
 * one started.
 */
package com.example.wby.lixin.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.activity.index.NoticeActivity;
import com.example.wby.lixin.activity.index.NoticeListActivity;
import com.example.wby.lixin.bean.ActivityToastBean;
import com.example.wby.lixin.bean.DiscoverBean;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.bean.PushMessageBean;
import com.example.wby.lixin.bean.UserOwnMessagesBean;
import com.example.wby.lixin.fragment.homepage.NoticeGrxxFragment;
import com.example.wby.lixin.fragment.homepage.NoticePtdtFragment;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends HomeTest {

    /**
     * Finds the first fragment of the given type in the centre's support fragment manager and
     * returns its root view. When none is attached, it throws an AssertionError carrying the
     * type's simple name, so a missing tab fails loudly instead of handing back null.
     */
    private static <T extends Fragment> View page(NoticeActivity centre, Class<T> type) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void messageCentreShowsPlatformNoticesAndMarksAPersonalMessageRead() throws Exception {
        signedIn("abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored "message" flag must be true before the mine tab is opened, because the badge
        // visibility check below follows from it.
        await(() -> PreferenceUtils.getUserBooleanOrDefault("lixin", "message", false));
        click(main, R.id.tab_wd);
        await(() -> main.findViewById(R.id.tv_message_badge).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_notice);
        // The centre is built from the intent that tapping the notice entry started, so it gets
        // the same extras as the real launch.
        NoticeActivity centre = Robolectric.buildActivity(NoticeActivity.class, lastStarted()).setup().get();
        TabLayout tabs = centre.findViewById(R.id.tabLayout);
        assertEquals("平台公告", tabs.getTabAt(0).getText().toString());
        assertEquals("个人消息", tabs.getTabAt(1).getText().toString());
        RecyclerView notices = page(centre, NoticePtdtFragment.class).findViewById(R.id.rv);
        // Both conditions are needed because the title assertion reads child 0, which exists only
        // once a row has been bound into the list, not merely counted by the adapter.
        await(() -> notices.getAdapter().getItemCount() == 10 && notices.getChildCount() > 0);
        assertEquals("平台系统升级公告", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Selecting the second tab comes first; the personal-message fragment's list is looked up
        // only afterwards.
        tabs.getTabAt(1).select();
        RecyclerView messages = page(centre, NoticeGrxxFragment.class).findViewById(R.id.rv);
        await(() -> messages.getChildCount() > 0);
        // The wd_ drawable marks an unread row. The same row is expected to switch to grxxi_icon
        // once the detail screen has been opened.
        assertEquals(R.drawable.wd_grxxi_icon, icon(messages.getChildAt(0).findViewById(R.id.iv_icon)));
        messages.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row's message as a Parcelable under "bean".
        assertEquals("注册成功", ((UserOwnMessagesBean.UserOwnMessage) detail.getParcelableExtra("bean")).getTitle());
        assertEquals("欢迎加入，新手体验金已发放至您的账户。",
                text(Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get(), R.id.msg_detail_user));
        // This wait comes after the detail activity is built, and the row must then show the read
        // icon.
        await(() -> messages.getChildCount() > 0 && icon(messages.getChildAt(0).findViewById(R.id.iv_icon)) == R.drawable.grxxi_icon);
        // Switching to the home tab and back to mine makes the badge re-evaluate; with the only
        // personal message read, it is expected to be gone.
        click(main, R.id.tab_sy);
        click(main, R.id.tab_wd);
        await(() -> main.findViewById(R.id.tv_message_badge).getVisibility() == View.GONE);
    }

    @Test
    public void markAllReadMarksEachListAndRefreshesIt() throws Exception {
        signedIn("abc123");
        NoticeListActivity push = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("param_notice_list", "page_zygg")).setup().get();
        assertEquals("重要公告", ((TextView) push.findViewById(R.id.tv_title)).getText().toString());
        View pushes = push.findViewById(R.id.fl_content);
        await(() -> all(pushes, R.id.icon1).size() == 3);
        assertEquals(R.drawable.zygg_icon, icon(all(pushes, R.id.icon1).get(0)));
        // Checking the first and last of the three rows shows that clear-all reached the whole
        // list, not just the top row.
        push.findViewById(R.id.tv_clear).performClick();
        await(() -> {
            List<View> icons = all(pushes, R.id.icon1);
            return icons.size() == 3 && icon(icons.get(0)) == R.drawable.yd_zygg_icon && icon(icons.get(2)) == R.drawable.yd_zygg_icon;
        });

        NoticeListActivity own = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("param_notice_list", "page_grxx")).setup().get();
        View messages = own.findViewById(R.id.fl_content);
        await(() -> all(messages, R.id.iv_icon).size() == 1);
        assertEquals(R.drawable.wd_grxxi_icon, icon(all(messages, R.id.iv_icon).get(0)));
        own.findViewById(R.id.tv_clear).performClick();
        await(() -> all(messages, R.id.iv_icon).size() == 1 && icon(all(messages, R.id.iv_icon).get(0)) == R.drawable.grxxi_icon);
        // The stored unread count is kept as the string "0", not as a number.
        assertEquals("0", PreferenceUtils.getUserString("lixin", "userMessageCount"));

        NoticeListActivity platform = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("param_notice_list", "page_ptdt")).setup().get();
        assertEquals("平台动态", ((TextView) platform.findViewById(R.id.tv_title)).getText().toString());
        platform.findViewById(R.id.tv_clear).performClick();
        // The platform list is checked through the cached id string in "Facaicache", which must
        // end with ",12" after clear-all.
        await(() -> PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid", "").endsWith(",12"));
    }

    /**
     * Builds the detail screen directly from a bean, with no list screen in front of it.
     */
    private static MessageDetailActivity detail(Parcelable bean) {
        return Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    @Test
    public void messageDetailShowsEachKindOfMessage() {
        Gson gson = new Gson();
        // One JSON feeds every bean type. Body HTML sits under both "content" and "connet", so
        // each type finds it under whichever name it declares, and Gson ignores fields a class
        // does not declare.
        String json = "{\"id\":\"7\",\"title\":\"标题\",\"content\":\"<b>正文</b>\",\"connet\":\"<b>正文</b>\",\"titleUrl\":\"127.0.0.1/a.png\",\"insertTime\":0}";
        // Each row holds the bean, the expected tip text and the expected banner visibility. Only
        // the two investment-news types show the banner.
        Object[][] kinds = {
                {gson.fromJson(json, DiscoverBean.FinancialAdvisorysBean.class), "投资资讯详情", View.VISIBLE},
                {gson.fromJson(json, NewsBean.InfoBean.class), "投资资讯详情", View.VISIBLE},
                {gson.fromJson(json, PublicNoticeBean.PublicNoticeOpenListBean.class), "平台动态详情", View.GONE},
                {gson.fromJson(json, DiscoverBean.PublicNoticeBean.class), "平台动态详情", View.GONE},
                {gson.fromJson(json, PushMessageBean.InfoBean.PushMessageOpenListBean.class), "重要公告详情", View.GONE},
                {gson.fromJson(json, ActivityToastBean.PopNoticesBean.class), "最新公告", View.GONE},
        };
        for (Object[] kind : kinds) {
            MessageDetailActivity screen = detail((Parcelable) kind[0]);
            assertEquals(kind[1], text(screen, R.id.tip));
            assertEquals("标题", text(screen, R.id.msg_detail_title));
            // For these types the markup is rendered, so "<b>正文</b>" reads as "正文". Personal
            // messages below keep the raw HTML.
            assertEquals("正文", text(screen, R.id.msg_detail_user));
            assertEquals(kind[2], screen.findViewById(R.id.iv_banner).getVisibility());
        }
        // The quoted "7" becomes a bare 7, so the id reaches UserOwnMessage as a JSON number.
        MessageDetailActivity own = detail(gson.fromJson(json.replace("\"7\"", "7"), UserOwnMessagesBean.UserOwnMessage.class));
        assertEquals("个人消息详情", text(own, R.id.tip));
        assertEquals("<b>正文</b>", text(own, R.id.msg_detail_user));
    }
}
