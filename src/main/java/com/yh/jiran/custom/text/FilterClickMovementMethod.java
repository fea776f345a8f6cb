/*
 * Tracks one touch gesture at a time in a single shared instance. The span under ACTION_DOWN is
 * remembered, and the gesture is claimed only if there is one. ACTION_UP clicks it only when the
 * finger is still over that same span. Returning false for gestures that start off a span lets the
 * TextView's own touch handling, and so its click listener, run.
 */
package com.yh.jiran.custom.text;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for TextViews holding ClickableSpans: a tap on a span clicks the span and is
 * kept from the view, while a tap anywhere else is left to the view's own click listener (so the
 * row stays clickable). Set it with setOnTouchListener(getInstance()).
 */
public class FilterClickMovementMethod implements View.OnTouchListener {

    private static final FilterClickMovementMethod INSTANCE = new FilterClickMovementMethod();

    /**
     * Shared by every view using the instance, and reset on UP and CANCEL so a new gesture starts
     * clean.
     */
    private ClickableSpan mPressedSpan;

    private FilterClickMovementMethod() {
    }

    public static FilterClickMovementMethod getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = spanAt(textView, event);
                return mPressedSpan != null;
            case MotionEvent.ACTION_MOVE:
                return mPressedSpan != null;
            case MotionEvent.ACTION_UP:
                ClickableSpan pressed = mPressedSpan;
                mPressedSpan = null;
                if (pressed == null) {
                    return false;
                }
                if (spanAt(textView, event) == pressed) {
                    pressed.onClick(textView);
                }
                // Consumed even when the finger left the span, so the row's click does not fire
                // for a gesture that began on a span.
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mPressedSpan != null;
                mPressedSpan = null;
                return handled;
            default:
                return false;
        }
    }

    private static ClickableSpan spanAt(TextView textView, MotionEvent event) {
        CharSequence text = textView.getText();
        Layout layout = textView.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        // Moves the touch into layout coordinates by removing padding and adding scroll.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        if (y < 0 || y > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this check, getOffsetForHorizontal would snap a tap in the blank space past a
        // short line to its last character, clicking a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
