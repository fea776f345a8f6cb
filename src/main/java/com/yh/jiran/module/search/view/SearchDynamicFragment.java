/*
 * Shows the dynamics that match a global search key as a paged list, with pull-to-refresh and
 * load-more. The key comes first from the fragment arguments and later from sticky
 * GlobalSearchEvent posts. Each new key or refresh resets mOffset to 0, clears mList and asks
 * SearchPresenter for the first page. The presenter answers through the SearchContract.View
 * callbacks: refreshDynamics appends a page and moves the offset on, while showLoading,
 * hideLoading and showNull switch between progress bar, list and empty text. Taps on child views
 * of a row are routed by dynamic type either to user, star and detail pages or to join, collect
 * and like network calls that update the tapped row in place.
 */
package com.yh.jiran.module.search.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.dynamic.MemberDialog;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.jiran.eventbus.GlobalSearchEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.view.adapter.DynamicsAdapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.search.SearchContract;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.search.presenter.SearchPresenter;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索 - 动态
 */
public class SearchDynamicFragment extends MvpFragment implements SearchContract.View {

    /**
     * Type value compared against DynamicBean.dynamicType; it selects the second branch of the
     * click handler and sends detail and comment taps to DynamicConnateActivity.
     */
    public static final String DYNAMIC_OUT_TYPE_CONNATE = "1";
    /**
     * Type value that selects the first branch of the click handler, whose rows also carry
     * tv_origin_star and tv_source_text; any type other than CONNATE opens DynamicForwardActivity.
     */
    public static final String DYNAMIC_OUT_TYPE_FORWARD = "2";
    /**
     * Created over mList in initView; its click and load-more listeners are attached in initEvent.
     */
    public DynamicsAdapter mAdapter;

    @BindView(R.id.recycler_concern)
    RecyclerView mRecycler;

    @BindView(R.id.refresh_dynamic)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    /**
     * Results gathered across pages; cleared on every new key or refresh and indexed by adapter
     * position in the click handler.
     */
    private List<DynamicBean> mList = new ArrayList<>();
    private SearchContract.Presenter mPresenter;

    /**
     * Search text sent with every request; starts from the "key" argument and is replaced by each
     * GlobalSearchEvent.
     */
    private String mKey;

