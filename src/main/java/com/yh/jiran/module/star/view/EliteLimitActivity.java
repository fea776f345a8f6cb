/*
 * Screen that inflates activity_elite_limit_layout and adds nothing to MvpActivity's own view
 * setup.
 */
package com.yh.jiran.module.star.view;

import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;

public class EliteLimitActivity extends MvpActivity {
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int setContent() {
        return R.layout.activity_elite_limit_layout;
    }
}
