/*
 * Full-screen image pager opened by route with a string list extra mUrls and an int extra
 * mPosition. initView builds an inline PagerAdapter whose pages are plain ImageViews loaded
 * through GlideLoader, and a page-change listener keeps the index label in step. A missing list is
 * treated as empty, so the pager shows no pages and the label stays blank.
 */
package com.yh.jiran.module.common;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseActivity;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images mUrls one page each, starting at mPosition, with "n/total" below; a tap
 * closes it.
 */
@Route(path = "/common/PhotoViewActivity")
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected int setContent() {
        return R.layout.activity_photo_view_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        List<String> urls = getIntent().getStringArrayListExtra("mUrls");
        // A null extra becomes an empty list, so getCount, the label and the page loader never
        // dereference null.
        List<String> list = urls == null ? new ArrayList<>() : urls;
        ViewPager pager = findViewById(R.id.pager_photo);
        TextView tvIndex = findViewById(R.id.tv_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoViewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                GlideLoader.load(PhotoViewActivity.this, list.get(position), iv);
                // The page must be added to the container here and returned as its key;
                // isViewFromObject matches that key to the view by identity, and destroyItem
                // removes the same view.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the label adds one: the third of five pages shows
                // 3/5.
                tvIndex.setText((position + 1) + "/" + list.size());
            }
        });
        int position = getIntent().getIntExtra("mPosition", 0);
        pager.setCurrentItem(position);
        // The label is written directly for the start page, because selecting the page the pager
        // is already on (position 0) fires no onPageSelected; with an empty list it is left blank.
        tvIndex.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
    }
}
