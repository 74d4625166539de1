/*
 * Shows the ac_contact_us layout under the shared title bar and, on a tap of the hotline row,
 * opens the dialler with the number from the home_hotline string resource already filled in.
 */
package com.example.wby.lixin.activity.discover;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.wby.lixin.R;
import com.example.wby.lixin.base.BaseTitleActivity;

/**
 * 联系我们: the service hotline; a tap hands the number to the dialler.
 */
public class ContactUsActivity extends BaseTitleActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.ac_contact_us;
    }

    @Override
    public String getTitleText() {
        return "联系我们";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.ll_hotline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number and the user still places the call, so the
                // app needs no call permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.home_hotline))));
            }
        });
    }
}
