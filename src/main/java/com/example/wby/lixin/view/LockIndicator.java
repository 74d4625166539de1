/*
 * Draws nine circles in a 3×3 grid sized by the view's shorter side. A circle is filled blue when
 * its digit appears in the path, and outlined otherwise. Setting a path redraws the view.
 */
package com.example.wby.lixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;

/**
 * A small 3×3 preview of a gesture pattern: the points named in the path ("1" to "9") are filled.
 */
public class LockIndicator extends View {
    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // Null becomes empty, so onDraw never sees null and all nine points show as outlines.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            // Only whether a digit is present counts, not its order or repeats: "123" and "321"
            // fill the same top row.
            boolean on = path.contains(String.valueOf(i + 1));
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(AppUtils.getColor(on ? R.color.blue : R.color.word));
            // Index 4 lands at column 1, row 1, the centre point. The radius is a third of a cell,
            // so neighbouring circles never touch.
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 3, paint);
        }
    }
}
