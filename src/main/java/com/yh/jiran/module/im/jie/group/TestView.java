/*
 * A compound LinearLayout that inflates R.layout.test_view into itself, then fills a text view and
 * two image views from the TestView styled attributes. Only the constructor that takes an
 * AttributeSet inflates the layout and looks up the children, and the setters below act on the
 * views found there. Both icons start with the same image, background, alpha and size. Afterwards
 * most setters change only the left icon, while setImgResourcessss changes only the one below.
 */
package com.yh.jiran.module.im.jie.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.jiran.R;

/**
 * @Description: 自定义View
 */
public class TestView extends LinearLayout {
    private ImageView imageView = null;//左侧图标
    private TextView tx_fun_type = null;//文字
    private ImageView BeLowimageView = null;//下方图标

    public TestView(Context context) {
        super(context);
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this layout, which
        // is what lets initTyped find them with findViewById.
        inflater.inflate(R.layout.test_view, this);

        initTyped(context.obtainStyledAttributes(attrs, R.styleable.TestView)); //初始化参数

    }

    private void initTyped(TypedArray typedArray) {
        tx_fun_type = (TextView) findViewById(R.id.tx_fun_type);//文字
        // The numeric arguments are positions in the R.styleable.TestView array; getString yields
        // null when the text attribute is missing.
        String txtxText = typedArray.getString(5); //获取属性值，给控件添加属性
        int txtxColor = typedArray.getColor(6, Color.WHITE);
        // getDimension returns pixels and falls back to 20 when the attribute is absent;
        // the size is applied to the text in pixels.
        float txtxSize = typedArray.getDimension(7, 20);
        tx_fun_type.setText(txtxText);
        tx_fun_type.setTextColor(txtxColor);
        tx_fun_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtxSize);


        imageView = (ImageView) findViewById(R.id.img_icon_left);//左侧图标
        int leftSrc = typedArray.getResourceId(3, 0);//图片id
        int leftbgreId = typedArray.getResourceId(1, 0);//背景图片
        // Dimensions come back in pixels, and the fallback 25 is used as raw pixels too; the int
        // cast truncates, so 24.75px becomes 24.
        int leftWidth = (int) typedArray.getDimension(4, 25);
        int leftHeight = (int) typedArray.getDimension(2, 25);
        int alpha = typedArray.getInt(0, 255);

        imageView.setImageResource(leftSrc);//图片
        imageView.setBackgroundResource(leftbgreId);//背景
        imageView.setAlpha(alpha);//透明度，0-255

        LinearLayout.LayoutParams params = new LayoutParams(leftWidth, leftHeight);
        imageView.setLayoutParams(params);


        // The icon below has no attributes of its own: it takes the left icon's image, background,
        // alpha and size.
        BeLowimageView = (ImageView) findViewById(R.id.img_icon_below);//下方图标
        BeLowimageView.setImageResource(leftSrc);//图片
        BeLowimageView.setBackgroundResource(leftbgreId);//背景
        BeLowimageView.setAlpha(alpha);//透明度，0-255
        LinearLayout.LayoutParams params1 = new LayoutParams(leftWidth, leftHeight);
        BeLowimageView.setLayoutParams(params1);
        // Recycling hands the array back for reuse, so it must come after every read above.
        typedArray.recycle();
    }


    //设置左侧图标的图片
    public void setImgResource(int resource) {
        imageView.setImageResource(resource);
    }
    //设置下方图标的图片
    public void setImgResourcessss(int resource) {
        BeLowimageView.setImageResource(resource);
    }

    //设置左侧图标的图片
    public void setBgImage(int resource) {
        imageView.setBackgroundResource(resource);
    }

    public void setImageSize(int weight, int high) {
        LinearLayout.LayoutParams params = new LayoutParams(weight, high);
        imageView.setLayoutParams(params);
    }

    public void setImageAlpha(int iamgAlpha) {
        imageView.setAlpha(iamgAlpha);//透明度，0-255
    }


    public void setText(String text) {
        tx_fun_type.setText(text);
    }

    public void setTextColor(int txtxColor) {
        tx_fun_type.setTextColor(txtxColor);
    }

    /**
     * Unlike the attribute path, which applies pixels, TextView.setTextSize(float) reads the value
     * as sp, so 20 here means 20sp rather than 20px.
     */
    public void setTextSize(int txtxSize) {
        tx_fun_type.setTextSize(txtxSize);
    }


    /**
     * Only the left icon gets the click listener, and each call replaces the listener set by the
     * previous one.
     */
    public void onMixTextImageClick(final MixTextImageListener mixTextImageListener) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mixTextImageListener.mClick();//左侧图标的点击事件
            }
        });
    }

    public interface MixTextImageListener {
        void mClick();
    }


}
