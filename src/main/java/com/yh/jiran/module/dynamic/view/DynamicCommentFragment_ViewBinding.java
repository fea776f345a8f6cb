/*
 * Binds the comment fragment's title, forward count, like count, comment list and empty-state
 * views from an inflated layout, and clears them again later. The constructor fills the fragment's
 * fields by id, and unbind nulls those same fields, once per binding.
 */
package com.yh.jiran.module.dynamic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.jiran.R;

public class DynamicCommentFragment_ViewBinding implements Unbinder {
    private DynamicCommentFragment target;

    @UiThread
    public DynamicCommentFragment_ViewBinding(DynamicCommentFragment target, View source) {
        this.target = target;

        // A lookup fails with an error naming the quoted field if the id is absent from source or
        // the view is not of the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvForwardNum = Utils.findRequiredViewAsType(source, R.id.tv_forward_num, "field 'tvForwardNum'", AppCompatTextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", AppCompatTextView.class);
        target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
        target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind call fail at the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to the old views.
        target.tvTitle = null;
        target.tvForwardNum = null;
        target.tvLikeNum = null;
        target.recyclerComment = null;
        target.tvNull = null;
    }
}