    /**
     * Index of the next item to request; it grows by mLimit for each page received, e.g. 0, then
     * 5, then 10 after two pages.
     */
    private int mOffset = 0;
    /**
     * Page size, and also the threshold that decides whether another page may exist.
     */
    private final int mLimit = 5;
    /**
     * True only when the last page came back full; read by the load-more listener.
     */
    private boolean mHasMore;
    @Override
    protected Object setContent() {
        return R.layout.fragment_dynamic_concern_layout;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // A missing key falls back to an empty string, which is then what the first request sends.
        mKey = bundle.getString("key", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that setContent reports, binds the annotated views, then builds
        // the list before returning the root.
        mRootView = inflater.inflate(R.layout.fragment_dynamic_concern_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Kept for the Toasts shown from the network callbacks.
        mActivity = (MvpActivity) getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
        mAdapter = new DynamicsAdapter(this, mList, DynamicLoc.SEARCH_GLOBAL);
        mRecycler.setAdapter(mAdapter);
        // getViewByPosition in the click handler finds row views through the RecyclerView bound
        // here.
        mAdapter.bindToRecyclerView(mRecycler);
        // The listeners are set on mAdapter, so this must run after it is created.
        initEvent();
    }

    @Override
    protected void initData() {
        // The presenter must exist before registering, because a sticky GlobalSearchEvent that was
        // already posted is delivered during register and its handler calls mPresenter.
        mPresenter = new SearchPresenter(this);
        EventBus.getDefault().register(this);
        // Requests the first page for the current key, not as a load-more.
        mPresenter.updateGlobalDynamics(false, mKey, mLimit, mOffset);
    }

    /**
     * Sticky, so the latest search key reaches this fragment even if it was posted before
     * registration; runs on the main thread because it touches the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchKeyEvent(GlobalSearchEvent event) {
        mKey = event.getKey();
        // Resetting offset and list before the request makes the new key start from page one
        // instead of appending to the previous key's results.
        mOffset = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.updateGlobalDynamics(false , mKey, mLimit, mOffset);
        Log.d("SearchLog", "全局搜索-动态：接收到EventBus数据：" + mKey);
    }

    @Override
    public void refreshDynamics(boolean loadMore, List<DynamicBean> list) {
        // Appends the page whether or not loadMore is set; the refresh and new-key paths clear
        // mList before asking for page one.
        mList.addAll(list);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setNewData(mList);
        mAdapter.notifyDataSetChanged();
        // Moves on by the requested page size, not by list.size().
        mOffset += mLimit;
        // A full page of 5 items means more may follow; a short page of, say, 3 items makes the
        // next load-more trigger call loadMoreEnd.
        mHasMore = list.size() == mLimit;
    }

    /**
     * Only dynamics are shown here, so the user and star callbacks of the contract do nothing.
     */
    @Override
    public void refreshUsers(boolean loadMore, List<UserBean> userBeans) {

    }

    @Override
    public void refreshStars(String iconText, SearchStarData.StarData data) {

    }

    @Override
    public void showError(String msg) {
        // Single-button dialog that only dismisses itself.
        new JrDialog(getContext()).title("提示").message(msg).positive((di, i) -> di.dismiss()).show();
    }

    @Override
    public void showLoading() {
        // showLoading, hideLoading and showNull each leave exactly one of progress bar, list and
        // empty text visible.
        tvNull.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        tvNull.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNull() {
        tvNull.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);
    }

    private void initEvent() {
        // Restarts from the first page for the current key; the swipe spinner is stopped right
        // after the request is sent, without waiting for the response.
        refreshLayout.setOnRefreshListener(() -> {
            mOffset = 0;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.updateGlobalDynamics(false, mKey, mLimit, mOffset);
            refreshLayout.setRefreshing(false);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // When the last page was short, tell the adapter there is nothing more instead of
            // sending a request.
            if (!mHasMore) {
                mAdapter.loadMoreEnd();
            } else {
                // Asks for the next page starting at mOffset, marked as a load-more.
                mPresenter.updateGlobalDynamics(true, mKey, mLimit, mOffset);
            }
        }, mRecycler);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mList directly, so mList must stay in step with the adapter's
            // rows.
            DynamicBean dynamic = mList.get(position);
            // Both branches handle the same actions, but the row layouts use different view ids:
            // forward rows use tv_publisher and iv_publisher for the author and add tv_origin_star
            // and tv_source_text, while connate rows use iv_author and tv_author. Rows of any
            // other type ignore taps.
            if (dynamic.dynamicType.equals(DYNAMIC_OUT_TYPE_FORWARD)) {
                switch (view.getId()) {
                    case R.id.btn_join:
                        // The views are fetched now so the callback can update this row once the
                        // join request returns.
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
                        AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_more);
                        // On success the join button is hidden and the more button shown in its
                        // place.
                        CommonApi.joinStar(dynamic.starId, "1", new JrNetCallback() {
                            @Override
                            public void success() {
                                btnJoin.setVisibility(View.GONE);
                                btnMore.setVisibility(View.VISIBLE);
                                Toast.makeText(mActivity, "加入群成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail(String msg) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(String msg) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case R.id.tv_publisher:
                    case R.id.iv_publisher:
                        toUserHome(dynamic.authorId);
                        break;

                    case R.id.tv_trigger:
                        toUserHome(dynamic.triggerId);
                        break;

                    case R.id.tv_name:
                    case R.id.iv_star:
                        toStarHome(dynamic.starId);
                        break;

                    case R.id.tv_origin_star:
                        // sStarId, the star named in tv_origin_star, is a separate field from
                        // starId.
                        toStarHome(dynamic.sStarId);
                        break;

                    case R.id.tv_text:
                    case R.id.tv_source_text:
                        toDynamicHome(dynamic);
                        break;

                    case R.id.layout_link:
                        Jumper.toDynamicLink(dynamic);
                        break;

                    case R.id.btn_more:
                        // The action menu is the same whichever row was tapped.
                        operate();
                        break;

                    case R.id.iv_collect:
                        onCollect(dynamic.dynamicId, (AppCompatImageView) adapter.getViewByPosition(position, R.id.iv_collect));
                        break;

                    case R.id.tv_like:
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_like));
                        break;

                    case R.id.tv_comment:
                        onComment(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_comment));
                        break;
                    default:
                        break;
                }
            }else if (dynamic.dynamicType.equals(DYNAMIC_OUT_TYPE_CONNATE)) {
                switch (view.getId()) {
                    case R.id.btn_join:
                        AppCompatButton btnJoin = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_join);
                        AppCompatButton btnMore = (AppCompatButton) adapter.getViewByPosition(position, R.id.btn_more);
                        CommonApi.joinStar(dynamic.starId, "1", new JrNetCallback() {
                            @Override
                            public void success() {
                                btnJoin.setVisibility(View.GONE);
                                btnMore.setVisibility(View.VISIBLE);
                                Toast.makeText(mActivity, "加入群成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail(String msg) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(String msg) {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case R.id.iv_author:
                    case R.id.tv_author:
                        toUserHome(dynamic.authorId);
                        break;

                    case R.id.tv_trigger:
                        toUserHome(dynamic.triggerId);
                        break;

                    case R.id.iv_star:
                    case R.id.tv_name:
                        toStarHome(dynamic.starId);
                        break;

                    case R.id.tv_text:
                        toDynamicHome(dynamic);
                        break;

                    case R.id.layout_link:
                        Jumper.toDynamicLink(dynamic);
                        break;

                    case R.id.btn_more:
                        operate();
                        break;

                    case R.id.iv_collect:
                        onCollect(dynamic.dynamicId, (AppCompatImageView) adapter.getViewByPosition(position, R.id.iv_collect));
                        break;

                    case R.id.tv_like:
                        onLike(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_like));
                        break;

                    case R.id.tv_comment:
                        onComment(dynamic, (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_comment));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the user page by route, passing the id as mLookUserId.
     */
    private void toUserHome(String authorId) {
        ARouter.getInstance().build("/user/UserActivity")
                .withString("mLookUserId", authorId)
                .navigation();
    }

    private void toStarHome(String starId) {
        ARouter.getInstance().build("/star/StarHomeActivity")
                .withString("mStarId", starId)
                .navigation();
    }

    /**
     * Any type other than CONNATE, null included since TextUtils.equals takes null, goes to the
     * forward detail page.
     */
    private void toDynamicHome(DynamicBean dynamicBean) {
        ARouter.getInstance().build(TextUtils.equals(dynamicBean.dynamicType, DYNAMIC_OUT_TYPE_CONNATE) ? "/dynamic/DynamicConnateActivity" : "/dynamic/DynamicForwardActivity")
                .withString("mDynamicId", dynamicBean.dynamicId)
                .navigation();
    }

    private void onCollect(String dynamicId, ImageView ivCollect) {
        // The collect state is read from the icon itself: a drawable with the same constant state
        // as vector_collect_selected counts as collected, so the tap removes it, and anything else
        // collects. The icon is switched only after the server call succeeds.
        if (ivCollect.getDrawable().getCurrent().getConstantState() == ContextCompat.getDrawable(getContext(), R.drawable.vector_collect_selected).getConstantState()) {
            CommonApi.removeCollectDynamic(dynamicId, new JrNetCallback() {
                @Override
                public void success() {
                    ivCollect.setImageResource(R.drawable.vector_collect_normal);
                    Toast.makeText(getContext(), "取消收藏动态成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail(String msg) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CommonApi.collectDynamic(dynamicId, new JrNetCallback() {
                @Override
                public void success() {
                    ivCollect.setImageResource(R.drawable.vector_collect_selected);
                    Toast.makeText(getContext(), "收藏动态成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail(String msg) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void onLike(DynamicBean dynamic, TextView textView) {
        CommonApi.likeDynamic(dynamic.dynamicId, new JrNetCallback() {
            @Override
            public void success() {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_dynamic_like_selected, 0, 0, 0);
                // Shows the stored count plus one, formatted by NumberUtil.parseToK; dynamic.like
                // itself is left unchanged.
                textView.setText(NumberUtil.parseToK(dynamic.like + 1));
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dynamic_yellow));
                // A like message is sent only when the author is not the signed-in user.
                if (!dynamic.getAuthorId().equals(AccountManager.getInstance().current().getUserId())) {
                    JrMessageUtils.sendLikeDynamic(dynamic);
                }
                Toast.makeText(mActivity, "点赞成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void error(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onComment(DynamicBean dynamicBean, TextView textView) {
        // Same route choice as toDynamicHome, with mToComment set to true.
        ARouter.getInstance().build(TextUtils.equals(dynamicBean.dynamicType, DYNAMIC_OUT_TYPE_CONNATE) ? "/dynamic/DynamicConnateActivity" : "/dynamic/DynamicForwardActivity")
                .withString("mDynamicId", dynamicBean.dynamicId)
                .withBoolean("mToComment", true)
                .navigation();
    }

    private void operate() {
        // Opens the action menu; each menu callback dismisses the menu first.
        new MemberDialog(getContext(), true, false).perform(new CommonCallback() {
            @Override
            public void onDelete(Dialog dialog) {
                dialog.dismiss();
                // Deleting asks for confirmation in a second dialog.
                new JrDialog(getContext()).title("删除")
                        .message("确定要删除这一条动态吗？")
                        .positive((di, i) -> {
                            di.dismiss();
                            Toast.makeText(getContext(), "删除动态成功", Toast.LENGTH_SHORT).show();
                        })
                        .negative()
                        .show();
            }

            @Override
            public void onCollect(Dialog dialog) {
                dialog.dismiss();
                //TODO 收藏动态
                Toast.makeText(getContext(), "发送消息：收藏动态", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();


    }

    @Override
    public void loadMoreComplete() {
        // Called once a load-more page arrives, so the adapter can take the next load-more
        // trigger.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreError(String msg) {
        // Lets the adapter show its load-more failure state.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the event bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
