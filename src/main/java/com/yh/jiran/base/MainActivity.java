/*
 * Three styles of call sit side by side: onGet uses an RxJava stream tied to the activity's
 * lifecycle, onQuery uses a plain Retrofit Callback, and the presenter made in initView works
 * through this view's getInput and update, which read and write tvTest. Two more buttons open
 * screens, one by an ARouter path and one by an explicit intent.
 */
package com.yh.jiran.base;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.http.api.GankApi;
import com.yh.jiran.module.test.TestContract;
import com.yh.jiran.module.test.model.TestModel;
import com.yh.jiran.module.test.model.api.GankService;
import com.yh.jiran.module.test.model.entity.GankBeauty;
import com.yh.jiran.module.test.presenter.TestPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit test screen: posts a test body, lists the Gank pictures and reads Gank's day.
 */
public class MainActivity extends MvpActivity implements TestContract.View {

    @BindView(R.id.tv_test) AppCompatTextView tvTest;
    @BindView(R.id.tv_test_1) AppCompatTextView tvTest1;
    @BindView(R.id.tv_test_2) AppCompatTextView tvTest2;
    @BindView(R.id.btn_retrofit) Button btnRetrofit;
    @BindView(R.id.tv_gank) TextView tvGank;
    @BindView(R.id.btn_query) Button btnQuery;
    @BindView(R.id.tv_Query) TextView tvQuery;

    /**
     * Made in initView, so it exists before any click handler can run; TestPresenter gets this
     * activity as its TestContract.View.
     */
    private TestContract.Presenter mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new TestPresenter(this);
    }

    @OnClick(R.id.btn_retrofit)
    void onGet() {
        tvTest1.setText(getInput());
        mPresenter.showData();
        // Asks for 10 pictures from page 1 on the io scheduler and handles the result on the main
        // thread; bindToLifecycle disposes the request at the matching lifecycle end, so a late
        // response does not touch the views of a destroyed screen.
        TestModel.create(TestModel.gankUrl(), GankApi.class).getBeauties(10, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    StringBuilder sb = new StringBuilder();
                    // Each picture adds two lines, its creation time and then its url.
                    for (GankBeauty beauty : result.beauties) {
                        sb.append(beauty.createdAt).append('\n').append(beauty.url).append('\n');
                    }
                    tvGank.setText(sb);
                    tvTest2.setText("共 " + result.beauties.size() + " 张");
                }, e -> toastError(e.getMessage()));
    }

    @OnClick(R.id.btn_query)
    void onQuery() {
        // Unlike onGet, this call is not tied to the lifecycle. runOnUiThread runs the update at
        // once when already on the main thread and posts it there otherwise, so views are touched
        // on the main thread either way.
        TestModel.create(TestModel.gankUrl(), GankService.class).getGank().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // For an unsuccessful status Retrofit's body() is null, and the text view then
                // shows nothing.
                runOnUiThread(() -> tvQuery.setText(response.body()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                runOnUiThread(() -> toastError(t.getMessage()));
            }
        });
    }

    @OnClick(R.id.btn_test)
    void jump() {
        // Opens whichever screen is registered under this route path.
        ARouter.getInstance().build("/test/TestActivity").navigation(this);
    }

    @OnClick(R.id.btn_router)
    void router() {
        startActivity(new Intent(this, RouterActivity.class));
    }

    @Override
    public String getInput() {
        return tvTest.getText().toString();
    }

    @Override
    public void update(String content) {
        tvTest.setText(content);
    }
}
