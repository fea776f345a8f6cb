/*
 * Inflates a message-operation menu with copy, cancel and two mute items and attaches a click
 * listener to each. It then shows the menu in a wrap-content popup placed directly above an anchor
 * view's screen position.
 */
package com.yh.jiran.custom.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yh.jiran.R;

public class PopUtils {
    
    @SuppressLint("InflateParams")
    private void pop(Context context, View anchor) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_message_operate_layout, null);
        TextView tvCopy = (TextView) rootView.findViewById(R.id.tv_copy);
        rootView.findViewById(R.id.divider_cancel);
        TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        rootView.findViewById(R.id.divider_mute_3);
        TextView tvMute3 = (TextView) rootView.findViewById(R.id.tv_mute_3);
        rootView.findViewById(R.id.divider_mute_forever);
        TextView tvMuteForever = (TextView) rootView.findViewById(R.id.tv_mute_forever);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvMute3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvMuteForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        PopupWindow pop = new PopupWindow(rootView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Not focusable, so the popup does not take key focus from the window beneath it.
        pop.setFocusable(false);
        pop.setOutsideTouchable(true);

        int[] loc = new int[2];
        // loc receives the x and y screen coordinates of the anchor's top-left corner.
        anchor.getLocationOnScreen(loc);

        // Unspecified specs let the content take its natural size, so its height is known before
        // the popup has been laid out.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The y value is the anchor's top minus the popup height: an anchor at y=800 and a popup
        // 150 tall give y=650, so the popup's bottom edge meets the anchor's top.
        pop.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] - rootView.getMeasuredHeight());
    }
}
