package com.example.wby.lixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the nine points of a gesture pattern and the line the finger draws through them. The
 * pattern is the string of the touched points' numbers ("1" to "9", left to right, top to bottom).
 * In verify mode it is compared with the saved code, otherwise it is handed on as input.
 */
public class GestureDrawline extends View {

    /** What a gesture screen hears from the pattern view; each screen overrides the calls it needs. */
    public static abstract class GestureListener {
        /** A finger went down on the view. */
        public void onPatternStart() {
        }

        /** The drawn line was cleared. */
        public void onPatternReset() {
        }

        /** A pattern was drawn (setting mode). */
        public void onGestureCodeInput(String inputCode) {
        }

        /** The drawn pattern equals the saved code (verify mode). */
        public void onCheckedSuccess() {
        }

        /** The drawn pattern differs from the saved code (verify mode). */
        public void onCheckedFail() {
        }
    }

    private final boolean isVerify;
    private final String savedCode;
    private final GestureListener listener;
    /** Centres of the nine points, x then y, set by GestureContentView once its size is known. */
    private final float[][] centers = new float[9][2];
    private float cellSize;
    private final List<Integer> selected = new ArrayList<>();
    private float fingerX, fingerY;
    private boolean drawing;
    /** True while a wrong pattern stays on screen; touches are ignored until it is cleared. */
    private boolean showingError;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureDrawline(Context context, boolean isVerify, String savedCode, GestureListener listener) {
        super(context);
        this.isVerify = isVerify;
        this.savedCode = savedCode;
        this.listener = listener;
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    void setCellSize(float cell) {
        cellSize = cell;
        for (int i = 0; i < 9; i++) {
            centers[i][0] = cell * (i % 3 + 0.5f);
            centers[i][1] = cell * (i / 3 + 0.5f);
        }
    }

    private String code() {
        StringBuilder code = new StringBuilder();
        for (int index : selected) {
            code.append(index + 1);
        }
        return code.toString();
    }

    private void touchPoint(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centers[i][0], dy = y - centers[i][1];
            if (!selected.contains(i) && dx * dx + dy * dy <= cellSize * cellSize / 9) {
                selected.add(i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showingError) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                drawing = true;
                listener.onPatternStart();
                touchPoint(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (selected.isEmpty()) {
                    break;
                }
                if (isVerify) {
                    if (code().equals(savedCode)) {
                        listener.onCheckedSuccess();
                    } else {
                        listener.onCheckedFail();
                    }
                } else {
                    listener.onGestureCodeInput(code());
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Clears the drawn pattern after delayMillis; while waiting, the pattern is shown as wrong.
     */
    public void clearDrawlineState(long delayMillis) {
        if (delayMillis > 0) {
            showingError = true;
            invalidate();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showingError = false;
                selected.clear();
                invalidate();
                listener.onPatternReset();
            }
        }, delayMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineColor = AppUtils.getColor(showingError ? R.color.red : R.color.blue);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(on ? lineColor : AppUtils.getColor(R.color.word));
            canvas.drawCircle(centers[i][0], centers[i][1], cellSize / 4, paint);
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(cellSize / 20);
        for (int i = 1; i < selected.size(); i++) {
            float[] from = centers[selected.get(i - 1)], to = centers[selected.get(i)];
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        if (drawing && !selected.isEmpty()) {
            float[] last = centers[selected.get(selected.size() - 1)];
            canvas.drawLine(last[0], last[1], fingerX, fingerY, paint);
        }
    }
}
