/*
 * Puts one FgFinancing into the zanwei container of the title-bar screen, which the base class has
 * already inflated by the time initView runs.
 */
package com.example.wby.lixin.activity.discover;

import com.example.wby.lixin.R;
import com.example.wby.lixin.base.BaseTitleActivity;
import com.example.wby.lixin.fragment.discover.FgFinancing;

/**
 * The news list of the discover page: hosts FgFinancing under a title bar.
 */
public class FinancingNewsActivity extends BaseTitleActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.zanwei;
    }

    @Override
    public String getTitleText() {
        return "投资资讯";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // After re-creation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second list over it.
        if (getSupportFragmentManager().findFragmentById(R.id.zanwei) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.zanwei, new FgFinancing()).commit();
        }
    }

    @Override
    protected void initListeners() {
    }
}
