/*
 * Shows a paged, searchable list of a star's members and opens a member dialog when a row is
 * tapped. initView injects the route extras, registers for EventBus, builds the list and
 * listeners, then asks the presenter for the first page and the star's roles. The presenter
 * answers through refreshUi, loadMoreFail and getStarRoles. Pull-to-refresh, search submit and
 * search cancel each request page 1 with the current keyword, while load-more requests mPage.
 * mMembers is the same list object the adapter displays, so the list shows whatever is stored in
 * it.
 */
package com.yh.jiran.module.star.view;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SoftKeyUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.member.MemberOperateDialog;
import com.yh.jiran.custom.dialog.member.callback.MemberOperationType;
import com.yh.jiran.custom.dialog.member.callback.MuteClickListener;
import com.yh.jiran.custom.search.YSearchEdit;
import com.yh.jiran.eventbus.StarMemberRefreshEvent;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.model.entity.StarMemberData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.presenter.StarMemberPresenterImpl;
import com.yh.jiran.module.star.view.adapter.StarMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/star/StarMemberActivity")
public class StarMemberActivity extends MvpActivity implements StarContract.StarMemberView {
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.edt_search)
    YSearchEdit edtSearch;
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    @BindView(R.id.layout_nav)
    LinearLayout layoutNav;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    @BindView(R.id.layout_frame)
    FrameLayout layoutFrame;
    @BindView(R.id.tv_grey_fg)
    AppCompatTextView tvGreyFg;

    private StarContract.StarMemberPresenter mPresenter;
    private StarMemberAdapter mAdapter;

    @Autowired
    boolean mHostView;
    @Autowired
    String mStarId;
    @Autowired
    String mStarName;

    /**
     * This is true when the last result shown came from a non-empty keyword, and searchCancel
     * reads it to decide whether the unfiltered list must be reloaded.
     */
    private boolean mInSearch;
    /**
     * This is set only in the mute and unmute success callbacks, and onStop reads it.
     */
    private boolean mRefreshStarInfo;
    /**
     * The adapter is built with this list and later handed it again through setNewData, so the
     * activity and the adapter share the one instance.
     */
    private List<StarUserBean> mMembers = new ArrayList<>();
    private boolean mHasMore;
    /**
     * mPage is the next page to request. It starts at 1, is reset when a fresh load's first page
     * arrives, and advances only after a non-empty page arrives.
     */
    private int mLimit = 12, mPage = 1;
    /**
     * This stays empty until getStarRoles receives a non-empty list.
     */
    private List<LabelBean> mStarRoles = new ArrayList<>();

    @Override
    protected int setContent() {
        return R.layout.activity_star_member_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter = new StarMemberPresenterImpl(this);
        // This must run before initLists and the first request, because the adapter is built with
        // mHostView and the requests carry mStarId.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        // initLists has to come before initEvent, since initEvent attaches listeners to mAdapter.
        initLists();
        initSearch();
        initEvent();
        // The first load uses isLoadMore false, page 1 and no keyword.
        mPresenter.updateStarMember(false, mLimit, mPage, mStarId, "");
        mPresenter.updateStarRoles(mStarId);
        mAdapter.setPreLoadNumber(3);
    }

    @Override
    public void refreshUi(boolean isLoadMore, String key, StarMemberData data) {
        // The keyboard is hidden 100 ms after every result, including load-more pages.
        new Handler().postDelayed(() -> SoftKeyUtil.hideSoftKeyboard(this, edtSearch), 100);
        mInSearch = !TextUtils.isEmpty(key);
        if (data.list != null && data.list.size() != 0) {
            tvNull.setVisibility(View.GONE);
            recyclerMember.setVisibility(View.VISIBLE);
            // On a fresh load (refresh, search or cancel), the old rows are dropped and counting
            // restarts. Example with mLimit 12: 12 rows arrive, so mPage goes to 1 and then to 2
            // and mHasMore is true. A load-more then returns 5 rows, giving 17 rows, mPage 3 and
            // mHasMore false.
            if (!isLoadMore) {
                mMembers.clear();
                mPage = 1;
            }
            // This turns load-more back on after the pull-to-refresh listener disabled it.
            mAdapter.setEnableLoadMore(true);
            mMembers.addAll(data.list);
            mAdapter.setNewData(mMembers);
            mAdapter.notifyDataSetChanged();
            mPage++;
            // a full page means there may be more to load
            mHasMore = data.list.size() == mLimit;
        } else if (isLoadMore) {
            mAdapter.loadMoreEnd();
        } else {
            tvNull.setVisibility(View.VISIBLE);
            recyclerMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void getStarRoles(List<LabelBean> starRoles) {
        // A null or empty roles list keeps whatever roles were stored before.
        if (starRoles != null && starRoles.size() != 0) {
            mStarRoles = starRoles;
        }
    }

    private void initEvent() {
        layoutRefresh.setOnRefreshListener(() -> {
            // Load-more stays off until refreshUi receives a non-empty result. Until that response
            // arrives, mPage still holds its old value.
            mAdapter.setEnableLoadMore(false);
            mPresenter.updateStarMember(false, mLimit, 1, mStarId, edtSearch.getText().toString().trim());
        });

        // The listener is bound to recyclerMember. Each page reuses the trimmed text in the search
        // box, so paging continues the same filtered query.
        mAdapter.setOnLoadMoreListener(() -> {
            // When the last page had fewer than mLimit rows, paging ends here without a network
            // call.
            if (!mHasMore) {
                mAdapter.loadMoreEnd();
            } else {
                mPresenter.updateStarMember(true, mLimit, mPage, mStarId, edtSearch.getText().toString().trim());
            }
        }, recyclerMember);

        // The position indexes mMembers directly. The dialog receives the roles loaded so far,
        // which may still be empty if getStarRoles has not answered yet.
        mAdapter.setOnItemClickListener((adapter, view, position) -> new StarMemberDialog(StarMemberActivity.this, mStarId, mStarName, mStarRoles, mHostView, mMembers.get(position), position).show());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Besides the parent's loading UI, this also stops the swipe-refresh spinner after a
        // pull-to-refresh.
        if (layoutRefresh.isRefreshing()) {
            layoutRefresh.setRefreshing(false);
        }
    }

    private void initSearch() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action starts a query. Any other action returns false, so the
            // editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.updateStarMember(false, mLimit, 1, mStarId, edtSearch.getText().toString().trim());
                tvGreyFg.setVisibility(View.GONE);
                SoftKeyUtil.hideSoftKeyboard(StarMemberActivity.this, edtSearch);
                return true;
            }
            return false;
        });
    }

    private void initLists() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMember.setLayoutManager(layoutManager);

        // mHostView is read here, which is why the route extras are injected before this runs.
        mAdapter = new StarMemberAdapter(mMembers, mHostView);
        recyclerMember.setAdapter(mAdapter);
        // This binds the adapter to the list that the load-more listener in initEvent also uses.
        mAdapter.bindToRecyclerView(recyclerMember);
        recyclerMember.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick({R.id.iv_back, R.id.edt_search, R.id.tv_cancel, R.id.tv_grey_fg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the search field enters search mode. Cancel and the grey overlay both leave
            // it, and back closes the screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
            case R.id.tv_grey_fg:
                searchCancel();
                break;
            case R.id.edt_search:
                searchReady();
                break;
        }
    }

    /**
     * This hides the nav bar and shows the cancel button and the grey overlay over the list.
     */
    private void searchReady() {
        layoutNav.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvGreyFg.setVisibility(View.VISIBLE);
    }

    private void searchCancel() {
        layoutNav.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvGreyFg.setVisibility(View.GONE);
        edtSearch.setText("");
        SoftKeyUtil.hideSoftKeyboard(StarMemberActivity.this, edtSearch);
        // A request is made only when the shown list is a keyword result, so cancelling without
        // having searched makes no network call.
        if (mInSearch) {
            mPresenter.updateStarMember(false, mLimit, 1, mStarId, "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The star-info refresh event is posted when the screen stops, and only after at least one
        // mute or unmute succeeded.
        if (mRefreshStarInfo) {
            EventBus.getDefault().post(new StarRefreshEvent(StarRefreshEvent.Type.STAR_INFO));
        }
    }

    private void showRelieveMute(StarUserBean member, int position) {
        new MemberOperateDialog(this, MemberOperationType.RELIEVE_MUTE).relieveMute(dialogRelieve -> new JrDialog(StarMemberActivity.this).title("禁言").message("确定要解除 " + member.getUserName() + " 的禁言吗？")
                .negative().positive((dialog, which) ->
                        CommonApi.relieveMute(mStarId, member.getId(), new JrNetCallback() {
                            @Override
                            public void success() {
                                // The statuses set in these callbacks are "1" after unmute, "2"
                                // after a 3-day mute and "3" after a permanent mute. Each callback
                                // writes the member back at its position and redraws the list.
                                member.setStatus("1");
                                mMembers.set(position, member);
                                mAdapter.notifyDataSetChanged();
                                ToastUtil.show(StarMemberActivity.this, "您已将 " + member.getUserName() + " 解除禁言");
                                mRefreshStarInfo = true;
                                dialog.dismiss();
                                dialogRelieve.dismiss();
                                JrMessageUtils.sendRelieveStarMute(member.getId(), mStarName, mStarId);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.show(StarMemberActivity.this, msg);
                            }

                            @Override
                            public void error(String msg) {
                                ToastUtil.show(StarMemberActivity.this, "解除禁言失败：");
                            }
                        })
                )
                .show()).show();
    }

    private void showMute(StarUserBean member, int position) {
        new MemberOperateDialog(this, MemberOperationType.MUTE).mute(new MuteClickListener() {
            @Override
            public void temp(Dialog tempDialog) {
                JrDialog dialog = new JrDialog(StarMemberActivity.this);
                dialog.title("禁言").message("确定要将 " + member.getUserName() + " 禁言3天吗？")
                        .negative().positive((jrDialog, which) -> CommonApi.mute(mStarId, member.getId(), "2", new JrNetCallback() {
                    @Override
                    public void success() {
                        ToastUtil.show(StarMemberActivity.this, "您已将 " + member.getUserName() + " 禁言3天，3天后自动解除");
                        member.setStatus("2");
                        mMembers.set(position, member);
                        mAdapter.notifyDataSetChanged();
                        mRefreshStarInfo = true;
                        jrDialog.dismiss();
                        tempDialog.dismiss();
                        JrMessageUtils.sendStarMute(member.getId(), mStarName, mStarId, "3天");
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(StarMemberActivity.this, msg);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(StarMemberActivity.this, "禁言失败");
                    }
                })).show();
            }

            @Override
            public void forever(Dialog foreverDialog) {
                JrDialog dialog = new JrDialog(StarMemberActivity.this);
                dialog.title("禁言").message("确定要将 " + member.getUserName() + " 永久禁言吗？")
                        .negative().positive((jrDialog, which) -> CommonApi.mute(mStarId, member.getId(), "3", new JrNetCallback() {
                    @Override
                    public void success() {
                        member.setStatus("3");
                        mMembers.set(position, member);
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.show(StarMemberActivity.this, "您已将 " + member.getUserName() + " 永久禁言");
                        mRefreshStarInfo = true;
                        jrDialog.dismiss();
                        foreverDialog.dismiss();
                        JrMessageUtils.sendStarMute(member.getId(), mStarName, mStarId, "永久");
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(StarMemberActivity.this, msg);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(StarMemberActivity.this, "禁言失败");
                    }
                })).show();
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarMemberRefreshEvent(StarMemberRefreshEvent event) {
        // The user is passed as the change payload, so the adapter decides how the row is updated.
        // mMembers itself is not replaced here.
        mAdapter.notifyItemChanged(event.getPosition(), event.getUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
