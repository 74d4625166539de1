package com.example.wby.lixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The tab group of the assets screen: a RadioGroup usable from layouts.
 */
public class AutoRadioGroup extends RadioGroup {
    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
