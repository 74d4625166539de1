// Stand-in for the RollViewPager library (not served by any registry): only the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

/**
 * A pager that turns to the next page every play delay (wrapping round to the first), stands
 * still while touched or paused, and shows a dot per page at its bottom.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            nextPage();
        }
    };
    private ColorPointHintView hintView;
    private int playDelay = 3000;
    private boolean paused;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint();
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        showFirstPage();
    }

    public void setHintView(ColorPointHintView view) {
        if (hintView != null) {
            removeView(hintView);
        }
        hintView = view;
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (hintView != null) {
            hintView.setPadding(left, top, right, bottom);
        }
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedule();
    }

    /** Stops turning pages. */
    public void pause() {
        paused = true;
        handler.removeCallbacks(turnPage);
    }

    /** Turns pages again. */
    public void resume() {
        paused = false;
        schedule();
    }

    /** Goes to the first page (in the middle of a looping adapter's copies) and restarts the hint. */
    public void showFirstPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter && ((LoopPagerAdapter) adapter).getRealCount() > 1) {
            int realCount = ((LoopPagerAdapter) adapter).getRealCount();
            int middle = adapter.getCount() / 2;
            viewPager.setCurrentItem(middle - middle % realCount, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
        if (hintView != null) {
            hintView.initView(realCount());
        }
        showHint();
        schedule();
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void showHint() {
        int count = realCount();
        if (hintView != null && count > 0) {
            hintView.setCurrent(viewPager.getCurrentItem() % count);
        }
    }

    private void schedule() {
        handler.removeCallbacks(turnPage);
        if (!paused && isAttachedToWindow() && realCount() > 1) {
            handler.postDelayed(turnPage, playDelay);
        }
    }

    private void nextPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        int next = viewPager.getCurrentItem() + 1;
        if (adapter != null && next < adapter.getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            showFirstPage();
            return;
        }
        schedule();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }
}
