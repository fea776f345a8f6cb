/*
 * Shows two star lists for one user, the stars they host and the stars they joined, each with its
 * own StarAdapter and title. initView settles which user to show and wires both lists and
 * pull-to-refresh. initData then asks UserStarsPresenter, which answers through refreshStars,
 * toast, showLoading, hideLoading and toastError. The view switches between the lists container,
 * the empty text, the loading bar and the error text.
 */
package com.yh.jiran.module.user.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserStarBean;
import com.yh.jiran.module.user.presenter.UserStarsPresenter;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

/**
 * 用户的星球：创建的（directorList）和加入的（memberList）。Argument mLookUserId names the user;
 * without it the current user's stars are shown.
 */
public class UserStarsFragment extends MvpFragment implements UserContract.UserStarsView {

    AppCompatTextView tvHost;
    RecyclerView recyclerHost;
    AppCompatTextView tvJoin;
    RecyclerView recyclerJoin;
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds both titles and lists; it is hidden when both lists are empty or a load fails.
     */
    LinearLayout mLayoutLists;
    ProgressBar mLoadingView;
    AppCompatTextView mErrorView;
    AppCompatTextView tvNull;

    private String mLookUserId;
    private StarAdapter mHostAdapter = new StarAdapter();
    private StarAdapter mJoinAdapter = new StarAdapter();
    private UserContract.UserStarsPresenter mPresenter;

    @Override
    protected void initArgs(Bundle bundle) {
        mLookUserId = bundle.getString("mLookUserId");
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_user_stars_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // A missing or empty argument falls back to mUserId, so the fragment shows the current
        // user's stars.
        if (TextUtils.isEmpty(mLookUserId)) {
            mLookUserId = mUserId;
        }
        init(recyclerHost, mHostAdapter);
        init(recyclerJoin, mJoinAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            mPresenter.updateUserStars(mLookUserId);
            refreshLayout.setRefreshing(false);
        });
        // Created after the refresh listener is set but before initData, which needs it.
        mPresenter = new UserStarsPresenter(this);
    }

    private void init(RecyclerView recycler, StarAdapter adapter) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        // Each list reads the clicked star from its own adapter, so host rows and joined rows each
        // open the right star home.
        adapter.setOnItemClickListener((a, view, position) -> Jumper.toStarHome(adapter.getItem(position).getStarId()));
    }

    @Override
    protected void initData() {
        mPresenter.updateUserStars(mLookUserId);
    }

    @Override
    public void refreshStars(JrData<UserStarBean> beans) {
        // E.g. directorList empty and memberList with three stars: the host title and list hide,
        // the joined ones show, and tvNull stays gone. Both empty or null: tvNull shows and
        // mLayoutLists hides. mErrorView is cleared in showLoading, not here.
        show(tvHost, recyclerHost, mHostAdapter, beans.directorList);
        show(tvJoin, recyclerJoin, mJoinAdapter, beans.memberList);
        boolean none = mHostAdapter.getData().isEmpty() && mJoinAdapter.getData().isEmpty();
        tvNull.setVisibility(none ? View.VISIBLE : View.GONE);
        mLayoutLists.setVisibility(none ? View.GONE : View.VISIBLE);
    }

    /** A list shows with its title only when it has stars. */
    private void show(View title, RecyclerView recycler, StarAdapter adapter, @Nullable List<UserStarBean> stars) {
        // BaseQuickAdapter replaces a null list with an empty one, so the isEmpty check below also
        // holds for null input.
        adapter.setNewData(stars);
        int visibility = adapter.getData().isEmpty() ? View.GONE : View.VISIBLE;
        title.setVisibility(visibility);
        recycler.setVisibility(visibility);
    }

    @Override
    public void toast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showLoading() {
        // Clears any earlier error so a reload shows only the progress bar.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /** A failed load shows the error text in place of the lists. */
    @Override
    public void toastError(String message) {
        mLayoutLists.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        super.toastError(message);
    }

    private static class StarAdapter extends BaseQuickAdapter<UserStarBean, BaseViewHolder> {

        StarAdapter() {
            // Starts with no data; refreshStars fills it through setNewData.
            super(R.layout.item_star_pick_layout, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserStarBean item) {
            helper.setText(R.id.tv_title, item.getStarName())
                    .setText(R.id.tv_desc, item.getStarDesc());
            // Centre-cropped star image with 4dp rounded corners and the plain image placeholder.
            GlideLoader.loadRound(mContext, item.getStarImg(), (ImageView) helper.getView(R.id.iv_star), 4);
        }
    }
}
