/*
 * Shows a star's roles as expandable groups whose members load only when a group is first opened,
 * and lets the user add roles, add or remove members, and open RoleEditActivity. It implements
 * RoleManageView, and its refreshGroupUi, refreshSubUi, newRoleDone and deleteMemberDone methods
 * apply results to the list. mDatas and mSubCache are parallel lists indexed by group position.
 * mClickGroupItemIndex records which group a later member result or RoleManageRefreshEvent
 * changes. It registers on the default EventBus in initView to receive member-add and role-edit
 * events.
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
import com.yh.jiran.custom.dialog.star.StarEditDialog;
import com.yh.jiran.eventbus.RoleManageRefreshEvent;
import com.yh.jiran.eventbus.StarRoleEditEvent;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.LabelBean;
import com.yh.jiran.module.star.presenter.RoleManagePresenterImpl;
import com.yh.jiran.module.star.view.adapter.StarRoleAdapter;
import com.yh.ui.recycler.sub.SubRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/star/RoleManageActivity")
public class RoleManageActivity extends MvpActivity implements StarContract.RoleManageView {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.refresh_label)
    SwipeRefreshLayout refreshLayout;
    @Autowired
    String mStarId;
    @Autowired
    String starVisibility;
    private StarRoleAdapter mAdapter;

    /**
     * One tree per role: the group is the role and the subs are its loaded members. Kept
     * index-aligned with mSubCache.
     */
    private List<SubRecyclerAdapter.DataTree<LabelBean, LabelBean>> mDatas = new ArrayList<>();
    // whether the members of each group have already been loaded
    private List<Boolean> mSubCache = new ArrayList<>();
    /**
     * Group that the next refreshSubUi or onRefresh call updates. Set on first expand, on an
     * add-member tap, and to 0 after a role is created.
     */
    private int mClickGroupItemIndex;

    private StarContract.RoleManagePresenter mPresenter;
    /**
     * The list object last passed to refreshGroupUi; it is sent to RoleEditActivity as "mRoles".
     */
    private ArrayList<LabelBean> mStarRoles;

    @Override
    protected int setContent() {
        return R.layout.activity_role_manage_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        mPresenter = new RoleManagePresenterImpl(this);

        tvTitle.setText(getString(R.string.star_label_manage));
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.common_edit));

        initRecycler();
        initEvent();

        mPresenter.updateStarRoles(mStarId);
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            mPresenter.updateStarRoles(mStarId);
            // The spinner stops as soon as the reload is requested, not when its result arrives.
            refreshLayout.setRefreshing(false);
        });

        mAdapter.setGroupItemClickListener((groupIndex, isExpended) -> {
            // If isExpended is true, or this group's members were already requested, nothing is
            // fetched. For example, the first qualifying expand of group 2 fetches its members and
            // sets mSubCache[2] to true, so later expands reuse the loaded subs.
            if (isExpended || mSubCache.get(groupIndex))
                return;
            mClickGroupItemIndex = groupIndex;
            mPresenter.updateRoleUsers(mStarId, mDatas.get(groupIndex).getGroup().getId());
            // Set before the result arrives, so this group is not requested again until
            // refreshGroupUi rebuilds all the flags.
            mSubCache.set(groupIndex, true);
        });
        mAdapter.setSubItemDeleteListener((groupPosition, subPosition, role_id, userId) -> {
            // Both positions are passed along so deleteMemberDone can remove the matching row.
            mPresenter.deleteRoleMember(groupPosition, subPosition, mStarId, role_id, userId);
        });
        mAdapter.setSubAddMemberListener((role_id, index) -> {
            // Recorded so that the RoleManageRefreshEvent sent after adding members updates this
            // group's count.
            mClickGroupItemIndex = index;
            addRoleMembers(role_id);
        });
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerLabel.setLayoutManager(manager);

        mAdapter = new StarRoleAdapter(this);
        recyclerLabel.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_operate, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operate:
                // RoleEditActivity posts StarRoleEditEvent on return if it changed anything, which
                // onRefreshFromEdit handles by reloading.
                ARouter.getInstance()
                        .build("/star/RoleEditActivity")
                        .withString("mStarId", mStarId)
                        .withParcelableArrayList("mRoles", mStarRoles)
                        .withString("starVisibility", starVisibility)
                        .navigation();
                break;
            case R.id.tv_add:
                new StarEditDialog(this, 1, true)
                        .positive((dialog, s) -> {
                            // The dialog closes before the request, so a failed creation cannot
                            // show its error there.
                            dialog.dismiss();
                            mPresenter.newRole(mStarId, s, starVisibility);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void refreshGroupUi(List<LabelBean> data) {
        // The cast requires an ArrayList. The same object is later sent to RoleEditActivity and
        // appended to by newRoleDone.
        mStarRoles = (ArrayList<LabelBean>) data;
        mDatas.clear();
        mSubCache.clear();

        // Every group starts with no members and marked unloaded; then all groups are collapsed.
        for (int i = 0; i < data.size(); i++) {
            mDatas.add(i, new SubRecyclerAdapter.DataTree<>(data.get(i), new ArrayList<>()));
            mSubCache.add(i, false);
        }
        mAdapter.setNewData(mDatas);
        mAdapter.refreshExpandAll(false);
    }

    @Override
    public void refreshSubUi(List<LabelBean> datas) {
        // Inserts an "add" placeholder into the passed list itself, so subs index 0 is that row
        // and real members start at index 1.
        datas.add(0, new LabelBean("add"));
        // The target group comes from mClickGroupItemIndex, not from the result.
        mDatas.get(mClickGroupItemIndex).setSubs(datas);
        // A plain notify keeps the group expanded; setNewData would collapse every group again.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void newRoleDone(LabelBean data) {
        // The role is appended to mStarRoles but inserted at the front of mDatas and mSubCache, so
        // the two orders differ until the next refreshGroupUi.
        mStarRoles.add(data);
        mDatas.add(0, new SubRecyclerAdapter.DataTree(data, new ArrayList()));
        mSubCache.add(0, false);
        // Index 0 points at the new group, so the RoleManageRefreshEvent sent back from the
        // add-member screen updates its count.
        mClickGroupItemIndex = 0;
        mAdapter.setNewData(mDatas);
        addRoleMembers(data.getId());
    }

    @Override
    public void deleteMemberDone(int groupPosition, int subPosition) {
        LabelBean group = mDatas.get(groupPosition).getGroup();
        mDatas.get(groupPosition).getSubs().remove(subPosition);
        // The count is stored as a string and is decremented only while above zero: "3" becomes
        // "2", while "0" stays "0".
        if (Integer.parseInt(group.getNumber()) > 0)
            group.setNumber(Integer.parseInt(group.getNumber()) - 1 + "");
        mAdapter.setNewData(mDatas);
    }

    private void addRoleMembers(String roleId) {
        ARouter.getInstance()
                .build("/star/StarAddMemberActivity")
                .withInt("mType", 0)
                .withString("mStarId", mStarId)
                .withString("mRoleId", roleId)
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RoleManageRefreshEvent event) {
        // Adds event.getNum() to the recorded group's count, treating a null count as 0 (null plus
        // 2 gives "2"). It then reloads the members of the event's role.
        LabelBean group = mDatas.get(mClickGroupItemIndex).getGroup();
        group.setNumber(String.valueOf((group.getNumber() == null ? 0 : Integer.parseInt(group.getNumber())) + event.getNum()));
        mPresenter.updateRoleUsers(mStarId, event.getRoleId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFromEdit(StarRoleEditEvent event) {
        // Fired when RoleEditActivity changed roles; reloading rebuilds every group.
        mPresenter.updateStarRoles(mStarId);
    }

}
