package com.yh.jiran.custom.dialog.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The app's confirm dialog: a title, a message and up to two buttons, set in a chain and shown
 * with show(). positive() and negative() give the buttons their usual words; negative() only
 * closes the dialog.
 */
public class JrDialog {

    private final AlertDialog.Builder mBuilder;

    public JrDialog(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public JrDialog title(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public JrDialog message(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public JrDialog positive(DialogInterface.OnClickListener listener) {
        return withPositive("确定", listener);
    }

    public JrDialog negative() {
        return withNegative("取消", (dialog, which) -> dialog.dismiss());
    }

    public JrDialog withPositive(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public JrDialog withNegative(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog show() {
        return mBuilder.show();
    }
}
