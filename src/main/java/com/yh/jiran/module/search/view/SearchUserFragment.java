/*
 * Shows user search results for a key as one paged vertical list, with swipe-to-refresh and follow
 * and unfollow labels on each row. initView wires mAdapter over mUsers and requests the first
 * page; the presenter replies through refreshUsers, loadMoreComplete and loadMoreError. A new key
 * from EventBus, a pull to refresh and a scroll to the end all call updateGlobalUsers with mKey,
 * mLimit and mOffset, passing true only for load-more. Follow changes go straight to CommonApi and
 * update the tapped row's views in place.
 */
package com.yh.jiran.module.search.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.eventbus.GlobalSearchEvent;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.search.SearchContract;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.search.presenter.SearchPresenter;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.view.adapter.UserMutualAdapter;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends MvpFragment implements SearchContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    @BindView(R.id.refresh_user)
    SwipeRefreshLayout refreshLayout;

    private UserMutualAdapter mAdapter;
    /**
     * Backing list of mAdapter; item and child clicks look users up here by position.
     */
    private List<UserBean> mUsers = new ArrayList<>();
    private int mLimit = 10;
    private int mOffset = 0;
    /**
     * True only when the last non-empty page held exactly mLimit users; an empty page clears it.
     */
    private boolean mHasMore;
    private SearchContract.Presenter mPresenter;
    private String mKey;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater i, @Nullable ViewGroup c, @Nullable Bundle s) {
        mRootView = i.inflate(R.layout.fragment_search_user_layout, c, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // onDestroyView undoes this registration. The event handler needs the adapter and
        // presenter that initView creates on the next line.
        EventBus.getDefault().register(this);
        initView(s, mRootView);
        return mRootView;
    }

    @Override
    protected void initArgs(Bundle b) {
        super.initArgs(b);
        // The key is empty when the arguments carry none.
        mKey = b.getString("key", "");
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_search_user_layout;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeyEvent(GlobalSearchEvent e) {
        // A new key restarts paging at offset 0 with an empty list before the request is sent.
        mKey = e.getKey();
        mOffset = 0;
        mUsers.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.updateGlobalUsers(false, mKey, mLimit, mOffset);
        Log.d("SearchLog","全局搜索-用户：接收到EventBus数据："+ mKey);
    }

    @Override
    protected void initView(Bundle s, View r) {
        Log.d("SearchLog","SearchUserFragment--->initView");
        // The host must be a SearchActivity, or this cast throws.
        mActivity = (SearchActivity) getActivity();
        mPresenter = new SearchPresenter(this);
        mAdapter = new UserMutualAdapter(mUsers);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // false requests a first page, so an empty reply shows the empty state.
        mPresenter.updateGlobalUsers(false, mKey, mLimit, mOffset);

        initLoadMore();
        initRefresh();
        initClick();
    }

    @Override
    public void refreshUsers(boolean isLoadMore, List<UserBean> list) {
        Log.d("SearchLog","全局搜索-用户：refreshUsers:"+ list);
        // Null and empty lists take the same branch.
        if(null!=list&&list.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);
            mUsers.addAll(list);
            mAdapter.setEnableLoadMore(true);
            mAdapter.setNewData(mUsers);
            mAdapter.notifyDataSetChanged();

            // Example with mLimit 10: a page of 10 users gives mOffset 10 and mHasMore true; a
            // following page of 3 gives mOffset 20 and mHasMore false, so the next scroll to the
            // end calls loadMoreEnd.
            mOffset+=mLimit;
            mHasMore = list.size() == mLimit;
        } else {
            mHasMore = false;
            // An empty load-more page keeps the rows already shown and only stops paging.
            if(!isLoadMore) {
                recyclerView.setVisibility(View.GONE);
                tvNone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshDynamics(boolean isLoadMore, List<DynamicBean> list) {

    }

    @Override
    public void refreshStars(String type, SearchStarData.StarData data) {

    }

    @Override
    public void showNull() {

    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreError(String msg) {
        mAdapter.loadMoreFail();
    }


    private void initRefresh() {
        refreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            mUsers.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.updateGlobalUsers(false, mKey, mLimit, mOffset);

            // The spinner is hidden right after the request is sent, before any reply.
            refreshLayout.setRefreshing(false);
        });
    }

    private void initLoadMore(){
        mAdapter.setOnLoadMoreListener(() -> {
            // Stops paging without a request when the last page was short or empty.
            if(!mHasMore) {
                mAdapter.loadMoreEnd();
            } else {
                mPresenter.updateGlobalUsers(true, mKey, mLimit, mOffset);
            }
        }, recyclerView);
    }

    private void initClick() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Jumper.toUserHome(mUsers.get(position).id);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBean bean = mUsers.get(position);
            TextUtils.equals("1", bean.isConcern);
            // Read once at tap time: whether this user follows back. The follow success callback
            // uses it to choose which followed label to show.
            boolean concernMe = TextUtils.equals("1", bean.isConcerned);
            // The three labels of the tapped row are fetched up front so the callbacks can toggle
            // them.
            AppCompatTextView tvOperate = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_operate);
            AppCompatTextView tvDone = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_done);
            AppCompatTextView tvMutual = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_mutual);
            // Either followed label starts an unfollow and the operate label starts a follow;
            // other child ids do nothing.
            switch (view.getId()) {
                case R.id.tv_done:
                case R.id.tv_mutual: // 取消关注
                    CommonApi.removeConcernUser(mUsers.get(position).id, new JrNetCallback(){
                        @Override
                        public void success() {
                            // After an unfollow, both followed labels are hidden but keep their
                            // space, and the follow label shows again.
                            tvMutual.setVisibility(View.INVISIBLE);
                            tvDone.setVisibility(View.INVISIBLE);
                            tvOperate.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void fail(String msg) {
                            // fail shows the message from the callback, while error shows a fixed
                            // message.
                            ToastUtil.show(getContext(),msg);
                        }
                        @Override
                        public void error(String msg) {
                            ToastUtil.show(getContext(),"取消关注失败");
                        }
                    });
                    // Returning here keeps the follow case below from running.
                    return;
                case R.id.tv_operate:// 添加关注
                    CommonApi.concernUser(mUsers.get(position).id, new JrNetCallback(){
                        @Override
                        public void success() {
                            tvOperate.setVisibility(View.INVISIBLE);
                            // The mutual label shows when the user already follows back; otherwise
                            // the plain followed label shows.
                            tvMutual.setVisibility(concernMe ? View.VISIBLE : View.INVISIBLE);
                            tvDone.setVisibility(!concernMe ? View.VISIBLE : View.INVISIBLE);

                            //发送消息
                            JrMessageUtils.sendConcernUser( bean.id);
                        }
                        @Override
                        public void fail(String msg) {
                            ToastUtil.show(getContext(),msg);
                        }
                        @Override
                        public void error(String msg) {
                            ToastUtil.show(getContext(),"关注失败");
                        }
                    });
                default: break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Ends the event delivery started in onCreateView before the base class handles view
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
