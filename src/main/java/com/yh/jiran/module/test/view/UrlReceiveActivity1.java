/*
 * Minimal screen registered in router group test at /com/URLActivity1, showing
 * activity_courier_layout with no further logic.
 */
package com.yh.jiran.module.test.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseActivity;

@Route(group = "test", path = "/com/URLActivity1")
public class UrlReceiveActivity1 extends BaseActivity {

    @Override
    protected int setContent() {
        return R.layout.activity_courier_layout;
    }
}
