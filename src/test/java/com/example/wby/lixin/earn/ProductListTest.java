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
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.earn.EarnFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends EarnTest {

    /** Drags a finger vertically over the view by dy pixels. */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void earnTabLoadsMoreRefreshesAndOpensTheTappedProduct() throws Exception {
        investor(0);
        moreProducts(8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("wby", "licai")).setup().get();
        EarnFragment earn = (EarnFragment) main.getSupportFragmentManager().findFragmentByTag("licai");
        View refresh = earn.getView().findViewById(R.id.refreshLayout);
        RecyclerView list = earn.getView().findViewById(R.id.rv_earn);
        // The newcomer product heads the first page of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> !list.canScrollVertically(1));
        pull(refresh, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pull(refresh, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("月月盈30天", ((TextView) first.findViewById(R.id.tv_titile)).getText().toString());
        first.performClick();
        Intent detail = nextStarted();
        assertStarted(EarnProductDetailActivity.class, detail);
        assertEquals("1001", detail.<ProductBean>getParcelableExtra("bean").getId());
    }
}
