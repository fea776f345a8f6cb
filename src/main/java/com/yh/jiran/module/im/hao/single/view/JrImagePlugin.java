/*
 * Reuses the IM kit's own image plugin and its picking behaviour, replacing only the icon and the
 * label ("相册") shown in the chat extension panel.
 */
package com.yh.jiran.module.im.hao.single.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.yh.jiran.R;

import io.rong.imkit.plugin.ImagePlugin;

public class JrImagePlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        // Same selector-drawable approach as the camera plugin, so both entries react alike to
        // press state.
        return ContextCompat.getDrawable(context, R.drawable.chat_plugin_image_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }

}
