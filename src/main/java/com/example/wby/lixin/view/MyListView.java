package com.example.wby.lixin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paged list of a product's investors.
 */
public class MyListView extends CustListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
