/*
 * Loads each grid image URL with GlideLoader. On a tap, it opens the /common/PhotoViewActivity
 * route through ARouter with the full URL list and the tapped index.
 */
package com.yh.jiran.module.dynamic.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class NineImageAdapter extends NineGridImageViewAdapter<String> {


    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String s) {
        GlideLoader.load(context, s, imageView);
    }

    @Override
    protected ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }

    /**
     * The list is copied because withStringArrayList takes an ArrayList. The URLs and the tapped
     * index travel as the mUrls and mPosition extras.
     */
    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        //使用ArrayList
        ArrayList<String> arrayList = new ArrayList<>(list);
        ARouter.getInstance().build("/common/PhotoViewActivity")
                .withStringArrayList("mUrls", arrayList)
                .withInt("mPosition", index)
                .navigation();

    }
}
