/*
 * Checks the VIP level screen, which builds its page from the level and total investment stored in
 * user preferences rather than fetching them first. It confirms the pager lands on the stored
 * level with the matching privileges and next threshold, and that the upgrade button opens the
 * rules screen with the correct tier range.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.user.VipLevelActivity;
import com.example.wby.lixin.activity.user.VipUpdateActivity;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends EarnTest {

    @Test
    public void levelScreenShowsTheLevelItsPrivilegesAndOpensTheUpgradeRules() throws Exception {
        investor(0);
        // Written after investor(0) so these values are the ones in place when the screen reads
        // them during setup.
        PreferenceUtils.putUserString("lixin", "level", "1");
        PreferenceUtils.putUserString("lixin", "totalinvest", "6000000");
        VipLevelActivity screen = Robolectric.buildActivity(VipLevelActivity.class).setup().get();
        // The expected text implies the stored total is scaled down by 100 and shown in
        // ten-thousands: 6000000 → 60000 → "6.00万元".
        assertEquals("6.00万元", text(screen, R.id.tv_total_invs));
        ViewPager pages = screen.findViewById(R.id.vp_grade_page);
        // The pager adapter and the privilege item views are created after setup, so the test
        // waits for both before asserting.
        waitFor(() -> pages.getAdapter() != null && screen.findViewById(R.id.vip_item_content) != null);
        // Level "1" selects pager page 1.
        assertEquals(1, pages.getCurrentItem());
        // Non-zero heights confirm the pager and upgrade button are actually laid out, not just
        // present.
        assertTrue(pages.getHeight() > 0 && screen.findViewById(R.id.vip_upgrade).getHeight() > 0);
        assertEquals("白银会员", text(screen, R.id.vip_grade_text));
        assertEquals("100万", text(screen, R.id.tv_next_invs));
        assertEquals(1, ((ProgressBar) screen.findViewById(R.id.progressbar)).getProgress());
        assertEquals("升级送20元本金券", text(screen, R.id.vip_item_content));
        assertEquals("投资享加息0.1%", text(screen, R.id.vip_item_content1));
        click(screen, R.id.vip_upgrade);
        Intent rules = nextStarted();
        assertStarted(VipUpdateActivity.class, rules);
        // The upgrade screen is built from the intent the button started, so it sees the same
        // extras the app passes.
        VipUpdateActivity update = Robolectric.buildActivity(VipUpdateActivity.class, rules).setup().get();
        assertEquals("5万≤投资金额(不包含现金券本金券)＜100万", text(update, R.id.vip_quan_text1));
    }
}
