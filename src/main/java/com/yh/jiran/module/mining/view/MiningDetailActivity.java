/*
 * Shows mining detail rows for the star passed in by route extras. When mMiningType is 1 these are
 * article rows; otherwise they are the star's own row followed by its group rows. Each loaded bean
 * is tagged with a type: 1 for an article, 2 for a group, 3 for the star. The type picks which
 * status field is read and written, and it is sent to the server. Tapping a row's child view
 * toggles that task through editTask. Tapping the row itself opens the user list for that task.
 */
package com.yh.jiran.module.mining.view;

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
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningDetailBean;
import com.yh.jiran.module.mining.model.entity.MiningDetailInviteData;
import com.yh.jiran.module.mining.view.adapter.MiningDetailAdapter;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖矿明细
 */
@Route(path = "/mining/MiningDetailActivity")
public class MiningDetailActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    /**
     * Filled from the "mStarId" extra. It is sent with every request and passed on to the user
     * list.
     */
    @Autowired
    String mStarId;
    /**
     * A value of 1 selects article rows and titles; any other value, including the default 0,
     * selects invite rows.
     */
    @Autowired
    int mMiningType;

    private MiningContract.MiningModel mModel = new MiningModelImpl();
    private List<MiningDetailBean> mDatas = new ArrayList<>();
    private MiningDetailAdapter mAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_mining_detail_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before mMiningType is read for the title and by updateData.
        ARouter.getInstance().inject(this);

        tvTitle.setText(mMiningType == 1 ? "分享文章挖矿" : "拉人进群挖矿");

        initRecycler();
        updateData();
    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MiningDetailAdapter(mDatas);
        recycler.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recycler);
        // Star rows (type 3) read status; all other rows read taskSwitchStatus. "1" becomes "2",
        // and any other value becomes "1". The bean is changed only after the server accepts the
        // edit.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MiningDetailBean data = mDatas.get(position);
            String status = data.getType() == 3 ? data.getStatus() : data.getTaskSwitchStatus();
            String taskSwitchStatus = "1".equals(status) ? "2" : "1";
            editTask(taskSwitchStatus, position);
        });
        // Article rows open the list with task type "2" and the title. In invite mode, a star row
        // gives "5" with the star name, and a group row gives "4" with the group name. For
        // example, mMiningType 2 with a type 3 row sends "5".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MiningDetailBean data = mDatas.get(position);
            String taskType;
            String taskName;
            if (mMiningType == 1) {
                taskType = "2";
                taskName = data.getTitle();
            } else {
                if (data.getType() == 3) {
                    taskType = "5";
                    taskName = data.getStarName();
                } else {
                    taskType = "4";
                    taskName = data.getGroupName();
                }
            }
            toUser(taskType, data.getId(), taskName);
        });
    }

    //用户列表
    private void toUser(String taskType, String taskId, String taskName) {
        // Opens the user list screen, passing the star id, task type, task id and task name as
        // string extras.
        ARouter.getInstance().build("/mining/MiningUserActivity")
                .withString("mStarId", mStarId)
                .withString("mType", taskType)
                .withString("mTaskId", taskId)
                .withString("mTaskName", taskName)
                .navigation();
    }

    /**
     * A non-empty list replaces mDatas. A null or empty list leaves it untouched and swaps the
     * recycler for the tvNone message.
     */
    private void refreshUi(List<MiningDetailBean> data) {
        if (data != null && !data.isEmpty()) {
            mDatas.clear();
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            recycler.setVisibility(View.GONE);
            tvNone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_joiners})
    public void onViewClicked(View view) {
        // Only the back button acts here; a click on tv_joiners reaches this method but does
        // nothing.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void updateData() {
        if (mMiningType == 1) {
            // Only mStarId varies between calls; the other arguments are fixed values.
            mModel.getArticleDetailList("100", "1", "", mStarId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLifecycle())
                    .subscribe(new Observer<JrDatas<MiningDetailBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) showLoading();
                        }

                        @Override
                        public void onNext(JrDatas<MiningDetailBean> data) {
                            hideLoading();
                            if (data.code == 0) {
                                List<MiningDetailBean> list = data.data;
                                if (list != null && !list.isEmpty()) {
                                    // Every article row is tagged type 1, so editTask sends "1"
                                    // and updates taskSwitchStatus.
                                    for (MiningDetailBean bean : list) {
                                        bean.setType(1);
                                    }
                                }
                                refreshUi(data.data);
                            } else {
                                toastError(data.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            toastError("");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            mModel.getInviteDetailList("100", "1", "", mStarId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLifecycle())
                    .subscribe(new Observer<MiningDetailInviteData>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) showLoading();
                        }

                        @Override
                        public void onNext(MiningDetailInviteData data) {
                            hideLoading();
                            if (data.code == 0) {
                                List<MiningDetailBean> list = new ArrayList<>();
                                // The star row, when present, is tagged type 3 and always placed
                                // first.
                                MiningDetailBean dataBean = data.starData;
                                List<MiningDetailBean> dataList = data.data;
                                if (dataBean != null) {
                                    dataBean.setType(3);
                                    list.add(dataBean);
                                }
                                if (dataList != null && !dataList.isEmpty()) {
                                    // Group rows are tagged type 2 and appended after the star
                                    // row.
                                    for (MiningDetailBean bean : dataList) {
                                        bean.setType(2);
                                    }
                                    list.addAll(data.data);
                                }
                                refreshUi(list);
                            } else {
                                toastError(data.msg);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            toastError("");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //更新item
    private void editTask(String status, int pos) {
        // The bean is looked up when the request is made, and the same object is updated in
        // onNext. Its type goes to the server as text, for example "3" for the star row.
        MiningDetailBean dataBean = mDatas.get(pos);
        mModel.editMiningTask("", mStarId, status, dataBean.getId(), String.valueOf(dataBean.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<CommonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) showLoading();
                    }

                    @Override
                    public void onNext(CommonData data) {
                        hideLoading();
                        if (data.code == 0) {
                            //更新本地数据状态
                            if (3 == dataBean.getType()) {
                                dataBean.setStatus(status);
                            } else {
                                dataBean.setTaskSwitchStatus(status);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
