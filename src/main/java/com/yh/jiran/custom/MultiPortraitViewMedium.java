/*
 * Shows two to four image URLs as circular pictures inside a layout chosen by the URL count and a
 * size code. Each setImages overload stores the size code, replaces the URL list and rebuilds the
 * children through initView. The constructors also call initView, but the list is still empty
 * then, so the view starts with no children. Size codes 3, 2 and 1 pick the plain, "_50" and "_40"
 * layout variants.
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

public class MultiPortraitViewMedium extends RelativeLayout {

    /**
     * Kept for inflating the layouts and for the image loads in initView.
     */
    private Context mContext;

    /**
     * Reused across calls and cleared by every setImages overload; its size alone decides which
     * layout branch initView takes.
     */
    private List<String> imgUrls = new ArrayList<>();
    private ImageView iv1, iv2, iv3, iv4;
    /**
     * Only read inside initView's size branches, so it has no effect until a list of two to four
     * URLs is set.
     */
    private int mSize= 3;

    public MultiPortraitViewMedium(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MultiPortraitViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MultiPortraitViewMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * If there are more than four URLs, only the first three are kept. For example, five URLs
     * produce the three-image layout. Four or fewer are copied as given.
     */
    public void setImages(int size, String[] urls) {
        mSize = size;
        imgUrls.clear();
        List<String> list = Arrays.asList(urls);
        if (list != null && list.size() > 4) {
            imgUrls.addAll(list.subList(0, 3));
        } else if (list != null) {
            imgUrls.addAll(Arrays.asList(urls));
        }

        initView();
    }

    /**
     * initView has no one-image branch, so after this call the view is left with no children.
     */
    public void setImages(int size, String url1) {
        mSize = size;
        imgUrls.clear();
        imgUrls.add(url1);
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

    /**
     * Only 2, 3 or 4 URLs inflate a layout, which replaces the children of this view. Each chosen
     * layout must contain iv_1 up to the URL count, or findViewById returns null before loading.
     */
    private void initView() {
        // Clearing first stops repeated setImages calls from stacking layouts. The ImageView
        // fields are then looked up again from the fresh layout.
        this.removeAllViews();
        int resId = -1;
        switch (imgUrls.size()) {
            case 2:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_2_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_2_50_layout;
                } else if (mSize == 1) {
                    resId = R.layout.multi_portrait_2_40_layout;
                }

                // Passing this as the root attaches the inflated children directly to this
                // RelativeLayout.
                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = findViewById(R.id.iv_1);
                iv2 = findViewById(R.id.iv_2);
                // URLs are loaded in list order, so the first URL goes into iv_1 and the second
                // into iv_2.
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                break;
            case 3:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_3_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_3_50_layout;
                } else if (mSize == 1) {
                    resId = R.layout.multi_portrait_3_40_layout;
                }

                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = findViewById(R.id.iv_1);
                iv2 = findViewById(R.id.iv_2);
                iv3 = findViewById(R.id.iv_3);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                GlideLoader.loadCircle(mContext, imgUrls.get(2), iv3);
                break;
            case 4:
                if (mSize == 3) {
                    resId = R.layout.multi_portrait_4_layout;
                } else if (mSize == 2) {
                    resId = R.layout.multi_portrait_4_50_layout;
                } else if (mSize == 1) {
                    resId = R.layout.multi_portrait_4_40_layout;
                }

                LayoutInflater.from(mContext).inflate(resId, this);
                iv1 = findViewById(R.id.iv_1);
                iv2 = findViewById(R.id.iv_2);
                iv3 = findViewById(R.id.iv_3);
                iv4 = findViewById(R.id.iv_4);
                GlideLoader.loadCircle(mContext, imgUrls.get(0), iv1);
                GlideLoader.loadCircle(mContext, imgUrls.get(1), iv2);
                GlideLoader.loadCircle(mContext, imgUrls.get(2), iv3);
                GlideLoader.loadCircle(mContext, imgUrls.get(3), iv4);
                break;
        }
    }
}
