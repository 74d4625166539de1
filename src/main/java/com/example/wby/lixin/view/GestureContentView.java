package com.example.wby.lixin.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The square gesture pad: a 3×3 grid of points as large as the container it is put in allows,
 * centred in it, with the GestureDrawline that draws and checks the pattern.
 */
public class GestureContentView extends ViewGroup {
    private final GestureDrawline drawline;

    /**
     * @param isVerify true to check a drawn pattern against passWord, false to hand each pattern
     *                 on through onGestureCodeInput (setting a new one)
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureListener callBack) {
        super(context);
        drawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(drawline);
    }

    /** Shows the pad inside the given container. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Clears the drawn pattern after delayMillis (0: at once). */
    public void clearDrawlineState(long delayMillis) {
        drawline.clearDrawlineState(delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, size);
        int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        drawline.measure(exact, exact);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = drawline.getMeasuredWidth();
        int left = (r - l - size) / 2;
        drawline.setCellSize(size / 3f);
        drawline.layout(left, 0, left + size, size);
    }
}
