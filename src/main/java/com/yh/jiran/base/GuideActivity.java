package com.yh.jiran.base;

import android.content.Intent;

import com.yh.core.utils.SpUtil;
import com.yh.jiran.R;
import com.yh.jiran.module.login.view.WxLoginActivity;

/**
 * The guide shown on the first launch: entering clears needGuide and goes on to login.
 */
public class GuideActivity extends ImmerseActivity {

    @Override
    protected int setContent() {
        return R.layout.activity_guide_layout;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_enter).setOnClickListener(v -> {
            SpUtil.putBoolean(this, LaunchActivity.NEED_GUIDE, false);
            startActivity(new Intent(this, WxLoginActivity.class));
            finish();
        });
    }
}
