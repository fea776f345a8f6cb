/*
 * Non-cancelable loading dialog whose layout and window size are set in onCreate, so on first show
 * rather than at construction.
 */
package com.yh.jiran.custom.dialog.load;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.yh.jiran.R;
import com.yh.ui.utils.DimenUtil;

public class LoadingDialog extends Dialog {

    private Context mContext;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_layout);

        initView();

        setCancelable(false);
    }

    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division: a 1080x1920 screen gives a 270x274 window, since 1920 / 7 truncates
        // 274.28 to 274.
        params.width = DimenUtil.getScreenWidth(mContext) / 4;
        params.height = DimenUtil.getScreenHeight(mContext) / 7;
        window.setAttributes(params);
    }
}
