/*
 * Chat-panel plugin for the RongCloud IM kit that gives the input extension a camera-style entry,
 * supplying its icon from a drawable selector resource and the fixed label "拍摄".
 */
package com.yh.jiran.module.im.hao.single.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.yh.jiran.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class CameraPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        // A selector drawable lets the icon change with the button's pressed or selected state.
        return ContextCompat.getDrawable(context, R.drawable.chat_plugin_camera_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

}
