/*
 * Builds a full-width bottom share sheet whose two optional rows depend on the share type, then
 * turns each tap into a call on the listener registered for it. The sheet is dismissed before any
 * listener runs, so a listener that opens another screen or dialog does so with this one already
 * closing. Listeners are optional and chainable, and a tap on a row without one only closes the
 * sheet.
 */
package com.yh.jiran.custom.dialog.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

/**
 * The share sheet: WeChat, Moments, QQ and Weibo, copy the link and make the picture, plus
 * "forward into a star" for a dynamic (WITH_STAR) or "send to a chat" for a group (SHARE_GROUP,
 * SHARE_PRIVATE_GROUP). Each choice calls its listener, if set, and closes the sheet.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * NORMAL shows neither extra row, WITH_STAR adds the forward row, and both group types add the
     * contact row.
     */
    public enum JrShareType {
        NORMAL, WITH_STAR, SHARE_GROUP, SHARE_PRIVATE_GROUP
    }

    /**
     * Receives the platform of the tapped row; the four social rows share this one listener.
     */
    public interface OnShareLinkListener {
        void share(PlatformType platformType);
    }

    public interface OnCopyListener {
        void copy();
    }

    public interface OnMakeListener {
        void make();
    }

    private final JrShareType mType;
    private OnShareLinkListener mShare;
    private OnCopyListener mCopy;
    private OnMakeListener mMake;
    private OnForwardClickListener mForward;
    private OnContactClickListener mContact;

    public ShareDialog(@NonNull Context context, JrShareType type) {
        super(context, R.style.ShareDialogStyle);
        mType = type;
    }

    public ShareDialog share(OnShareLinkListener listener) {
        mShare = listener;
        return this;
    }

    public ShareDialog copyLink(OnCopyListener listener) {
        mCopy = listener;
        return this;
    }

    public ShareDialog makePic(OnMakeListener listener) {
        mMake = listener;
        return this;
    }

    public ShareDialog forward(OnForwardClickListener listener) {
        mForward = listener;
        return this;
    }

    public ShareDialog contact(OnContactClickListener listener) {
        mContact = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtil.getScreenWidth(getContext());
        window.setAttributes(params);

        // For example, SHARE_PRIVATE_GROUP gives group = true, so contact shows and forward, which
        // is tied to WITH_STAR only, is hidden. The two rows never show together.
        boolean group = mType == JrShareType.SHARE_GROUP || mType == JrShareType.SHARE_PRIVATE_GROUP;
        findViewById(R.id.tv_forward).setVisibility(mType == JrShareType.WITH_STAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_contact).setVisibility(group ? View.VISIBLE : View.GONE);
        int[] ids = {R.id.tv_wechat, R.id.tv_moments, R.id.tv_qq, R.id.tv_weibo, R.id.tv_forward,
                R.id.tv_contact, R.id.tv_copy_link, R.id.tv_make_pic, R.id.tv_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every row, cancel included, closes the sheet whatever follows.
        // Cancel matches no case below and so does nothing more.
        dismiss();
        switch (v.getId()) {
            // Each social row maps to a fixed PlatformType passed to the one share listener.
            case R.id.tv_wechat:
                toShare(PlatformType.WEICHAT);
                break;
            case R.id.tv_moments:
                toShare(PlatformType.WEICHAT_MOMENTS);
                break;
            case R.id.tv_qq:
                toShare(PlatformType.QQ);
                break;
            case R.id.tv_weibo:
                toShare(PlatformType.SINA_WEIBO);
                break;
            case R.id.tv_forward:
                if (mForward != null) mForward.forward();
                break;
            case R.id.tv_contact:
                if (mContact != null) mContact.contact();
                break;
            case R.id.tv_copy_link:
                if (mCopy != null) mCopy.copy();
                break;
            case R.id.tv_make_pic:
                if (mMake != null) mMake.make();
                break;
        }
    }

    /**
     * Keeps the null check in one place for the four platform rows.
     */
    private void toShare(PlatformType type) {
        if (mShare != null) mShare.share(type);
    }
}
