/*
 * Places one FreeRecord_Fragment, given a "key" argument of "1", into the zanwei container of the
 * title-bar screen.
 */
package com.example.wby.lixin.activity.trade;

import android.os.Bundle;

import com.example.wby.lixin.R;
import com.example.wby.lixin.base.BaseTitleActivity;
import com.example.wby.lixin.fragment.homepage.FreeRecord_Fragment;

/**
 * The gift-order records (白拿记录): hosts FreeRecord_Fragment under a title bar.
 */
public class FreeRecordActivity extends BaseTitleActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.zanwei;
    }

    @Override
    public String getTitleText() {
        return "白拿记录";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // On re-creation the fragment manager already holds the restored fragment, so returning
        // here stops a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.zanwei) != null) return;
        FreeRecord_Fragment records = new FreeRecord_Fragment();
        Bundle arguments = new Bundle();
        // The arguments are set before the fragment is added, which the fragment API requires.
        arguments.putString("key", "1");
        records.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.zanwei, records).commit();
    }

    @Override
    protected void initListeners() {
    }
}
