/*
 * Wraps a Dialog built from view_alert_dialog. builder() must be called first: it inflates the
 * layout, keeps the title, message and two button views, and creates the Dialog that the setters
 * and show() use. Each setter returns this so calls chain, and the chain ends in show().
 */
package com.example.wby.lixin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;

/**
 * The app's own confirm dialog: a title, a message and up to two buttons, each closing it.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title, msg, positive, negative;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated through the application context with no parent. The Dialog itself is created
        // with the context passed to the constructor.
        View view = AppUtils.inflate(R.layout.view_alert_dialog);
        title = (TextView) view.findViewById(R.id.tv_title);
        msg = (TextView) view.findViewById(R.id.tv_msg);
        positive = (TextView) view.findViewById(R.id.btn_pos);
        negative = (TextView) view.findViewById(R.id.btn_neg);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(positive, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(negative, text, listener);
    }

    /**
     * A button is made visible only once it gets text here. Its click runs the caller's listener,
     * if any, and then always dismisses the dialog, so a listener never needs to close it.
     */
    private AlertDialog button(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
