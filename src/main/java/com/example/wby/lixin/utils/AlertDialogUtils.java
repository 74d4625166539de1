/*
 * Builds one custom AlertDialog when constructed and routes its two buttons to abstract callbacks.
 * A subclass implements onConfirm and onCancel, then calls show with the title, message and button
 * texts.
 */
package com.example.wby.lixin.utils;

import android.content.Context;
import android.view.View;

import com.example.wby.lixin.view.AlertDialog;

public abstract class AlertDialogUtils {
    private AlertDialog dialog;

    public AlertDialogUtils(Context context) {
        dialog = new AlertDialog(context).builder();
    }

    /**
     * Each call re-sets the texts on the same dialog built in the constructor, so repeated calls
     * reuse one dialog rather than creating new ones.
     */
    public void show(String title, String content, String sureBtn, String cancelBtn) {
        dialog.setTitle(title)
                .setMsg(content)
                .setPositiveButton(sureBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirm();
                    }
                })
                .setNegativeButton(cancelBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancel();
                    }
                })
                .show();
    }

    protected abstract void onConfirm();

    protected abstract void onCancel();
}
