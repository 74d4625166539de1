/*
 * Opens the product detail screen for product "1002" after the signed-in user has bought into it.
 * The test checks the headline figures, the FAQ tab's web page, the investor count tab and the
 * return calculator dialog. It then checks that the buy button routes by login state: to the
 * purchase screen when signed in, and to login once the static login flag is cleared.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.trade.SnappedActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends EarnTest {

    @Test
    public void detailShowsFiguresTabsInvestorsAndTheCalculator() throws Exception {
        investor(2000);
        // Records a purchase of 100_000 on product "1002" first, so the figures and investor count
        // reflect an existing investment.
        bought("1002", 100_000);
        EarnProductDetailActivity screen = Robolectric.buildActivity(EarnProductDetailActivity.class,
                new Intent().putExtra("bean", product("1002"))).setup().get();
        assertEquals("季季盈90天", text(screen, R.id.he));
        assertEquals("8.50", text(screen, R.id.percent));
        assertEquals("100", text(screen, R.id.beagin));
        // The expected progress of 23 is the value the screen derives from the product bean passed
        // in the intent.
        assertEquals(23, ((ProgressBar) screen.findViewById(R.id.progressBar1)).getProgress());
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("常见问题", tabs.getTabAt(1).getText().toString());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The FAQ fragment is fetched from the pager's adapter after selecting page 1; its view
        // appears only once the pager has created it, hence the wait.
        Fragment faq = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> faq.getView() != null);
        WebView web = faq.getView().findViewById(R.id.web);
        assertEquals(ApiUrls.scheme + ApiUrls.detailQaUrl, shadowOf(web).getLastLoadedUrl());
        pager.setCurrentItem(2);
        // The investors page fills in asynchronously. The wait needs both the view to exist and
        // its text to have its final "已有" prefix, so the count assertion can then follow the
        // pattern.
        waitFor(() -> screen.findViewById(R.id.person) != null && text(screen, R.id.person).startsWith("已有"));
        assertTrue(text(screen, R.id.person), text(screen, R.id.person).matches("已有\\d+人投资"));

        screen.findViewById(R.id.calculator_w).performClick();
        Dialog calculator = ShadowDialog.getLatestDialog();
        assertEquals("90天", text(calculator, R.id.calculator_day));
        // Both amounts are computed by the dialog for the product's 90-day term; the test pins
        // them to two decimals with a ¥ sign.
        assertEquals("¥209.58", text(calculator, R.id.calculator_yuqi));
        assertEquals("¥7.39", text(calculator, R.id.calculator_huoqi));

        screen.findViewById(R.id.gushou_snapped_text).performClick();
        assertStarted(SnappedActivity.class, nextStarted());
        // Clearing the static flag makes the same tap take the login route, without rebuilding the
        // screen.
        BaseApplication.isLoggedIn = false;
        screen.findViewById(R.id.gushou_snapped_text).performClick();
        assertStarted(LoginActivity.class, nextStarted());
    }
}
