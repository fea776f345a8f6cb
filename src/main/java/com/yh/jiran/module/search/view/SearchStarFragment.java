/*
 * Shows star search results for a key in two vertical lists, the user's own matching stars and all
 * matching stars, with swipe-to-refresh, scroll paging and tap actions. initView builds both
 * adapters over mMyStars and mAllStars and asks the presenter for the first page; the presenter
 * answers through refreshStars, loadMoreComplete and loadMoreError. A new key from EventBus, a
 * pull to refresh and a scroll to the end all issue the same request from mKey, mLimit and
 * mOffset, so those fields hold the shared paging state. Only the all-stars list pages; the user's
 * own list grows with whatever each response carries.
 */
package com.yh.jiran.module.search.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.eventbus.GlobalSearchEvent;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.home.view.adapter.DiscoverStarQuickAdapter;
import com.yh.jiran.module.search.SearchContract;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.search.presenter.SearchPresenter;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.user.model.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStarFragment extends MvpFragment implements SearchContract.View {
    @BindView(R.id.tv_my)
    AppCompatTextView tvMy;
    @BindView(R.id.recycler_my)
    RecyclerView recyclerMy;
    @BindView(R.id.tv_all)
    AppCompatTextView tvAll;
    @BindView(R.id.recycler_all)
    RecyclerView recyclerAll;
    @BindView(R.id.layout_lists)
    LinearLayout layoutLists;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    @BindView(R.id.refresh_user)
    SwipeRefreshLayout refreshUser;

    /**
     * Backing list that mMyAdapter wraps directly; click handlers index into it by adapter
     * position, so it must match the rows on screen.
     */
    private List<StarBean> mMyStars = new ArrayList<>();
    private List<StarBean> mAllStars = new ArrayList<>();
    private DiscoverStarQuickAdapter mMyAdapter;
    private DiscoverStarQuickAdapter mAllAdapter;
    /**
     * Page size, and also the length a page must reach in refreshStars for more pages to be
     * requested.
     */
    private int mLimit = 10;
    /**
     * Offset of the next page to request; reset to 0 on a new key or a refresh, and advanced by
     * mLimit after each response that is not the empty state.
     */
    private int mOffset = 0;
    private SearchContract.Presenter mPresenter;
    private String mKey;
    /**
     * Set from the size of the last all-stars page; while it is false, the load-more listener ends
     * paging without a request.
     */
    private boolean mHasMore;

    @Override
    protected void initArgs(Bundle b) {
        super.initArgs(b);
        // Falls back to an empty key when the bundle has no "key" entry.
        mKey = b.getString("key", "");
    }
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater i, @Nullable ViewGroup c, @Nullable Bundle s) {
        mRootView = i.inflate(R.layout.fragment_search_star_layout, c, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initView needs the views bound two lines above, because it wires the RecyclerViews and
        // the swipe layout.
        initView(s, mRootView);
        return mRootView;
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_search_star_layout;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchKeyEvent(GlobalSearchEvent e) {
        mKey = e.getKey();
        mOffset = 0;
        mMyStars.clear();
        mAllStars.clear();
        mMyAdapter.notifyDataSetChanged();
        mAllAdapter.notifyDataSetChanged();
        // Passes "0", which refreshStars does not treat as load-more, so an empty reply shows the
        // empty state.
        mPresenter.updateGlobalStars("0", mKey, mLimit, mOffset);
    }

    @Override
    protected void initView(Bundle s, View r) {
        Log.d("SearchLog","SearchStarFragment--->initView");
        mPresenter = new SearchPresenter(this);
        // The host must be a SearchActivity, or this cast throws ClassCastException.
        mActivity = (SearchActivity) getActivity();

        LinearLayoutManager myManager = new LinearLayoutManager(getContext());
        myManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMy.setLayoutManager(myManager);
        // The adapter wraps mMyStars itself, so adding to that list and notifying is enough to
        // update the rows.
        mMyAdapter = new DiscoverStarQuickAdapter(mMyStars, true);
        recyclerMy.setAdapter(mMyAdapter);
        recyclerMy.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mMyAdapter.bindToRecyclerView(recyclerMy);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAll.setLayoutManager(manager);
        mAllAdapter = new DiscoverStarQuickAdapter(mAllStars);
        recyclerAll.setAdapter(mAllAdapter);
        recyclerAll.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mAllAdapter.bindToRecyclerView(recyclerAll);

        // The first page is requested with mOffset still 0 and the key taken from the arguments.
        mPresenter.updateGlobalStars("0", mKey, mLimit, mOffset);

        initLoadMore();
        initRefresh();
        initClick();
    }

    @Override
    public void refreshStars(String type, SearchStarData.StarData data) {
        // The empty state shows only when a first page has both lists null or empty; an empty
        // load-more keeps the rows already shown.
        boolean isLoadMore = TextUtils.equals("1", type);
        boolean noStars = !isLoadMore && (data.myStarList == null || data.myStarList.size() == 0) && (data.starList == null || data.starList.size() == 0);
        layoutLists.setVisibility(noStars ? View.GONE : View.VISIBLE);
        tvNone.setVisibility(noStars ? View.VISIBLE : View.GONE);
        if(!noStars) {
            // On a load-more response the user's own list also appends any stars the response
            // carries.
            if(data.myStarList != null) mMyStars.addAll(data.myStarList);
            mMyAdapter.notifyDataSetChanged();
            tvMy.setVisibility(mMyStars.size() == 0 ? View.GONE : View.VISIBLE);

            if(data.starList != null) mAllStars.addAll(data.starList);
            mAllAdapter.setEnableLoadMore(true);
            // Passing mAllStars again keeps the adapter on the same list, and
            // setEnableLoadMore(true) above re-enables the paging footer.
            mAllAdapter.setNewData(mAllStars);
            mAllAdapter.notifyDataSetChanged();
            // The header for the all-stars list is set only on a first page, so a short or empty
            // later page does not hide it.
            if(!isLoadMore) tvAll.setVisibility(mAllStars.size() == 0 ? View.GONE : View.VISIBLE);

            // The offset moves by mLimit, not by the count received. For example, with mLimit 10,
            // a first page of 10 stars gives mOffset 10 and mHasMore true; a next page of 4 gives
            // mOffset 20 and mHasMore false.
            mOffset+=mLimit;
            // Only starList decides paging; the size of myStarList has no effect.
            mHasMore = data.starList != null && data.starList.size() == mLimit;
        }
    }

    @Override
    public void refreshUsers(boolean isLoadMore, List<UserBean> list) {

    }

    @Override
    public void refreshDynamics(boolean isLoadMore, List<DynamicBean> list) {

    }

    @Override
    public void showNull() {

    }

    private void initRefresh() {
        // Applies the same reset as for a new key, but keeps the current mKey.
        refreshUser.setOnRefreshListener(() -> {
            mOffset = 0;
            mMyStars.clear();
            mAllStars.clear();
            mMyAdapter.notifyDataSetChanged();
            mAllAdapter.notifyDataSetChanged();
            mPresenter.updateGlobalStars("0", mKey, mLimit, mOffset);

            // The spinner is hidden as soon as the request is sent, not when results arrive.
            refreshUser.setRefreshing(false);
        });
    }

    private void initLoadMore(){
        mAllAdapter.setOnLoadMoreListener(() -> {
            // Called by the adapter when the end of the all-stars list scrolls into view.
            if(!mHasMore) {
                mAllAdapter.loadMoreEnd();
            } else {
                // "1" sends the reply through the load-more path of refreshStars, which appends
                // rows instead of showing the empty state.
                mPresenter.updateGlobalStars("1", mKey, mLimit, mOffset);
            }
        }, recyclerAll);
    }

    private void initClick(){
        // Opens the star page by route, passing the id of the tapped star as mStarId.
        mMyAdapter.setOnItemClickListener((adapter, view, position) ->
            ARouter.getInstance()
                .build("/star/StarHomeActivity")
                .withString("mStarId", mMyStars.get(position).getId())
                .navigation()
        );

        mAllAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance()
                        .build("/star/StarHomeActivity")
                        .withString("mStarId", mAllStars.get(position).getId())
                        .navigation()
        );

        mMyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StarBean star = mMyStars.get(position);
            // The button is looked up before the request, so success restyles the row that was
            // tapped.
            AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
            // A join is sent only when the star's join flag is not "1"; a null flag counts as not
            // joined.
            if(!"1".equals(star.getIsJoinStar())) {
                CommonApi.joinStar(star.getId(), "1", new JrNetCallback(){
                    @Override
                    public void success() {
                        // On success the row's button switches to the joined background, label and
                        // dark text colour.
                        btnJoin.setBackgroundResource(R.drawable.bg_discover_join_done);
                        btnJoin.setText("已加入");
                        btnJoin.setTextColor(ContextCompat.getColor(mActivity, R.color.textDark3));
                    }
                    @Override
                    public void fail(String msg) {
                        // Both fail and error show a short toast with msg appended.
                        Toast.makeText(mActivity, "加入群失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void error(String msg) {
                        Toast.makeText(mActivity, "加入群失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Same join flow as above, reading the star from mAllStars.
        mAllAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StarBean star = mAllStars.get(position);
            AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
            if(!"1".equals(star.getIsJoinStar())) {
                CommonApi.joinStar(star.getId(), "1", new JrNetCallback(){
                    @Override
                    public void success() {
                        btnJoin.setBackgroundResource(R.drawable.bg_discover_join_done);
                        btnJoin.setText("已加入");
                        btnJoin.setTextColor(ContextCompat.getColor(mActivity, R.color.textDark3));
                    }
                    @Override
                    public void fail(String msg) {
                        Toast.makeText(mActivity, "加入群失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void error(String msg) {
                        Toast.makeText(mActivity, "加入群失败：" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void loadMoreComplete() {
        // Clears the adapter's loading footer so the next scroll to the end can request again.
        mAllAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreError(String msg) {
        // Shows the adapter's failed footer; msg itself is not displayed.
        mAllAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        // Ends the event delivery started in onCreateView before the base class handles view
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
