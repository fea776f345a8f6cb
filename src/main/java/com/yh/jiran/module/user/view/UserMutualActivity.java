/*
 * Loads a user's follow or fan list through UserMutualPresenterImpl and shows it in a RecyclerView
 * whose adapter shares the mUsers list. initView reads the extras and wires the list, and initData
 * asks the presenter for the first load. The presenter answers through refreshUi, which refills
 * mUsers in place. Follow-state clicks go straight to CommonApi and, on success, patch the clicked
 * bean and redraw only its row.
 */
package com.yh.jiran.module.user.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.presenter.UserMutualPresenterImpl;
import com.yh.jiran.module.user.view.adapter.UserMutualAdapter;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A user's follows or fans, opened with the extras mLookUserId (the user) and mType ("1" the
 * users they follow, "2" their fans). A row opens that user's home; its label follows or unfollows.
 */
@Route(path = "/user/UserMutualActivity")
public class UserMutualActivity extends MvpActivity implements UserContract.UserMutualView {

    /**
     * Extra keys whose values match the field names they fill; Jumper.toUserHome uses the same
     * "mLookUserId" key for the user home.
     */
    public static final String MUTUAL_USER_ID = "mLookUserId";
    public static final String MUTUAL_TYPE = "mType";

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.refresh_mutual)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;

    private UserContract.UserMutualPresenter mPresenter;
    private UserMutualAdapter mAdapter;
    /**
     * Handed to the adapter once and never reassigned, so refreshUi must clear and refill this
     * same list for the adapter to see new data.
     */
    private List<UserBean> mUsers = new ArrayList<>();
    private String mLookUserId;
    private String mType;

    @Override
    protected int setContent() {
        return R.layout.activity_user_mutual_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mLookUserId = getIntent().getStringExtra(MUTUAL_USER_ID);
        mType = getIntent().getStringExtra(MUTUAL_TYPE);
        // Only "2" gives the fans title; "1", null or any other value gives the follows title.
        tvTitle.setText("2".equals(mType) ? "粉丝" : "关注");
        mPresenter = new UserMutualPresenterImpl(this);
        mAdapter = new UserMutualAdapter(mUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        // A pull reloads through the presenter, but the spinner is stopped at once rather than
        // when refreshUi arrives.
        refreshLayout.setOnRefreshListener(() -> {
            mPresenter.updateUserMutual(mLookUserId, mType);
            refreshLayout.setRefreshing(false);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> Jumper.toUserHome(mUsers.get(position).id));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserBean bean = mUsers.get(position);
            // Only tv_operate, which the adapter shows when isConcern is not "1", follows; tv_done
            // and tv_mutual unfollow. E.g. isConcern "0", follow succeeds, isConcern becomes "1"
            // and the rebound row shows tv_done, or tv_mutual when isConcerned is "1".
            boolean follow = view.getId() == R.id.tv_operate;
            JrNetCallback callback = new JrNetCallback() {
                @Override
                public void success() {
                    bean.isConcern = follow ? "1" : "0";
                    mAdapter.notifyItemChanged(position);
                    // Screens listening for UserTabRefreshEvent reload, and the follow message
                    // goes out only after a follow, not after an unfollow.
                    EventBus.getDefault().post(new UserTabRefreshEvent());
                    if (follow) JrMessageUtils.sendConcernUser(bean.id);
                }

                @Override
                public void fail(String msg) {
                    toastError(msg);
                }

                @Override
                public void error(String msg) {
                    toastError("");
                }
            };
            if (follow) CommonApi.concernUser(bean.id, callback);
            else CommonApi.removeConcernUser(bean.id, callback);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.updateUserMutual(mLookUserId, mType);
    }

    @Override
    public void refreshUi(List<UserBean> beans) {
        mUsers.clear();
        // A null result is treated as an empty list, which hides the list and shows tvNone.
        if (beans != null) mUsers.addAll(beans);
        mAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(mUsers.isEmpty() ? View.GONE : View.VISIBLE);
        tvNone.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
