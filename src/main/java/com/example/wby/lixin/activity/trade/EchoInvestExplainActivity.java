/*
 * Displays a static explanation layout whose only wired control is the title back button, which
 * onClick sends to the default back behavior.
 */
package com.example.wby.lixin.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;

public class EchoInvestExplainActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.echo_explain_layout);
        backButton=(ImageView)findViewById(R.id.title_back);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the title back id is handled; a click from any other id does nothing.
        switch (v.getId()){
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
