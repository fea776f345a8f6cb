/*
 * All the work starts in initView: a one-second counter, a click handler that navigates to the
 * typed path and reports the outcome in tvRouter, and a Bing picture request loaded through
 * GlideLoader. Both Rx streams are bound until DESTROY, so they stop with the activity.
 */
package com.yh.jiran.base;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yh.jiran.R;
import com.yh.jiran.http.api.BingApi;
import com.yh.jiran.module.test.model.TestModel;
import com.yh.jiran.utils.image.GlideLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Router test screen: a seconds counter, a route typed in and opened, and Bing's picture.
 */
public class RouterActivity extends BaseActivity {

    @BindView(R.id.tv_interval) TextView tvInterval;
    @BindView(R.id.edt_input) EditText edtInput;
    @BindView(R.id.btn_search) Button btnSearch;
    @BindView(R.id.tv_router) TextView tvRouter;
    @BindView(R.id.iv_rx_java) ImageView ivRxJava;

    @Override
    protected int setContent() {
        return R.layout.activity_router;
    }

    @Override
    protected void initView() {
        // interval emits 0, 1, 2… on a computation thread; observeOn moves each value to the main
        // thread, and n + 1 shows 1 after the first second.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(n -> tvInterval.setText(String.valueOf(n + 1)));
        btnSearch.setOnClickListener(v -> {
            try {
                // The typed path is trimmed first. onArrival shows the simple class name of the
                // opened screen, and onLost covers a path that no route matches.
                ARouter.getInstance().build(edtInput.getText().toString().trim())
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        tvRouter.setText("已打开 " + postcard.getDestination().getSimpleName());
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        tvRouter.setText("没有这个路由");
                    }
                });
            } catch (HandlerException e) {
                // ARouter throws HandlerException when building from an unusable path, for example
                // an empty one, which is shown with the same text as a missing route.
                tvRouter.setText("没有这个路由");
            }
        });
        // The emitted value goes to GlideLoader as the picture's url; errors are only printed to
        // the stack trace.
        TestModel.create(TestModel.bingUrl(), BingApi.class).getPic("HPImageArchive")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(url -> GlideLoader.load(this, url, ivRxJava), Throwable::printStackTrace);
    }
}
