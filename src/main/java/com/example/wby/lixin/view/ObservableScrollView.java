package com.example.wby.lixin.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A scroll view that tells its listener when scrolling has settled after the finger is lifted.
 * Nested, so a list inside it is measured in full.
 */
public class ObservableScrollView extends NestedScrollView {
    private static final int CHECK_DELAY = 100;
    private OnScrollStoppedListener onScrollStoppedListener;
    private int lastScrollY;

    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY == getScrollY()) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts watching the scroll position; the listener fires once it stays the same. */
    public void checkScrollStopped() {
        lastScrollY = getScrollY();
        removeCallbacks(scrollChecker);
        postDelayed(scrollChecker, CHECK_DELAY);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }
}
