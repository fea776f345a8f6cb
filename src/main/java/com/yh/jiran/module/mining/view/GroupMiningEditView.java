/*
 * Drives the group and invite variant of the mining rule edit screen in the shared
 * MiningEditActivity, where the list holds one MiningStarBean row followed by MiningGroupBean
 * rows. init stores its inputs, makes a presenter with this object as its view, and calls
 * initView, which builds the list and calls update to fetch the invite data. refreshUi turns the
 * single MiningEditInviteData result into that mixed row list. Edits to the recruitment score go
 * out through editRole and take effect locally only in roleEditSuccess. setView sets mHasRole, and
 * addElement depends on that flag.
 */
package com.yh.jiran.module.mining.view;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.mining.MiningRoleDialog;
import com.yh.jiran.module.mining.IMiningStrategy;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.entity.MiningEditInviteData;
import com.yh.jiran.module.mining.model.entity.MiningGroupBean;
import com.yh.jiran.module.mining.model.entity.MiningStarBean;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.mining.presenter.MiningEditPresenterImpl;
import com.yh.jiran.module.mining.view.adapter.MiningEditAdapter;
import com.yh.ui.recycler.ThinDividerItemDecor;

import java.util.ArrayList;
import java.util.List;

public class GroupMiningEditView implements IMiningStrategy {
    private MiningEditActivity mActivity;
    private MiningContract.MiningEditPresenter mPresenter;
    private boolean mHasRole;
    private MiningTaskBean mMiningTaskBean;
    /**
     * Mixed rows: a MiningStarBean and MiningGroupBean entries share one list, and the delete
     * handler tells them apart with instanceof.
     */
    private List<Object> mDatas=new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Holds the dialog's score until roleEditSuccess parses it.
     */
    private String mScore;
    private String mStarId;

    @Override
    public void init(MiningEditActivity activity, String starId,MiningTaskBean miningTaskBean) {
        mActivity=activity;
        mPresenter=new MiningEditPresenterImpl(this);
        mStarId=starId;
        mMiningTaskBean=miningTaskBean;
        initView();
    }

    private void initView() {
        mAdapter=new MiningEditAdapter(mDatas);
        mActivity.recyclerElement.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mActivity.recyclerElement.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mActivity.recyclerElement);
        mActivity.recyclerElement.addItemDecoration(new ThinDividerItemDecor(mActivity,LinearLayoutManager.VERTICAL));

        // A star or group row stays until the server accepts the delete; deleteSuccess then reloads
        // the list. A star row sends mStarId as the element id with type "3", and a group row sends
        // its own id with type "2". Any other row sends no request and is just dropped locally.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object data = mDatas.get(position);
            if (view.getId() == R.id.iv_delete) {
                if (data instanceof MiningStarBean){
                    mPresenter.deleteElement(mStarId,mStarId,"3");
                }else if (data instanceof MiningGroupBean){
                    mPresenter.deleteElement(mStarId,((MiningGroupBean)mDatas.get(position)).getId(),"2");
                }else {
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        update();
    }

    @Override
    public void update() {
        // Requests page "1" with type "1", which sends the presenter to the invite list branch.
        mPresenter.getList(mStarId,"1","1");
    }

    @Override
    public void showLoading() {
        mActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        mActivity.hideLoading();
    }

    @Override
    public void refreshUi(Object data) {
        // The cast depends on the presenter's invite branch passing a MiningEditInviteData; a null
        // result would throw NullPointerException on the field reads below.
        MiningEditInviteData newData = (MiningEditInviteData) data;
        // Unlike the article view, the list is always made visible, even when both the star and
        // the group entries are missing.
        mActivity.recyclerElement.setVisibility(View.VISIBLE);

        mDatas.clear();
        // The star is added first, so when it is present it sits at position 0 ahead of all group
        // rows.
        if (newData.star!=null){
            mDatas.add(newData.star);
        }
        // A null or empty group list adds nothing, so the result may hold only the star row or no
        // rows at all.
        if (newData.group!=null && !newData.group.isEmpty()) {
            mDatas.addAll(newData.group);
        }
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setView() {
        // A score of 0 means no rule is set. This flag gates addElement.
        mHasRole=mMiningTaskBean.getIntegralRecruitmentAgent()!=0;
        mActivity.tvEdit.setText(mHasRole?"修改":"设置");
        mActivity.layoutRole.setVisibility(mHasRole?View.VISIBLE:View.GONE);
        mActivity.tvNoRole.setVisibility(mHasRole?View.GONE:View.VISIBLE);
        mActivity.tvAdd.setTextColor(ContextCompat.getColor(mActivity,mHasRole?R.color.text_blue:R.color.colorGrey2));

        mActivity.tvScore.setText(""+mMiningTaskBean.getIntegralRecruitmentAgent());
        mActivity.tvTitle.setText("编辑规则");
        mActivity.tvRoleDesc.setText("每邀请一人加入，奖励");
        mActivity.tvListDesc.setText("参与的对象");
    }

    @Override
    public void editRole() {
        // The dialog opens with the current score, so a rule can be set when none exists yet.
        new MiningRoleDialog(mActivity,2,""+mMiningTaskBean.getIntegralRecruitmentAgent())
                .positive((dialog, score) -> {
                    mScore=score;
                    // Role type "2" identifies this score as the recruitment score, and the dialog
                    // uses mode 2 to match.
                    mPresenter.editMiningRole(mStarId,mScore,"2");
                    dialog.dismiss();
                }).show();

    }

    @Override
    public void roleEditSuccess() {
        // This must run after editRole has set mScore; parseInt throws on non-numeric text, and
        // setView then refreshes the label, visibility and mHasRole.
        mMiningTaskBean.setIntegralRecruitmentAgent(Integer.parseInt(mScore));
        setView();
    }

    @Override
    public void addElement() {
        if (mHasRole){
            // Navigation carries the star id and mMiningType 2, the value this view uses for the
            // group variant.
            ARouter.getInstance().build("/mining/MiningAddActivity").withString("mStarId",mStarId).withInt("mMiningType",2).navigation();
        }else{
            mActivity.toastError("请先设置积分规则");
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return mActivity.bindLifecycle();
    }

    @Override
    public void showError(String msg) {
        mActivity.showError(msg);
    }

    @Override
    public void toastError(String msg) {
        mActivity.toastError(msg);
    }

    @Override
    public void deleteSuccess() {
        // A successful delete reloads both the star and group rows from the server through
        // getList.
        update();
    }
}
