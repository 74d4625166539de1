/*
 * Shows a crash notice built from the exception extra of the launching intent; the close image and
 * the back key both just finish the screen. Exception text containing jiagu gets a fixed message,
 * and any other text is shown after a fixed notice.
 */
package com.example.wby.lixin.activity.function;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;

/**
 * 崩溃提示界面
 */

public class CrashActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crash);
        ImageView close = (ImageView) findViewById(R.id.close);
        TextView text = (TextView) findViewById(R.id.text);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The exception extra must be present, since contains is called on it directly.
        if (getIntent().getStringExtra("exception").contains("jiagu")) {
            text.setText("应用相关加固部分出现了崩溃，希望您可以在360以外的平台重新下载本应用来使用");
        } else {
            text.setText("应用不小心发生了崩溃\n快通知程序员修复啦~\n" + getIntent().getStringExtra("exception"));
        }
    }
}
