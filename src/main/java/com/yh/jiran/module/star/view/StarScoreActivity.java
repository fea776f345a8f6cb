/*
 * Shows the user's score total and a list of score entries for one star, fetched through the
 * mining model for the star id that ARouter injects from the intent. initView injects the id
 * first, then wires the refresh listener and adapter, and only then starts the first load.
 * updateData runs the request on the IO scheduler and hands the result to the main thread, where
 * refreshUi writes the total and replaces the list contents. mDatas is the list the adapter was
 * built on, so it is refilled rather than reassigned.
 */
package com.yh.jiran.module.star.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.StarTokenBean;
import com.yh.jiran.module.mining.model.entity.StarTokenData;
import com.yh.jiran.module.mining.view.adapter.StarScoreAdapter;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/star/StarScoreActivity")
public class StarScoreActivity extends MvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_score)
    AppCompatTextView tvScore;
    @BindView(R.id.recycler_score)
    RecyclerView recyclerScore;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private MiningContract.MiningModel mModel = new MiningModelImpl();
    private List<StarTokenBean> mDatas = new ArrayList<>();
    private StarScoreAdapter mAdapter;

    @Autowired
    String mStarId;

    @Override
    protected int setContent() {
        return R.layout.activity_star_score_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before updateData, or mStarId is still null when the first request is
        // built.
        ARouter.getInstance().inject(this);
        tvTitle.setText("我的群内积分");
        initRecycler();
        updateData();
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(() -> {
            updateData();
            // The swipe spinner is stopped at once, not when the request finishes; progress is
            // shown through showLoading instead.
            refreshLayout.setRefreshing(false);
        });
        mAdapter = new StarScoreAdapter(mDatas);
        recyclerScore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerScore.setAdapter(mAdapter);
    }

    private void refreshUi(StarTokenData data) {
        tvScore.setText(String.valueOf(data.totalIntegral));

        // A null or empty list hides the recycler and shows the empty label, but leaves mDatas as
        // it was, so older entries stay in the adapter while hidden.
        if (data.integralList == null || data.integralList.isEmpty()) {
            recyclerScore.setVisibility(View.GONE);
            tvNone.setVisibility(View.VISIBLE);
        } else {
            recyclerScore.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);
            // The adapter was constructed with this same list, so it is cleared and refilled in
            // place before notifyDataSetChanged redraws every row.
            mDatas.clear();
            mDatas.addAll(data.integralList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void updateData() {
        // The first two arguments are fixed strings. The call is made on the IO scheduler and
        // observed on the main thread, so the callbacks can touch views directly.
        mModel.getUserScore("100", "0", mStarId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<JrData<StarTokenData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<StarTokenData> data) {
                        hideLoading();
                        // Only code 0 counts as success; any other code shows the response's msg
                        // and leaves the screen unchanged.
                        if (data.code == 0) {
                            refreshUi(data.data);
                        } else {
                            toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden here as well, because a failed stream
                        // never reaches onNext.
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
