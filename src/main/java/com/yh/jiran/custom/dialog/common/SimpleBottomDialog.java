/*
 * Builds a full-width sheet pinned to the bottom of the screen with one labelled action row and a
 * cancel row. The caller sets the label in the constructor and the action through operate before
 * show, since onCreate reads the label.
 */
package com.yh.jiran.custom.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

/**
 * A bottom sheet with one action, named by the text given, and cancel. The action hands the
 * dialog to its listener, which dismisses it.
 */
public class SimpleBottomDialog extends Dialog {

    public interface OnOperateListener {
        void operate(Dialog dialog);
    }

    private final String mText;
    private OnOperateListener mListener;

    public SimpleBottomDialog(@NonNull Context context, String text) {
        super(context, R.style.ShareDialogStyle);
        mText = text;
    }

    /**
     * Returns this so the call chains after the constructor. The click reads the field when
     * tapped, so a listener set after onCreate is still used.
     */
    public SimpleBottomDialog operate(OnOperateListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_bottom_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimenUtil.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        AppCompatTextView tvOperate = findViewById(R.id.tv_operate);
        tvOperate.setText(mText);
        // With a listener the dialog stays open until the listener dismisses it; with none the tap
        // only closes it.
        tvOperate.setOnClickListener(v -> {
            if (mListener != null) mListener.operate(this);
            else dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
