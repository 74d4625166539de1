/*
 * On a tap of submit, reads the typed opinion and rejects an empty one with a toast. Otherwise it
 * hands the text, with a fixed subject, to whichever app the user picks in a chooser.
 */
package com.example.wby.lixin.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.wby.lixin.R;
import com.example.wby.lixin.base.BaseTitleActivity;
import com.example.wby.lixin.utils.ToastUtils;

/**
 * 意见反馈: the user writes an opinion and sends it with an app of their choice (the app has no
 * feedback service of its own).
 */
public class SuggestionActivity extends BaseTitleActivity {
    /**
     * Bound in initView, which the base class runs before initListeners, so the click handler
     * finds it set.
     */
    private EditText contentEdit;

    @Override
    public int getContentLayoutId() {
        return R.layout.ac_suggestion;
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        contentEdit = (EditText) findViewById(R.id.et_suggestion);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces or newlines counts as empty and
                // ends at the toast.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入您的意见");
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "意见反馈").putExtra(Intent.EXTRA_TEXT, content);
                // The chooser appears on every tap, even when the user has set a default app for
                // sending text.
                startActivity(Intent.createChooser(send, "发送反馈"));
            }
        });
    }
}
