/*
 * Binds each comment to a list row: author, formatted time, like count, text, avatar and like
 * state, plus, for replies, a quoted line from the parent comment. Avatar, like, text, quote,
 * reply and delete clicks are registered as child clicks for the adapter's owner to handle. The
 * delete control shows on every row in host mode, otherwise only on the logged-in account's own
 * comments. handleText builds the quote with its author prefix under a span.
 */
package com.yh.jiran.module.dynamic.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.TimeUtil;
import com.yh.jiran.R;
import com.yh.jiran.custom.text.FilterClickMovementMethod;
import com.yh.jiran.custom.text.SmartSpan;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.dynamic.model.entity.CommentBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    /**
     * When true, every row shows delete; the one-argument constructor sets it false.
     */
    private boolean mHostView;

    public CommentAdapter(@Nullable List<CommentBean> data, boolean hostView) {
        super(R.layout.item_dynamic_comment_layout, data);
        this.mHostView = hostView;
    }

    public CommentAdapter(@Nullable List<CommentBean> data) {
        this(data, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // TextUtils.equals treats two nulls as equal and one null as unequal.
        String userId = AccountManager.getInstance().current().getUserId();
        boolean flag = TextUtils.equals(item.getUserId(), userId);
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, TimeUtil.timeFormat(item.getCreateTime()))
                .setText(R.id.tv_like_num, NumberUtil.parseToK(item.getNumPraise()))
                .setText(R.id.tv_comment_text, item.getText())
                .setVisible(R.id.tv_delete, mHostView || flag)
                .addOnClickListener(R.id.iv_reviewer)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.tv_comment_text)
                .addOnClickListener(R.id.tv_source_text)
                .addOnClickListener(R.id.tv_reply)
                .addOnClickListener(R.id.tv_delete);

        // The like icon below uses the selected drawable only when isPraise is exactly "1".
        GlideLoader.load(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.iv_reviewer));
        ((AppCompatImageView) helper.getView(R.id.iv_like)).setImageResource(TextUtils.equals("1", item.getIsPraise()) ?
                R.drawable.vector_comment_like_selected : R.drawable.vector_comment_like_normal);

        AppCompatTextView tvSourceText = (AppCompatTextView) helper.getView(R.id.tv_source_text);
        AppCompatTextView tvSourceDeleted = (AppCompatTextView) helper.getView(R.id.tv_source_deleted);
        // An empty or null parent id marks a top-level comment, so neither the quote nor the
        // placeholder shows.
        if (TextUtils.isEmpty(item.getParentId())) {
            tvSourceText.setVisibility(View.GONE);
            tvSourceDeleted.setVisibility(View.GONE);
        } else {
            // Any status other than "1", null included, counts as a deleted source.
            boolean deleted = !TextUtils.equals("1", item.getSourceStatus());
            if (!deleted) {
                // The text is rebuilt only for a live source; a deleted one keeps the recycled
                // row's text but stays hidden.
                handleText(item.getSourceUserName(), item.getSourceText(), (TextView) helper.getView(R.id.tv_source_text));
            }
            tvSourceText.setVisibility(deleted ? View.GONE : View.VISIBLE);
            tvSourceDeleted.setVisibility(deleted ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void handleText(String sourceUserName, String sourceText, TextView tvSourceText) {
        StringBuilder stringBuilder = new StringBuilder("@")
                .append(sourceUserName)
                .append("：")
                .append(sourceText);
        // 2 counts "@" and the full-width colon, so the span covers the whole prefix: name "Ann"
        // gives "@Ann：hi" and length 5, spanning indices 0 to 4.
        int length = 2;
        if (!TextUtils.isEmpty(sourceUserName)) {
            length += sourceUserName.length();
        }

        SpannableString ss = new SpannableString(stringBuilder);
        // The click callback is empty, so the span styles the prefix with no action of its own.
        SmartSpan span = new SmartSpan(mContext, () -> {
        });
        ss.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSourceText.setText(ss);
        tvSourceText.setOnTouchListener(FilterClickMovementMethod.getInstance());
    }
}
