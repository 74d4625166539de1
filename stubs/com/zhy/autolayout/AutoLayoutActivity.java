// Stand-in for the AutoLayout library (not served by any registry): only the members this app calls.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** Base activity of the app's screens; layouts are used as written, without screen scaling. */
public class AutoLayoutActivity extends AppCompatActivity {
}
