/*
 * Keeps one line of text within the view's width. The size read at construction is the ceiling,
 * and refit steps a copy of the paint down one pixel at a time until the text fits, then applies
 * that size. Refitting happens on every text change and whenever the width changes.
 */
package com.example.wby.lixin.view.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView whose text shrinks, down from the size the layout gives, until it fits the
 * width (a coupon's amount).
 */
public class AutofitTextView extends TextView {
    private final float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // Read only once, so after a long text has shrunk the size, a shorter text can grow back
        // up to this ceiling.
        maxTextSize = getTextSize();
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing happens; onSizeChanged refits once a width
        // arrives.
        if (available <= 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // The size never drops below 1, even if the text still does not fit.
        while (size > 1 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }
}
