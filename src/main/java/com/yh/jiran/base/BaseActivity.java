package com.yh.jiran.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yh.core.utils.im.ActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout that setContent names, binds its views, then runs
 * initView and initData. A screen whose setContent returns 0 sets no layout.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.add(this);
        int layout = setContent();
        if (layout != 0) {
            setContentView(layout);
            mUnbinder = ButterKnife.bind(this);
        }
        initView();
        initData();
    }

    protected abstract int setContent();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityManager.remove(this);
    }
}
