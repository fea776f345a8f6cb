/*
 * Bottom-anchored, full-width action sheet for acting on a group member: remove, mute temporarily
 * or forever, or lift a mute. The constructor only stores the context and operation type; the
 * layout, window size and visible mute rows are settled in onCreate. Chained setters register one
 * listener per action. Every button routes to onClick, which calls the matching listener when one
 * is set and then dismisses. Because onClick reads the listener fields at click time, the setters
 * take effect whether called before or after show.
 */
package com.yh.jiran.custom.dialog.member;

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
import com.yh.jiran.custom.dialog.member.callback.MemberOperationType;
import com.yh.jiran.custom.dialog.member.callback.MuteClickListener;
import com.yh.jiran.custom.dialog.member.callback.MuteRelieveClickListener;
import com.yh.jiran.custom.dialog.member.callback.RemoveClickListener;
import com.yh.ui.utils.DimenUtil;

public class GroupMemberOperateDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    /**
     * Set at construction and read once in init to toggle the mute rows.
     */
    private MemberOperationType mType;

    private RemoveClickListener mRemoveListener;
    private MuteClickListener mMuteListener;
    private MuteRelieveClickListener mRelieveListener;

    private AppCompatTextView tvRemove;
    private AppCompatTextView tvMuteTemp;
    private AppCompatTextView tvMuteForever;
    private AppCompatTextView tvMuteRelieveMute;
    private AppCompatTextView tvCancel;

    public GroupMemberOperateDialog(@NonNull Context context, MemberOperationType type) {
        super(context, R.style.ShareDialogStyle);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_member_operate_layout);

        init();
    }

    /**
     * Runs from onCreate, so the views and window settings exist only once the dialog is created.
     */
    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width combined with bottom gravity makes the sheet span the bottom edge.
        params.width = DimenUtil.getScreenWidth(mContext);
        window.setAttributes(params);

        tvRemove = findViewById(R.id.tv_remove);
        View divider3 = findViewById(R.id.divider_mute_3);
        tvMuteTemp = findViewById(R.id.tv_mute_3);
        View divider7 = findViewById(R.id.divider_mute_forever);
        tvMuteForever = findViewById(R.id.tv_mute_forever);
        View dividerRelieveMute = findViewById(R.id.divider_relieve_mute);
        tvMuteRelieveMute = findViewById(R.id.tv_relieve_mute);
        tvCancel = findViewById(R.id.tv_cancel);

        // All five buttons share this dialog as their listener; onClick tells them apart by view
        // id.
        tvRemove.setOnClickListener(this);
        tvMuteTemp.setOnClickListener(this);
        tvMuteForever.setOnClickListener(this);
        tvMuteRelieveMute.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // MUTE shows both mute rows and hides the lift-mute row; RELIEVE_MUTE does the reverse.
        // Any other type keeps the layout's own visibility, as do the remove and cancel rows in
        // every case.
        switch (mType) {
            case MUTE:
                divider3.setVisibility(View.VISIBLE);
                tvMuteTemp.setVisibility(View.VISIBLE);
                divider7.setVisibility(View.VISIBLE);
                tvMuteForever.setVisibility(View.VISIBLE);
                dividerRelieveMute.setVisibility(View.GONE);
                tvMuteRelieveMute.setVisibility(View.GONE);
                break;

            case RELIEVE_MUTE:
                divider3.setVisibility(View.GONE);
                tvMuteTemp.setVisibility(View.GONE);
                divider7.setVisibility(View.GONE);
                tvMuteForever.setVisibility(View.GONE);
                dividerRelieveMute.setVisibility(View.VISIBLE);
                tvMuteRelieveMute.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listeners are optional; without one, that button simply dismisses.
     */
    public GroupMemberOperateDialog remove(RemoveClickListener callback) {
        mRemoveListener = callback;
        return this;
    }

    public GroupMemberOperateDialog mute(MuteClickListener callback) {
        mMuteListener = callback;
        return this;
    }

    public GroupMemberOperateDialog relieveMute(MuteRelieveClickListener callback) {
        mRelieveListener = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remove:
                if (mRemoveListener != null) {
                    // The listener gets this dialog before dismiss runs, so it can still use the
                    // dialog.
                    mRemoveListener.remove(this);
                }
                dismiss();
                break;

            // The tv_mute_3 row triggers the temporary mute callback.
            case R.id.tv_mute_3:
                if (mMuteListener != null) {
                    mMuteListener.temp(this);
                }
                dismiss();
                break;

            case R.id.tv_mute_forever:
                if (mMuteListener != null) {
                    // One MuteClickListener serves both mute rows, told apart by temp versus
                    // forever.
                    mMuteListener.forever(this);
                }
                dismiss();
                break;

            case R.id.tv_relieve_mute:
                if (mRelieveListener != null) {
                    mRelieveListener.relieve(this);
                }
                dismiss();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
