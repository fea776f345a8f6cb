/*
 * The dialog is set up in a chain (constructor, sourceName, publish) and laid out in onCreate,
 * which runs when it is first shown, so both setters must be called before show to take effect. It
 * sits at the bottom at full screen width and opens the keyboard with it. The publish button
 * passes the trimmed text to the listener and does not close the dialog itself.
 */
package com.yh.jiran.custom.dialog.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

/**
 * The input bar for a comment, or for a reply (then the hint names the comment's author, set with
 * sourceName). Publishing hands the dialog and the entered text to the listener, which dismisses
 * it when the comment is saved.
 */
public class CommentDialog extends Dialog {

    private final boolean mReply;
    private String mSourceName;
    private OnCommentClickListener mListener;
    private AppCompatEditText edtComment;

    public CommentDialog(@NonNull Context context) {
        this(context, false);
    }

    /**
     * reply chooses the hint: true shows "回复 " plus mSourceName, false keeps the layout's own
     * hint.
     */
    public CommentDialog(@NonNull Context context, boolean reply) {
        super(context, R.style.ShareDialogStyle);
        mReply = reply;
    }

    public CommentDialog sourceName(String name) {
        mSourceName = name;
        return this;
    }

    public CommentDialog publish(OnCommentClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // SOFT_INPUT_STATE_VISIBLE brings the keyboard up together with the dialog, so typing can
        // start at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set in pixels from the screen width, so the bar spans the whole screen
        // whatever width the style gives.
        params.width = DimenUtil.getScreenWidth(getContext());
        window.setAttributes(params);

        edtComment = findViewById(R.id.edt_comment);
        if (mReply) {
            // A null source name leaves just "回复 " as the hint.
            edtComment.setHint("回复 " + (mSourceName == null ? "" : mSourceName));
        }
        findViewById(R.id.tv_publish).setOnClickListener(v -> {
            if (mListener != null) {
                // Trimmed text means whitespace-only input arrives as ""; with no listener set,
                // the click does nothing.
                mListener.onPublish(this, edtComment.getText().toString().trim());
            }
        });
    }
}
