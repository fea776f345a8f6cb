/*
 * Shows the invite codes of one star as a paged list. initView injects mStarId, builds an adapter
 * over mDatas and triggers the first load. updateCodeList requests mLimit codes at mOffset, and
 * refreshUi filters out status "4" codes, then replaces or appends rows and advances the paging
 * state. Pull-to-refresh resets mOffset to start over, and load-more continues only while mHasMore
 * is true. Tapping a row's revoke button opens a confirmation dialog, and on success repealSuccess
 * updates the list.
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
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.StarRoleModelImpl;
import com.yh.jiran.module.star.model.entity.InviteCodeBean;
import com.yh.jiran.module.star.view.adapter.InviteCodeAdapter;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>描述：星球邀请码管理</p>
 */
@Route(path = "/star/StarInviteCodeActivity")
public class StarInviteCodeActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.recycler_code)
    RecyclerView recyclerCode;

    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    @BindView(R.id.refresh_code)
    SwipeRefreshLayout refreshCode;

    @Autowired
    String mStarId;

    //Model对象
    private StarRoleModelImpl mModel;

    /**
     * The adapter is constructed with this list, and setNewData is given the same list back.
     * Adding to or removing from it changes what the adapter shows.
     */
    private List<InviteCodeBean> mDatas = new ArrayList<>();
    private InviteCodeAdapter mAdapter;

    //限制
    private int mLimit = 10;
    /**
     * Server offset for the next request. It starts at 0, is reset to 0 on refresh, and grows by
     * mLimit for every page consumed, including pages whose rows were all filtered out.
     */
    private int mOffset;
    /**
     * Set after each non-empty page. It is true only when the server page held exactly mLimit
     * items.
     */
    private boolean mHasMore;

    @Override
    protected void initView() {
        super.initView();
        // Injection must happen before updateCodeList runs, because mStarId is sent with every
        // request.
        ARouter.getInstance().inject(this);
        mModel = new StarRoleModelImpl();

        tvTitle.setText(getString(R.string.star_invite_code_manage));

        recyclerCode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new InviteCodeAdapter(mDatas);
        recyclerCode.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerCode);
        mAdapter.setPreLoadNumber(3);
        // Listeners are attached before the first request is issued.
        initEvent();
        updateCodeList(false);
    }

    private void initEvent() {
        refreshCode.setOnRefreshListener(() -> {
            // Restarting at offset 0 with isLoadMore false makes refreshUi clear mDatas before
            // adding the first page.
            mOffset = 0;
            updateCodeList(false);
            // The swipe spinner is stopped immediately, not when the request returns; showLoading
            // covers the wait instead.
            refreshCode.setRefreshing(false);
        });
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // A short previous page means the server has no more data, so the footer is ended
            // without making a request.
            if (!mHasMore) {
                mAdapter.loadMoreEnd();
                return;
            }
            updateCodeList(true);
        }, recyclerCode);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_repeal: //撤销邀请链接
                    new JrDialog(this).title("撤销邀请码")
                        .message("撤销后，邀请链接将失效。确定要撤销？")
                        .negative()
                        .positive((dialog, which) -> {
                            dialog.dismiss();
                            // The position is the one captured when the row was tapped, and
                            // repealCode reads the code at that index of mDatas.
                            repealCode(position);
                        }).show();
                    break;
            }
        });

    }
    private void refreshUi(boolean isLoadMore, List<InviteCodeBean> list) {
        // Taken before filtering so paging follows the server's page size. With mLimit 10 and a
        // reply of 10 items where 3 have status "4", 7 rows are shown, pageSize is 10 and mHasMore
        // becomes true.
        int pageSize = list != null ? list.size() : 0;
        if (list != null) {
            // 去掉状态为 "4" 的邀请码
            Iterator<InviteCodeBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                InviteCodeBean codeBean = iterator.next();
                // Items with status "4" are dropped before display; mHasMore still counts them.
                if ("4".equals(codeBean.getInviteStatus())) {
                    iterator.remove();
                }
            }
        }
        // If a shorter page is entirely status "4", for example 4 of 4, this branch does not fire
        // and the empty-result handling below applies.
        if (list != null && list.isEmpty() && pageSize == mLimit) {
            // A full page of revoked codes only: the next page is fetched in its place.
            mOffset += mLimit;
            updateCodeList(isLoadMore);
            return;
        }
        if (list != null && list.size() > 0) {
            recyclerCode.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
            // A first load or a refresh replaces the rows, and a load-more appends to them.
            if (!isLoadMore) {
                mDatas.clear();
            }
            mDatas.addAll(list);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(mDatas);
            mAdapter.notifyDataSetChanged();
            // Advanced by mLimit rather than by the number of rows shown, because the server
            // counted the filtered codes too.
            mOffset += mLimit;
            mHasMore = pageSize == mLimit;
        } else {
            // An empty load-more page only ends the footer and keeps the rows already shown.
            if (isLoadMore) {
                mAdapter.loadMoreEnd();
                return;
            }
            recyclerCode.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When position 0 is the only row, the list is hidden and the empty text is shown. Otherwise
     * the row is removed from mDatas and the adapter is notified of that single removal.
     */
    private void repealSuccess(int position) {
        if (position == 0 && mDatas.size() == 1) {
            recyclerCode.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        } else {
            mDatas.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    protected int setContent() {
        return R.layout.activity_star_invite_code_layout;
    }

    /**
     * Back button handler, bound with no view parameter; it just closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取邀请码列表
     */
    private void updateCodeList(boolean isLoadMore) {
        // Limit and offset are sent as strings along with the star id. The two empty strings are
        // passed as they stand.
        mModel.getInviteCodeList(String.valueOf(mLimit), String.valueOf(mOffset),
            "", "", mStarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JrDatas<InviteCodeBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loading indicator is shown when the request starts, and both onNext and
                    // onError hide it.
                    if (!d.isDisposed()) {
                        showLoading();
                    }
                }

                @Override
                public void onNext(JrDatas<InviteCodeBean> result) {
                    hideLoading();
                    // Code 0 is success. Otherwise a load-more marks the footer as failed, and a
                    // first load or refresh shows the server's message.
                    if (result.code == 0) {
                        refreshUi(isLoadMore, result.data);
                    } else {
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        } else {
                            toastError(result.msg);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    // A transport or parsing failure is handled the same way as a non-zero code,
                    // but with an empty toast message.
                    if (isLoadMore) {
                        mAdapter.loadMoreFail();
                    } else {
                        toastError("");
                    }
                }

                @Override
                public void onComplete() {
                }
            });
    }

    private void repealCode(int position) {
        // The code is read from mDatas at the given position when the request is built, so the row
        // must still be at that index.
        mModel.repealInviteCode(mDatas.get(position).getInviteCode())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindLifecycle())
            .subscribe(new Observer<CommonData>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (!d.isDisposed()) {
                        showLoading();
                    }
                }

                @Override
                public void onNext(CommonData result) {
                    hideLoading();
                    if (result.code == 0) {
                        // The list changes only after the server reports code 0. A failure leaves
                        // the row in place and shows the message.
                        repealSuccess(position);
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
}
