/*
 * Shows the groups of one star as a two-level list, headed by an "已加入" section for joined groups
 * and followed by each category that has groups. Arguments are injected in initView, and then the
 * presenter is asked for the list. Its answer arrives in refreshUi, which rebuilds mDatas, the
 * list shared with the adapter, and sets the empty-state views. Tapping a row opens either the
 * group chat or the group detail page, and the join button joins through the API and reloads.
 * Pull-to-refresh, a matching StarGroupRefreshEvent and a successful join all reload the list, and
 * only the host sees the create button.
 */
package com.yh.jiran.module.star.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.eventbus.im.ConversationSelfFinishEvent;
import com.yh.jiran.eventbus.im.StarGroupRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.GroupListData;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.star.presenter.ChatRoomPresenterImpl;
import com.yh.jiran.module.star.view.adapter.GroupListsAdapter;
import com.yh.ui.recycler.ThinDividerItemDecor;
import com.yh.ui.recycler.sub.SubRecyclerAdapter;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 星组群列表
 */
public class StarChatRoomsFragment extends MvpFragment implements StarContract.StarGroupListView {
  @Autowired
  String mStarId;// 星空ID（String）
  /**
   * Also passed to the adapter, and decides whether the create button or the empty notice shows.
   */
  @Autowired
  boolean mHostView;// 是否是主持人视角（boolean）
  @Autowired
  String starVisibility;// 星的可见性（String）
  @BindView(R.id.tv_create)
  AppCompatTextView tvCreate;
  @BindView(R.id.refresh_group)
  SwipeRefreshLayout refreshGroup;
  @BindView(R.id.recycler_groups)
  RecyclerView recyclerGroups;
  @BindView(R.id.tv_null)
  TextView tvNull;

  private GroupListsAdapter mAdapter;
  private StarContract.StarGroupListPresenter mPresenter;
  /**
   * Section list shared by reference with the adapter. The click handlers index it by
   * groupPosition and subPosition, so it must stay in the order the adapter shows.
   */
  private List<SubRecyclerAdapter.DataTree<GroupTypeBean, GroupInfoBean>> mDatas
      = new ArrayList<>();

  /**
   * True when the next refreshUi call should issue one more fetch. It is set by the initial load,
   * pull-to-refresh and the refresh event, but not by a join, and refreshUi clears it.
   */
  private boolean mFirst = true;

  @Override
  protected Object setContent() {
    return R.layout.fragment_star_group_lists_layout;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The views are bound before initView runs, since initView touches tvCreate, the recycler and
    // the refresh layout.
    mRootView = inflater.inflate(R.layout.fragment_star_group_lists_layout, container, false);
    mUnbinder = ButterKnife.bind(this, mRootView);
    initView(savedInstanceState, mRootView);
    return mRootView;
  }

  @Override
  protected void initView(Bundle savedInstanceState, View rootView) {
    super.initView(savedInstanceState, rootView);
    // Injection must come before anything below reads mStarId or mHostView.
    ARouter.getInstance().inject(this);
    // The guard stops a second initView on the same instance from registering twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    mPresenter = new ChatRoomPresenterImpl(this);
    tvCreate.setVisibility(mHostView ? View.VISIBLE : View.GONE);
    initRecycler();
    initEvent();

    // First load. mFirst starts true, so the first answer triggers one more fetch.
    mPresenter.updateGroupLists(mStarId);
  }

  private void initRecycler() {
    mAdapter = new GroupListsAdapter(getContext(), mHostView);
    // The adapter is handed mDatas itself, which refreshUi later clears and refills in place.
    mAdapter.setNewData(mDatas);
    recyclerGroups.setAdapter(mAdapter);
    recyclerGroups.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerGroups.addItemDecoration(
        new ThinDividerItemDecor(getContext(), LinearLayoutManager.VERTICAL));
  }

