/*
 * Drives the article variant of the mining rule edit screen by filling the shared
 * MiningEditActivity widgets and listing ArticleBean rows. init stores the activity, star id and
 * task bean, makes a presenter with this object as its view, and then initView builds the list and
 * calls update. Presenter results come back through refreshUi, roleEditSuccess and deleteSuccess,
 * and deleteSuccess reloads the whole list. setView is the only place that sets mHasRole, so
 * addElement refuses until setView has run with a nonzero article score.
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
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.mining.presenter.MiningEditPresenterImpl;
import com.yh.jiran.module.mining.view.adapter.MiningEditAdapter;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.ui.recycler.ThinDividerItemDecor;

import java.util.ArrayList;
import java.util.List;

public class ArticleMiningEditView implements IMiningStrategy {
    private MiningEditActivity mActivity;
    private MiningContract.MiningEditPresenter mPresenter;
    /**
     * True only when the task's article score is nonzero; it defaults to false until setView runs.
     */
    private boolean mHasRole;
    private MiningTaskBean mMiningTaskBean;
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<Object> mDatas=new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Holds the score chosen in the dialog until the server confirms it in roleEditSuccess.
     */
    private String mScore;
    private String mStarId;

    @Override
    public void init(MiningEditActivity activity, String starId, MiningTaskBean miningTaskBean) {
        mActivity=activity;
        mPresenter=new MiningEditPresenterImpl(this);
        mStarId=starId;
        mMiningTaskBean=miningTaskBean;
        initView();
    }

    private void initView() {
        // Because the adapter wraps mDatas itself, any change to mDatas shows on screen once
        // notifyDataSetChanged is called.
        mAdapter=new MiningEditAdapter(mDatas);
        mActivity.recyclerElement.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mActivity.recyclerElement.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mActivity.recyclerElement);
        mActivity.recyclerElement.addItemDecoration(new ThinDividerItemDecor(mActivity,LinearLayoutManager.VERTICAL));

        // An ArticleBean row stays until the server accepts the delete; deleteSuccess then reloads
        // the list. Only ArticleBean rows send a delete request; any other row
        // is just dropped locally.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object data = mDatas.get(position);
            if (view.getId() == R.id.iv_delete) {
                if (data instanceof ArticleData.ArticleBean){
                    mPresenter.deleteElement(mStarId,((ArticleData.ArticleBean)mDatas.get(position)).getId(),"1");
                } else {
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        update();

    }

    @Override
    public void update() {
        // Requests page "1" with type "2", which sends the presenter to the article list branch.
        mPresenter.getList(mStarId,"1","2");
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
        // This cast depends on the presenter's article branch passing a List of ArticleBean.
        List<ArticleData.ArticleBean> newData = (List<ArticleData.ArticleBean>) data;
        // A null or empty result only hides the list and returns before clearing mDatas, so the
        // adapter keeps its earlier rows while hidden.
        if (newData == null || newData.isEmpty()) {
            mActivity.recyclerElement.setVisibility(View.INVISIBLE);
            return;
        }
        mActivity.recyclerElement.setVisibility(View.VISIBLE);

        mDatas.clear();
        mDatas.addAll(newData);
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setView() {
        // A score of 0 means no rule is set; the flag switches the edit label, shows or hides the
        // rule views and gates addElement.
        mHasRole=mMiningTaskBean.getIntegralArticlePromotion()!=0;
        mActivity.tvEdit.setText(mHasRole?"修改":"设置");
        mActivity.layoutRole.setVisibility(mHasRole?View.VISIBLE:View.GONE);
        mActivity.tvNoRole.setVisibility(mHasRole?View.GONE:View.VISIBLE);
        mActivity.tvAdd.setTextColor(ContextCompat.getColor(mActivity,mHasRole?R.color.text_blue:R.color.colorGrey2));

        mActivity.tvScore.setText(""+mMiningTaskBean.getIntegralArticlePromotion());
        mActivity.tvTitle.setText("编辑规则");
        mActivity.tvRoleDesc.setText("分享文章每次阅读，奖励");
        mActivity.tvListDesc.setText("参与的文章");
    }

    @Override
    public void editRole() {
        // Mode 1 opens the dialog with the current article score filled in.
        new MiningRoleDialog(mActivity,1,""+mMiningTaskBean.getIntegralArticlePromotion())
                .positive((dialog, score) -> {
                    // The score is stored before the request because roleEditSuccess parses this
                    // field after the server accepts it.
                    mScore=score;
                    mPresenter.editMiningRole(mStarId,mScore,"1");
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void roleEditSuccess() {
        // Integer.parseInt throws NumberFormatException if the dialog returned non-numeric text.
        // setView then redraws the rule area and recomputes mHasRole from the new score.
        mMiningTaskBean.setIntegralArticlePromotion(Integer.parseInt(mScore));
        setView();
    }

    @Override
    public void addElement() {
        if (mHasRole){
            // Navigation carries the star id and mMiningType 1, the value this view uses for the
            // article variant.
            ARouter.getInstance().build("/mining/MiningAddActivity").withString("mStarId",mStarId).withInt("mMiningType",1).navigation();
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
        // The list is reloaded from the server rather than edited locally, so rows match what the
        // server kept.
        update();
    }
}
