package com.yh.jiran.custom.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.yh.jiran.R;

/**
 * A TextView that shows at most setMaxShowLines lines of a long text: the text is cut at the end
 * of the last line and "…全文" is appended, "全文" being a clickable span. Clicking it calls the
 * listener set with setOnAllSpanClickListener (e.g. to open the full dynamic), or, with no
 * listener, shows the whole text. Spans of the text (links) are kept. Span clicks need a touch
 * handler such as FilterClickMovementMethod.
 */
public class AllTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";
    private static final String ALL = "全文";

    public interface OnAllSpanClickListener {
        void onClick(View view);
    }

    private int mMaxShowLines;
    private CharSequence mMyText;
    private boolean mNeedCollapse;
    private OnAllSpanClickListener mListener;

    public AllTextView(Context context) {
        super(context);
    }

    public AllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The number of lines shown before the text is cut; 0 or less shows everything.
     */
    public void setMaxShowLines(int maxShowLines) {
        mMaxShowLines = maxShowLines;
    }

    /**
     * Shows text, cut to the maximum lines once the view's width is known.
     */
    public void setMyText(CharSequence text) {
        mMyText = text;
        mNeedCollapse = mMaxShowLines > 0 && text != null;
        setText(text);
        requestLayout();
    }

    public void setOnAllSpanClickListener(OnAllSpanClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mNeedCollapse) {
            return;
        }
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        mNeedCollapse = false;
        CharSequence collapsed = collapse(mMyText, width);
        if (collapsed != null) {
            setText(collapsed);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The text cut to mMaxShowLines lines with "…全文" at the end, or null when it fits.
     */
    private CharSequence collapse(CharSequence text, int width) {
        Layout layout = makeLayout(text, width);
        if (layout.getLineCount() <= mMaxShowLines) {
            return null;
        }
        SpannableString tail = new SpannableString(ELLIPSIS + ALL);
        tail.setSpan(new AllSpan(), ELLIPSIS.length(), tail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = layout.getLineEnd(mMaxShowLines - 1);
        while (end > 0) {
            SpannableStringBuilder shown = new SpannableStringBuilder(text, 0, end);
            while (shown.length() > 0 && shown.charAt(shown.length() - 1) == '\n') {
                shown.delete(shown.length() - 1, shown.length());
            }
            shown.append(tail);
            if (makeLayout(shown, width).getLineCount() <= mMaxShowLines) {
                return shown;
            }
            end--;
            if (end > 0 && Character.isHighSurrogate(text.charAt(end - 1))) {
                end--;
            }
        }
        return tail;
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private class AllSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            if (mListener != null) {
                mListener.onClick(widget);
            } else {
                mNeedCollapse = false;
                setText(mMyText);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            ds.setUnderlineText(false);
        }
    }
}
