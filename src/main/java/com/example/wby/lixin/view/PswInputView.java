/*
 * An EditText limited to six numeric password characters that draws its own face: a bordered box
 * split into six equal cells, with one dot centred in each cell typed so far. Every text change is
 * reported to the callback: complete, with the text, at length six, and incomplete at any other
 * length.
 */
package com.example.wby.lixin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The 6-digit trade password box: six cells, a dot per digit typed. The callback hears when all six
 * digits are in and when one is taken out again.
 */
public class PswInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallback inputCallBack;

    public interface InputCallback {
        void onInputIncomplete();

        void onInputComplete(String password);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps the text, so length() in onDraw never exceeds six and no dot falls
        // outside the box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setBackgroundColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#D8D8D8"));
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallback inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (inputCallBack == null) {
            return;
        }
        // Incomplete is also reported for each digit typed before the sixth. Changes made while no
        // callback is set are not reported later.
        if (text.length() == LENGTH) {
            inputCallBack.onInputComplete(text.toString());
        } else {
            inputCallBack.onInputIncomplete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 600 gives cells of 100, with dividers at 100 to 500 and dots at
        // x = 50, 150 and so on.
        float cell = (float) getWidth() / LENGTH;
        float height = getHeight();
        // The one-pixel inset keeps the 2-pixel stroke inside the view.
        canvas.drawRect(1, 1, getWidth() - 1, height - 1, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        for (int i = 0; i < length(); i++) {
            // The dot radius is an eighth of the smaller of cell width and height. super.onDraw is
            // not called, so the typed characters themselves are never drawn.
            canvas.drawCircle(cell * i + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
        }
    }
}
