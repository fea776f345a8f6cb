package com.yh.jiran.custom.text;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.module.common.DynamicLinkActivity;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;

/**
 * The "#查看链接" marker that stands for a link inside a dynamic's text, drawn in the link colour.
 * Made with a fragment, dynamic, row position and URL, a click opens the link screen for that
 * dynamic through the fragment (request code DynamicsFragment.CODE_LINK_BACK, so like and
 * comment changes come back to the list). Made with a context only, the marker is just shown
 * as a link and the click is left to the row.
 */
public class InnerURLSpan extends ClickableSpan {

    private final int mColor;
    private BaseFragment mFragment;
    private DynamicBean mBean;
    private int mPosition;
    private String mUrl;

    public InnerURLSpan(Context context) {
        mColor = ContextCompat.getColor(context, R.color.text_blue);
    }

    public InnerURLSpan(BaseFragment fragment, DynamicBean bean, int position, String url) {
        this(fragment.getContext());
        mFragment = fragment;
        mBean = bean;
        mPosition = position;
        mUrl = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mFragment == null || TextUtils.isEmpty(mUrl) || mFragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(mFragment.getContext(), DynamicLinkActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("mTitle", mUrl);
        intent.putExtra("mPosition", mPosition);
        if (mBean != null) {
            intent.putExtra("mDynamicId", mBean.dynamicId);
            intent.putExtra(DynamicsFragment.DYNAMIC_TYPE, mBean.dynamicType);
            intent.putExtra("mComment", mBean.comment);
            intent.putExtra("mIsLiked", TextUtils.equals("1", mBean.isLiked));
        }
        mFragment.startActivityForResult(intent, DynamicsFragment.CODE_LINK_BACK);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
