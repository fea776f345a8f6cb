/*
 * Shows a star's notices as a paged list of posts by the user given by mRobotId, with
 * pull-to-refresh and load-more. initView injects mStarId and mRobotId, sets up the list, and
 * fetches star info to decide whether the new-notice button is shown. It then loads the first page
 * unless mRobotId is empty. updateNotice requests one page and passes it to refreshNotice, which
 * replaces or appends rows and moves the offset and the has-more flag forward. A
 * StarNoticeRefreshEvent reloads the first page; the EventBus registration made in initView is
 * undone in onDestroy.
 */
package com.yh.jiran.module.star.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.StarNoticeRefreshEvent;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.star.model.StarModelImpl;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.view.adapter.StarNoticeAdapter;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/star/StarNoticeActivity")
public class StarNoticeActivity extends MvpActivity {


    @Autowired
    String mStarId;
    @Autowired
    String mRobotId;

    @BindView(R.id.refresh_notice)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.recycler_notice)
    RecyclerView recyclerNotice;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    private List<DynamicBean> mNotices = new ArrayList<>();
    private StarNoticeAdapter mAdapter;
    /**
     * The offset sent by the next load-more; it moves forward by mLimit after each non-empty page.
     */
    private int mOffset;
    /**
     * The page size, sent as limit; a page shorter than this ends paging.
     */
    private int mLimit = 10;
    /**
     * True only when the most recent page came back full.
     */
    private boolean mHasMore;

    @Override
    protected void initView() {
        super.initView();
        // Must run before refreshTitle and updateNotice, which both read the injected ids.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(getString(R.string.star_notice));
        tvOperate.setText(getString(R.string.star_new_notice));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerNotice.setLayoutManager(layoutManager);
        mAdapter = new StarNoticeAdapter(mNotices);
        recyclerNotice.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerNotice);
        mAdapter.setPreLoadNumber(3);
        refreshTitle();
        // With no mRobotId there is no user to fetch posts for, so only the empty text is shown.
        if (TextUtils.isEmpty(mRobotId)) tvNull.setVisibility(View.VISIBLE);
        else updateNotice(false);
        initEvent();
    }

    /**
     * 刷新公告
     */
    private void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once in both branches; during a refresh, progress is
            // shown by showLoading in updateNotice.
            if (TextUtils.isEmpty(mRobotId)) {
                tvNull.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            } else {
                updateNotice(false);
                refreshLayout.setRefreshing(false);
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // After a short page, load-more is closed without another request.
            if (!mHasMore) mAdapter.loadMoreEnd();
            else updateNotice(true);
        }, recyclerNotice);
    }

    /**
     * 刷新公告动态
     *
     * @param list 公告动态
     */
    private void refreshNotice(boolean loadMore, List<DynamicBean> list) {
        if (list != null && list.size() > 0) {
            tvNull.setVisibility(View.GONE);
            // A refresh resets the offset before adding, so the list starts again from the first
            // page.
            if (!loadMore) {
                mNotices.clear();
                mOffset = 0;
            }
            mNotices.addAll(list);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(mNotices);
            mAdapter.notifyDataSetChanged();
            // The offset moves by the page size, not by the rows received. For example, a first
            // page of 10 gives offset 10 and mHasMore true; a next page of 4 gives offset 20 and
            // mHasMore false, so the next scroll calls loadMoreEnd.
            mOffset += mLimit;
            mHasMore = list.size() == mLimit;
        } else if (loadMore) {
            mAdapter.loadMoreEnd();
        } else {
            // An empty first page clears every row and resets paging before showing the empty
            // text.
            mNotices.clear();
            mAdapter.setNewData(mNotices);
            mOffset = 0;
            mHasMore = false;
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态公告
     */
    private void updateNotice(boolean loadMore) {
        // A refresh always asks for offset 0; only load-more sends mOffset. The body keys are
        // lookUserId, offset and limit.
        NetWorks.getDynamicApi().getInUserNormal(BodyCreator.get("lookUserId", mRobotId, "offset", loadMore ? mOffset : 0, "limit", mLimit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrDatas<DynamicBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!disposable.isDisposed()) {
                            // Only first-page loads show the loading indicator.
                            if (!loadMore) showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<DynamicBean> result) {
                        hideLoading();
                        if (result.code == 0) {
                            refreshNotice(loadMore, result.data);
                        } else if (!loadMore) {
                            toastError(result.msg);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        if (!loadMore) toastError("");
                        else mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据星球身份显示发布公告入口
     */
    private void refreshTitle() {
        // Fetches this star's info for mStarId, used only to decide whether tvOperate is shown.
        new StarModelImpl().getStarInfo(mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<StarBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!disposable.isDisposed()) showLoading();
                    }

                    @Override
                    public void onNext(JrData<StarBean> result) {
                        hideLoading();
                        if (result.code == 0) {
                            // Only user star type "3" sees the new-notice button; every other
                            // value gets INVISIBLE, which keeps the button's layout space.
                            boolean hasPower = "3".equals(result.data.getUserStarType());
                            tvOperate.setVisibility(hasPower ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            toastError(result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operate:
                // Opens the notice-creation screen and passes mStarId.
                ARouter.getInstance().build("/star/StarNoticeCreateActivity").withString("mStarId", mStarId).navigation();
                break;
        }
    }

    /**
     * Reloads the first page; MAIN thread mode keeps the offset and adapter changes on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeRefreshEvent(StarNoticeRefreshEvent event){
        updateNotice(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContent() {
        return R.layout.activity_star_notice_layout;
    }
}
