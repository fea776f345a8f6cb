/*
 * Emoticon tab type for the RongCloud IM kit's emoticon panel, implementing the tab icon, tab page
 * and tab-selected callbacks that IEmoticonTab defines.
 */
package com.yh.jiran.module.im.hao.single.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.emoticon.IEmoticonTab;

public class JrEmoticonTab implements IEmoticonTab {

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return null;
    }

    @Override
    public View obtainTabPager(Context context) {

        return null;
    }

    @Override
    public void onTableSelected(int i) {

    }

}
