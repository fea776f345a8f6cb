/*
 * Callback that receives the dialog and the entered text on publish.
 */
package com.yh.jiran.custom.dialog.comment;

import android.app.Dialog;

public interface OnCommentClickListener {

    void onPublish(Dialog dialog, String content);
}
