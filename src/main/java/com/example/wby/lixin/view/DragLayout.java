/*
 * Stacks two children, each the layout's full height, and moves them together through one
 * ViewDragHelper. Touches are intercepted and fed to the helper. While either child is dragged,
 * the other is shifted by the same amount. On release the dragged child slides to a snap position,
 * and computeScroll drives the frames of that slide. Layout puts the second child directly under
 * the first child's current top, so the drag position survives a relayout.
 */
package com.example.wby.lixin.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two full-height pages stacked vertically: dragging the first page up past a third of its height
 * brings the second one in (and tells the listener), dragging the second down brings the first
 * back.
 */
public class DragLayout extends ViewGroup {
    private final ViewDragHelper dragHelper;
    private View firstPage, secondPage;
    private OnNextPageListener nextPageListener;

    public interface OnNextPageListener {
        void onNextPage();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either page can be grabbed anywhere.
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // No clamping, so a page can be dragged to any top, even past its snap positions.
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The other page moves with the one being dragged.
                if (changedView == firstPage) {
                    // Shifting by the same dy keeps the second page's top exactly one height below
                    // the first page's top.
                    secondPage.offsetTopAndBottom(dy);
                } else {
                    firstPage.offsetTopAndBottom(dy);
                }
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int height = getHeight();
                int target;
                if (releasedChild == firstPage) {
                    // With a height of 900, the threshold is -300: a top of -301 sends the first
                    // page to -900 so the second fills the view, while a top of -300 snaps back to
                    // 0.
                    target = firstPage.getTop() < -height / 3 ? -height : 0;
                    // The listener is called at release, before the slide has finished.
                    if (target < 0 && nextPageListener != null) {
                        nextPageListener.onNextPage();
                    }
                } else {
                    // With a height of 900, a second page released below 300 slides down to 900,
                    // and the first page follows back to 0. Otherwise the second page settles at
                    // 0.
                    target = secondPage.getTop() > height / 3 ? height : 0;
                }
                // When a slide is needed, the redraw starts computeScroll, which keeps settling
                // frame by frame.
                if (dragHelper.smoothSlideViewTo(releasedChild, 0, target)) {
                    ViewCompat.postInvalidateOnAnimation(DragLayout.this);
                }
            }
        });
    }

    public void setNextPageListener(OnNextPageListener listener) {
        this.nextPageListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first two children become the pages, so the layout needs at least two.
        firstPage = getChildAt(0);
        secondPage = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starting from the first page's current top keeps a dragged or settled position instead
        // of resetting it to 0.
        int top = firstPage.getTop();
        firstPage.layout(0, top, r - l, top + (b - t));
        secondPage.layout(0, top + (b - t), r - l, top + 2 * (b - t));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
