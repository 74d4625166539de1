/*
 * Wraps a Dialog built from the load layout. builder() must run before any other method, because
 * it creates both the dialog and the message view that the others use.
 */
package com.example.wby.lixin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.utils.AppUtils;

/**
 * A small waiting dialog with a spinner and a message.
 */
public class LoadDialog {
    private final Context context;
    private Dialog dialog;
    private TextView message;

    public LoadDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call inflates a fresh view and a new dialog, replacing any earlier one. It returns
     * this, so a call can be chained straight into show() or setMessage().
     */
    public LoadDialog builder() {
        View view = AppUtils.inflate(R.layout.view_load_dialog);
        message = (TextView) view.findViewById(R.id.tv_load_msg);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        return this;
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
