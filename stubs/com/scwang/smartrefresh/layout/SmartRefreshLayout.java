// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

/**
 * Holds one content child. Pulling the content down past the header height refreshes and calls
 * the refresh listener; pulling it up at its end loads more and calls the load-more listener.
 * The content stays moved aside, showing the header or footer, until the caller finishes.
 */
public class SmartRefreshLayout extends FrameLayout implements h {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private c refreshListener;
    private com.scwang.smartrefresh.layout.b.a loadmoreListener;
    private int state = IDLE;
    private boolean noMoreData;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addIndicator(Gravity.TOP);
        footer = addIndicator(Gravity.BOTTOM);
    }

    private TextView addIndicator(int gravity) {
        TextView indicator = new TextView(getContext());
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(INVISIBLE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return indicator;
    }

    /** Sets the refresh listener. */
    public void a(c listener) {
        refreshListener = listener;
    }

    /** Sets the load-more listener. */
    public void a(com.scwang.smartrefresh.layout.b.a listener) {
        loadmoreListener = listener;
    }

    /** Finishes refreshing. */
    public void m() {
        if (state == REFRESHING) {
            state = IDLE;
            settle(0);
        }
    }

    /** Marks that there is no more data: pulling up loads nothing until {@link #p()}. */
    public void o() {
        noMoreData = true;
        s();
    }

    /** Clears the no-more-data mark. */
    public void p() {
        noMoreData = false;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void s() {
        if (state == LOADING) {
            state = IDLE;
            settle(0);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop) {
            return refreshListener != null && !content.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return loadmoreListener != null && !noMoreData && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canPull(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull(dy);
                }
                if (dragging) {
                    move(dy > 0 ? Math.min(dy / 2, 2 * indicatorHeight) : Math.max(dy / 2, -2 * indicatorHeight));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void move(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (state == REFRESHING) {
            header.setText("正在刷新...");
        } else if (state == LOADING) {
            footer.setText("正在加载...");
        } else {
            header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
            footer.setText(offset <= -indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (offset >= indicatorHeight) {
            state = REFRESHING;
            settle(indicatorHeight);
            refreshListener.a_(this);
        } else if (offset <= -indicatorHeight) {
            state = LOADING;
            settle(-indicatorHeight);
            loadmoreListener.a(this);
        } else {
            settle(0);
        }
    }

    private void settle(final float target) {
        View content = content();
        if (content == null) {
            move(target);
            return;
        }
        content.animate().cancel();
        move(offset);
        content.animate().translationY(target).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                move(target);
            }
        });
    }
}
