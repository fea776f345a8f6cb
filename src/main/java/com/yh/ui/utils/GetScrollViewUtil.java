/*
 * Renders a ScrollView's whole content, not just the visible part, into a bitmap whose height is
 * the sum of its children's heights. Each child's background is set to white as a side effect. The
 * view must already be laid out, because a zero width or height makes Bitmap.createBitmap throw.
 */
package com.yh.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

public class GetScrollViewUtil {

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        scrollView.draw(canvas);
        return bitmap;
    }
}
