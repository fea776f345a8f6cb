/*
 * Status bar flags are set before BaseActivity.onCreate runs, so they are in place before the
 * layout is set. Subclasses can override setStatusBar to change or skip them.
 */
package com.yh.jiran.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A screen with a transparent status bar and dark status bar icons.
 */
public abstract class ImmerseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar();
        super.onCreate(savedInstanceState);
    }

    protected void setStatusBar() {
        // Below API 23 (M) the light status bar flag does not exist, so older devices keep the
        // theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
