/*
 * Sets an EditText hint whose whole text carries an AbsoluteSizeSpan, so size is read in dip. The
 * hint colour comes from the colour resource id passed as color, resolved through ContextCompat.
 */
package com.yh.ui.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class TextUtil {

    public static void setHint(Context context, EditText editText, String string, int size, int color) {

        SpannableString ss = new SpannableString(string);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);

        editText.setHintTextColor(ContextCompat.getColor(context, color));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }
}
