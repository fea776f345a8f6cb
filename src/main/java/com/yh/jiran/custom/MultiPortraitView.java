/*
 * Shows up to four circular avatars in a RelativeLayout by inflating one of sixteen layouts, keyed
 * by image count and a size code. Each setImages overload stores the size code, replaces the URL
 * list and calls initView. initView removes the old children, picks the layout, and loads each URL
 * into iv_1 onward through GlideLoader.loadCircle. The constructors also call initView while the
 * list is empty, so a new view has no children until setImages runs.
 */
package com.yh.jiran.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yh.jiran.R;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiPortraitView extends RelativeLayout{

    private Context mContext;
    /**
     * Ordered URLs; the entry at position i is loaded into iv_(i+1), and the list size picks the
     * layout's image count.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Size code; initView maps only 3, 2, 1 and 0 to layouts, with 3 as the default.
     */
    private int mSize = 3;

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;

    public MultiPortraitView(Context context) {
        super(context);
        // The context is kept for inflation and image loading in initView.
        mContext = context;
        initView();
    }

    public MultiPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MultiPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setImages(int size, String[] urls) {
        mSize = size;
        // Clearing first makes each call replace the previous images instead of adding to them.
        imgUrls.clear();
        List<String> list = Arrays.asList(urls);
        if (list != null && list.size() > 4) {
            imgUrls.addAll(list.subList(0, 3));
        } else if (list != null) {
            imgUrls.addAll(Arrays.asList(urls));
        }
        // Rebuilds immediately, so the new images appear without a separate refresh call.
        initView();
    }

    /**
     * Single-URL overload; the two-, three- and four-URL overloads below follow the same clear,
     * add and rebuild order.
     */
    public void setImages(int size, String url) {
        mSize = size;
        imgUrls.clear();
        imgUrls.add(url);
        initView();

    }

    public void setImages(int size, String url1, String url2) {
        mSize = size;
        imgUrls.clear();
        imgUrls.add(url1);
        imgUrls.add(url2);
        initView();
    }

    public void setImages(int size, String url1, String url2, String url3) {
        mSize = size;
        imgUrls.clear();
        imgUrls.add(url1);
        imgUrls.add(url2);
        imgUrls.add(url3);
        initView();
    }

    public void setImages(int size, String url1, String url2, String url3, String url4) {
        mSize = size;
        imgUrls.clear();
        imgUrls.add(url1);
        imgUrls.add(url2);
        imgUrls.add(url3);
        imgUrls.add(url4);
        initView();
    }

    private void initView() {
        // inflate attaches new children to this view, so without clearing, layouts would stack and
        // findViewById could return an iv_1 from an earlier layout.
        this.removeAllViews();
        int resId = -1;
        switch (imgUrls.size()) {
            // No URLs: the view is left with no children and no image loads.
            case 0:
                break;
            case 1:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_1_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_1_50_layout;
                } else if(mSize == 1){
                    resId = R.layout.multi_portrait_1_40_layout;
                } else if(mSize == 0){
                    resId = R.layout.multi_portrait_1_36_layout;
                }
                // Passing this as the root attaches the inflated views directly, so findViewById
                // below searches them.
                LayoutInflater.from(mContext).inflate(resId, this);
                // Each chosen layout must contain the ids iv_1 up to the case's count for the
                // casts and loads to succeed.
                iv1 = (ImageView) findViewById(R.id.iv_1);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                break;
            case 2:
                // For example, two URLs with size 2 reach this case and inflate
                // multi_portrait_2_50_layout.
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_2_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_2_50_layout;
                } else if(mSize == 1){
                    resId = R.layout.multi_portrait_2_40_layout;
                } else if(mSize == 0){
                    resId = R.layout.multi_portrait_2_36_layout;
                }
                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = (ImageView) findViewById(R.id.iv_1);
                iv2 = (ImageView) findViewById(R.id.iv_2);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                break;
            case 3:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_3_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_3_50_layout;
                } else if(mSize == 1){
                    resId = R.layout.multi_portrait_3_40_layout;
                } else if(mSize == 0){
                    resId = R.layout.multi_portrait_3_36_layout;
                }
                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = (ImageView) findViewById(R.id.iv_1);
                iv2 = (ImageView) findViewById(R.id.iv_2);
                iv3 = (ImageView) findViewById(R.id.iv_3);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                GlideLoader.loadCircle(mContext, imgUrls.get(2), iv3);
                break;
            case 4:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_4_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_4_50_layout;
                }else if(mSize == 1){
                    resId = R.layout.multi_portrait_4_40_layout;
                } else if(mSize == 0){
                    resId = R.layout.multi_portrait_4_36_layout;
                }
                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = (ImageView) findViewById(R.id.iv_1);
                iv2 = (ImageView) findViewById(R.id.iv_2);
                iv3 = (ImageView) findViewById(R.id.iv_3);
                iv4 = (ImageView) findViewById(R.id.iv_4);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                GlideLoader.loadCircle(mContext, imgUrls.get(2), iv3);
                GlideLoader.loadCircle(mContext, imgUrls.get(3), iv4);
                break;
        }
    }

}
