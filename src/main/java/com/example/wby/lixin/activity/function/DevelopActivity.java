/*
 * Placeholder screen that shows only the zanwei layout; refresh, called on every resume, has an
 * empty body.
 */
package com.example.wby.lixin.activity.function;

import android.os.Bundle;

import com.example.wby.lixin.R;

public class DevelopActivity extends BaseActivity {
    String greeting = "helloworld";
    String mascot = "moneypig";


    public void refresh(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zanwei);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
