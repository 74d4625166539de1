/*
 * Builds every titled screen in one fixed order: base layout, title text, back button, subclass
 * content in fl_content, ButterKnife binding, then the three init hooks.
 */
package com.example.wby.lixin.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;

import butterknife.ButterKnife;

/**
 * A screen with the app's title bar (back arrow and title) above the subclass's content.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {

    /**
     * This layout is inflated and attached into fl_content before any init hook runs.
     */
    public abstract int getContentLayoutId();

    public abstract String getTitleText();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The content goes in before ButterKnife.bind, so fields bound to views in the subclass
        // layout are found.
        LayoutInflater.from(this).inflate(getContentLayoutId(), (ViewGroup) findViewById(R.id.fl_content));
        ButterKnife.bind(this);
        // Data comes first, then views, then listeners, so views set up in initView are ready in
        // initListeners.
        initData();
        initView();
        initListeners();
    }
}
