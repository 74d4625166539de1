/*
 * Checks the card and coupon screens. Each coupon tab loads its own list. Tapping a coupon routes
 * by its kind: 新手体验金 opens NoviceExperienceActivity, while cash and capital coupons open
 * MainActivity with the extra wby set to licai. Tab pages are read through the pager's adapter
 * once their fragment has a view.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.CardExplainActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.activity.user.MyCardActivity;
import com.example.wby.lixin.activity.user.MyInvitePresentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends EarnTest {

    /**
     * Selecting the page lets the pager attach it; the method then waits until the fragment that
     * getItem returns for that index has a view, and a null view would never satisfy the wait.
     */
    private static View page(MyCardActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void couponTabsListUnusedUsedAndExpiredAndAUnusedCouponLeadsToTheProducts() throws Exception {
        investor(0);
        MyCardActivity screen = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("已失效", tabs.getTabAt(2).getText().toString());
        View unused = page(screen, 0);
        waitFor(() -> row(unused, "注册红包 满1000元可用") != null);
        assertNotNull(row(unused, "注册加息券"));
        View expired = page(screen, 2);
        waitFor(() -> row(expired, "限时红包") != null);
        View used = page(screen, 1);
        // keke is looked up in the whole activity, not in the used page's view.
        waitFor(() -> screen.findViewById(R.id.keke) != null);
        assertEquals("仅显示最近三个月的卡券哦~", text(screen, R.id.keke));

        row(unused, "新手体验金").performClick();
        assertStarted(NoviceExperienceActivity.class, nextStarted());
        row(unused, "注册红包 满1000元可用").performClick();
        Intent earnTab = nextStarted();
        assertStarted(MainActivity.class, earnTab);
        assertEquals("licai", earnTab.getStringExtra("wby"));
        // Opening MainActivity from a coupon also finishes the coupon screen.
        assertTrue(screen.isFinishing());
        click(screen, R.id.use);
        assertStarted(CardExplainActivity.class, nextStarted());
    }

    @Test
    public void invitePrizeCapitalCouponLeadsToTheEarnTab() throws Exception {
        investor(0);
        MyInvitePresentActivity prizes = Robolectric.buildActivity(MyInvitePresentActivity.class).setup().get();
        View root = prizes.getWindow().getDecorView();
        waitFor(() -> row(root, "注册抽奖 本金券") != null);
        row(root, "注册抽奖 本金券").performClick();
        Intent earnTab = nextStarted();
        assertStarted(MainActivity.class, earnTab);
        assertEquals("licai", earnTab.getStringExtra("wby"));
    }
}
