package com.yh.jiran.module.common;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.base.BaseActivity;

public class UrlReceiveActivity extends BaseActivity {
    @Override
    protected int setContent() {
        return 0;
    }

    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        if (uri != null) {//通过链接跳转到对应页面，到达后关闭本页
            // The incoming link is used directly as the ARouter route. This page closes once
            // the target page arrives or no route is found, so it does not stay behind it in the back stack.
            try {
                ARouter.getInstance().build(uri).navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        finish();
                    }
                });
            } catch (HandlerException e) {
                // A link without a route path, such as jiran://app, is no route either.
                finish();
            }
        } else {
            finish();
        }
    }
}
