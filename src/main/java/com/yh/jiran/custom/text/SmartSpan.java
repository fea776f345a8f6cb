/*
 * A clickable span that paints its text in the app's blue link colour with no underline and passes
 * each tap to an optional listener.
 */
package com.yh.jiran.custom.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yh.jiran.R;

/**
 * A clickable span in the link colour without underline, e.g. the "@name：" of a quoted comment.
 */
public class SmartSpan extends ClickableSpan {

    public interface OnSpanClickListener {
        void onSpanClick();
    }

    private final int mColor;
    private final OnSpanClickListener mListener;

    public SmartSpan(Context context, OnSpanClickListener listener) {
        // The colour is resolved once here, so the span keeps this colour even if the context's
        // resources change later.
        mColor = ContextCompat.getColor(context, R.color.text_blue);
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener is allowed and makes a tap do nothing.
        if (mListener != null) {
            mListener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the default link styling, which would use the theme's link colour and
        // underline.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
