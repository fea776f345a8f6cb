/*
 * Builds a member menu whose collect row's label follows the collect flag, and whose delete row
 * shows only when the dynamic is the user's own. All three rows report to one CommonCallback, set
 * with perform before the tap.
 */
package com.yh.jiran.custom.dialog.dynamic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.ui.utils.DimenUtil;

/**
 * The bottom menu of a dynamic for a plain member: collect or remove the collect, delete (only on
 * one's own dynamic) and cancel. Each choice goes to the CommonCallback, which dismisses.
 */
public class MemberDialog extends Dialog implements View.OnClickListener {

    private final boolean mMine;
    private final boolean mCollect;
    private CommonCallback mCallback;

    public MemberDialog(@NonNull Context context, boolean mine, boolean collect) {
        super(context, R.style.ShareDialogStyle);
        mMine = mine;
        mCollect = collect;
    }

    public MemberDialog perform(CommonCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_member_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtil.getScreenWidth(getContext());
        window.setAttributes(params);

        AppCompatTextView tvCollect = findViewById(R.id.tv_collect);
        tvCollect.setText(mCollect ? "取消收藏" : "收藏");
        // Delete is hidden rather than removed, so it keeps its listener, but a GONE view never
        // receives the tap.
        findViewById(R.id.tv_delete).setVisibility(mMine ? View.VISIBLE : View.GONE);
        tvCollect.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a callback every row just closes the menu. With one, nothing here dismisses, so
        // the callback must do it or the menu stays open.
        if (mCallback == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_collect:
                mCallback.onCollect(this);
                break;
            case R.id.tv_delete:
                mCallback.onDelete(this);
                break;
            // Cancel and any unmatched id both go to onCancel.
            default:
                mCallback.onCancel(this);
                break;
        }
    }
}