  @Override
  public void refreshUi(GroupListData data) {
    // The list is rebuilt from scratch each time, and sections with a null or empty group list are
    // skipped. For example, 2 joined groups plus categories holding 0 and 3 groups give two
    // sections: 已加入 and the second category.
    mDatas.clear();
    if (null != data.joinList && data.joinList.size() > 0) {//已加入的群组
      mDatas.add(new SubRecyclerAdapter.DataTree<GroupTypeBean, GroupInfoBean>(
          new GroupTypeBean("in", "已加入"), data.joinList)
      );
    }

    if (null != data.groupRelationList && data.groupRelationList.size() > 0) {//其他分类的群组
      for (GroupTypeBean bean : data.groupRelationList) {
        if (null != bean.getGroupList() && bean.getGroupList().size() > 0) {
          mDatas.add(new SubRecyclerAdapter.DataTree<GroupTypeBean, GroupInfoBean>(bean,
              bean.getGroupList()));
        }
      }
    }
    mAdapter.notifyNewData(mDatas);
    // The empty-state views are set here, from whether anything was returned.
    if (0 == mDatas.size()) {
      // With nothing to show, a host sees the create button and no notice, while a visitor sees
      // the empty notice.
      tvCreate.setVisibility(mHostView ? View.VISIBLE : View.GONE);
      tvNull.setVisibility(mHostView ? View.GONE : View.VISIBLE);
    } else {
      tvNull.setVisibility(View.GONE);
    }
    // The first answer of a load cycle makes one more fetch. That fetch's answer finds mFirst
    // false and stops, so each trigger that sets mFirst gives two fetches.
    if (mFirst) {
      mFirst = false;
      mPresenter.updateGroupLists(mStarId);
    }
  }

  private void initEvent() {
    // Resets mFirst and reloads. The spinner is stopped at once rather than when the answer comes.
    refreshGroup.setOnRefreshListener(() -> {
      mFirst = true;
      mPresenter.updateGroupLists(mStarId);
      refreshGroup.setRefreshing(false);
    });
    mAdapter.setSubItemClickListener((groupPosition, subPosition, groupId, joined) -> {
      // Looks the group up in mDatas by the adapter's positions and marks its type as "1" before
      // either navigation.
      GroupInfoBean info = mDatas.get(groupPosition).getSubs().get(subPosition);
      info.setGroupType("1");
      if (joined) {//已加入跳转进入群聊
        // Opens the chat titled with the group name, falling back to getGroupNameAll when the name
        // is empty, then posts a sticky ConversationSelfFinishEvent.
        RongIM.getInstance().startGroupChat(getContext(), groupId,
            TextUtils.isEmpty(info.getGroupName()) ? info.getGroupNameAll() : info.getGroupName());
        EventBus.getDefault().postSticky(new ConversationSelfFinishEvent());
      } else {//跳转群聊详情
        ARouter.getInstance().build("/msg/StarGroupInfoActivity").withString("mGroupId", groupId)
            .navigation();
      }
    });
    mAdapter.setJoinGroupListener((groupPosition, subPosition, groupId) -> {
      // The join runs only through requestPhoneBind. Inside that callback the group is looked up
      // again from the positions captured at the click.
      AccountManager.getInstance().requestPhoneBind(() -> {
        GroupInfoBean starGroup = mDatas.get(groupPosition).getSubs().get(subPosition);
        CommonApi.joinGroup(starGroup.getId(), starGroup.getGroupName(),
            new JrNetCallback() {
              @Override
              public void success() {
                // On success the list reloads without setting mFirst, a notice with the current
                // user's name is sent to the group, and the cached group info is refreshed.
                mPresenter.updateGroupLists(mStarId);
                ToastUtil.show(mActivity, "已加入");
                JrMessageUtils.sendGroupNotification(groupId,
                    AccountManager.getInstance().current().getUserName() + " 加入了群聊", null);
                InfoEngine.refreshGroupAndUserInfoCache(starGroup);
              }

              @Override
              public void fail(String msg) {
                ToastUtil.show(mActivity, msg);
              }

              @Override
              public void error(String msg) {
                toastError(msg);
              }
            });
      });
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStarGroupRefresh(StarGroupRefreshEvent event) {
    // Only events for this star reload the list; events for other stars are ignored.
    if (event.getStarId().equals(mStarId)) {
      mFirst = true;
      mPresenter.updateGroupLists(mStarId);
    }
  }

  @OnClick(R.id.tv_create)
  public void onViewClicked() {
    // Passes the star ID and visibility on to the group creation screen.
    ARouter.getInstance().build("/star/StarGroupCreateActivity")
        .withString("mStarId", mStarId)
        .withString("starVisibility", starVisibility).navigation();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters to match the registration made in initView.
    EventBus.getDefault().unregister(this);
  }
}
