/*
 * Drives the earn tab's product list through touch gestures and checks its paging and tap routing
 * against the test backend. A helper synthesises a vertical drag and then advances the main looper
 * clock so refresh and load-more callbacks can run. The backend is reset per test, so item counts
 * depend only on what each test adds. Both tests open MainActivity on the "licai" tab through the
 * "wby" extra.
 */
package com.example.wby.lixin.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.earn.EarnFragment;
import com.example.wby.lixin.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends EarnTest {

    /** The main screen opens on the home tab first; its once-a-process pop-up notices are not this job's. */
    @Before
    public void popUpsAlreadyShown() {
        // Cleared before each test so no notice dialog is created while the earn tab loads.
        AppState.FeatureFlags.popNoticesPending = false;
    }

    /** Drags a finger vertically over the view by dy pixels. */
    private static void pull(View view, float dy) {
        // All event times are offsets from one base time, so the gesture reads as a single
        // continuous drag.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten move events, each advancing dy/10. For dy = -600 the finger goes up 60 px every 10
        // ms, and it lifts at 120 ms at y + dy.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Advances the looper's clock by one second so animations and delayed posts triggered by
        // the release actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void earnTabLoadsMoreRefreshesAndOpensTheTappedProduct() throws Exception {
        // Resets the shared backend so products added by other tests do not change the counts
        // expected here.
        server.Backend.reset();
        investor(0);
        // Adds eight products to the backend, enough that the list has a second page to load.
        moreProducts(8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "licai")).setup().get();
        EarnFragment earn = (EarnFragment) main.getSupportFragmentManager().findFragmentByTag("licai");
        View refresh = earn.getView().findViewById(R.id.refreshLayout);
        RecyclerView list = earn.getView().findViewById(R.id.rv_earn);
        // The newcomer product heads the first page of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        // Loading more is only triggered at the bottom, so the drag waits until the list can no
        // longer scroll down.
        waitFor(() -> !list.canScrollVertically(1));
        // A negative dy drags upward past the end, which appends the next page: 11 items become
        // 13.
        pull(refresh, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        // At the top, a downward drag refreshes, which replaces the list with the first page
        // again, back to 11.
        pull(refresh, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 1 is the first regular product, because position 0 holds the newcomer product.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("月月盈30天", ((TextView) first.findViewById(R.id.tv_titile)).getText().toString());
        first.performClick();
        Intent detail = nextStarted();
        assertStarted(EarnProductDetailActivity.class, detail);
        assertEquals("1001", detail.<ProductBean>getParcelableExtra("bean").getId());
    }

    @Test
    public void soldOutProductsStayClosedAndGuestsAreSentToLogin() throws Exception {
        server.Backend.reset();
        investor(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "licai")).setup().get();
        RecyclerView root = main.findViewById(R.id.rv_earn);
        // Without extra products the backend's list has five items; the sold-out one is reached by
        // scrolling to the last position.
        waitFor(() -> root.getAdapter().getItemCount() == 5);
        root.scrollToPosition(4);
        waitFor(() -> row(root, "双月盈60天") != null);
        row(root, "双月盈60天").performClick();
        // Tapping a sold-out product only shows a toast and does not open detail.
        assertEquals("该产品已售罄", lastToast());
        // Once signed out, the same tap goes to login instead of the toast.
        BaseApplication.isLoggedIn = false;
        row(root, "双月盈60天").performClick();
        assertStarted(LoginActivity.class, nextStarted());
    }
}
