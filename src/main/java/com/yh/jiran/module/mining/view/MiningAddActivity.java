/*
 * Lets the user switch mining tasks on or off for the star passed in by route extras. When
 * mMiningType is 1 the tasks are the star's articles; otherwise they are the star itself followed
 * by its groups. At start the extras are injected and one list is fetched into mDatas and shown.
 * Tapping a row flips that item's status on the screen and sends a single update. The header
 * button flips every item at once and sends one bulk update. Each successful change, and leaving
 * with the back button, posts a MiningTaskEditEvent carrying the star id and mining type.
 */
package com.yh.jiran.module.mining.view;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.MiningTaskEditEvent;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningEditInviteData;
import com.yh.jiran.module.mining.model.entity.MiningGroupBean;
import com.yh.jiran.module.mining.model.entity.MiningStarBean;
import com.yh.jiran.module.mining.view.adapter.MiningAddAdapter;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.ui.recycler.ThinDividerItemDecor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mining/MiningAddActivity")
public class MiningAddActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    /**
     * Filled from the "mStarId" extra by inject. It is sent with every request and every event
     * this screen posts.
     */
    @Autowired
    String mStarId;
    /**
     * A value of 1 selects the article title and the article request; any other value, including
     * the default 0, selects the invite list.
     */
    @Autowired
    int mMiningType;

    /**
     * Decides what the next tap on the header button does. It starts false whatever statuses the
     * loaded items carry, so the first tap always selects all.
     */
    private boolean mAllChecked;
    private MiningContract.MiningModel mModel = new MiningModelImpl();
    /**
     * Holds a mix of MiningStarBean, MiningGroupBean and ArticleData.ArticleBean items. The
     * adapter is built on this same list, so it is changed in place and the adapter is then
     * notified.
     */
    private List<Object> mDatas = new ArrayList<>();
    private MiningAddAdapter mAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_mining_add_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before mMiningType is read for the title and by updateData;
        // otherwise both would see the default 0.
        ARouter.getInstance().inject(this);

        tvTitle.setText(mMiningType == 1 ? "选择文章" : "选择对象");
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText("全选");
        // Grey marks the state where not everything is selected; editAll turns it blue after a
        // successful select-all.
        tvOperate.setTextColor(ContextCompat.getColor(this, R.color.colorGrey2));
        tvNone.setText("暂无已发布文章\n请登录主理人后台(mp.example)发布文章");

        mAdapter = new MiningAddAdapter(mDatas);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new ThinDividerItemDecor(this, LinearLayoutManager.VERTICAL));
        // Binding the adapter to the recycler lets getViewByPosition in chooseItem find a row's
        // check view.
        mAdapter.bindToRecyclerView(recycler);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            chooseItem(position);
        });

        updateData();
    }

    /**
     * Flips one item between "1" (on) and "2" (off). The bean field and checkbox are updated
     * first, then the new status is sent with a type code: "3" for the star, "2" for a group, "1"
     * for an article. For example, a group with status "1" becomes "2", its checkbox is unchecked
     * and editSingle("2", groupId, "2") is sent. If the request fails, only a toast appears and
     * the local change stays.
     */
    private void chooseItem(int position) {
        final AppCompatCheckedTextView cb = (AppCompatCheckedTextView)
                mAdapter.getViewByPosition(position, R.id.check);
        // Items of any other class match none of the branches below, so nothing happens for them.
        Object object = mDatas.get(position);
        if (object instanceof MiningStarBean) {
            MiningStarBean data = (MiningStarBean) object;
            // Any status other than "1", null included, counts as off and is switched on.
            if ("1".equals(data.getStatus())) {
                data.setStatus("2");
                cb.setChecked(false);
                editSingle("2", data.getStarId(), "3");
            } else {
                data.setStatus("1");
                cb.setChecked(true);
                editSingle("1", data.getStarId(), "3");
            }
        } else if (object instanceof MiningGroupBean) {
            MiningGroupBean data = (MiningGroupBean) object;
            if ("1".equals(data.getTaskSwitchStatus())) {
                data.setTaskSwitchStatus("2");
                cb.setChecked(false);
                editSingle("2", data.getId(), "2");
            } else {
                data.setTaskSwitchStatus("1");
                cb.setChecked(true);
                editSingle("1", data.getId(), "2");
            }
        } else if (object instanceof ArticleData.ArticleBean) {
            ArticleData.ArticleBean data = (ArticleData.ArticleBean) object;
            if ("1".equals(data.getTaskSwitchStatus())) {
                data.setTaskSwitchStatus("2");
                cb.setChecked(false);
                //分享文章
                editSingle("2", data.getId(), "1");
            } else {
                data.setTaskSwitchStatus("1");
                cb.setChecked(true);
                //分享文章
                editSingle("1", data.getId(), "1");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The event is posted even when nothing was changed on this screen.
                EventBus.getDefault().post(new MiningTaskEditEvent(mStarId, mMiningType));
                finish();
                break;
            case R.id.tv_operate:
                //只有有数据时才能操作
                if (!mDatas.isEmpty()) {
                    if (!mAllChecked) {
                        // Local statuses are redrawn right away. The button colour changes only
                        // after the server accepts the bulk update.
                        setAllStatus("1");
                        //全选
                        editAll("1", "1", String.valueOf(mMiningType));
                        // The flag flips as soon as the request is sent, whether or not it later
                        // succeeds.
                        mAllChecked = true;
                    } else {
                        setAllStatus("2");
                        //全不选
                        editAll("2", "2", String.valueOf(mMiningType));
                        mAllChecked = false;
                    }
                }
                break;
        }
    }

    //状态全部更改
    private void setAllStatus(String status) {
        // Only the three known item classes are changed. notifyDataSetChanged then redraws every
        // checkbox from the updated fields.
        for (Object object : mDatas) {
            if (object instanceof MiningStarBean) ((MiningStarBean) object).setStatus(status);
            else if (object instanceof MiningGroupBean) ((MiningGroupBean) object).setTaskSwitchStatus(status);
            else if (object instanceof ArticleData.ArticleBean) ((ArticleData.ArticleBean) object).setTaskSwitchStatus(status);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty list replaces mDatas. A null or empty list leaves mDatas untouched and swaps the
     * recycler for the tvNone message. Because mDatas is still empty at that point, the header
     * button then does nothing.
     */
    private void refreshArticles(List<ArticleData.ArticleBean> data) {
        if (data != null && !data.isEmpty()) {
            mDatas.clear();
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            recycler.setVisibility(View.GONE);
            tvNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The star is always placed at index 0, followed by any groups. This path never shows the
     * empty-state view.
     */
    private void refreshInvites(MiningEditInviteData data) {
        mDatas.clear();
        mDatas.add(data.star);
        if (data.group != null && !data.group.isEmpty()) mDatas.addAll(data.group);
        mAdapter.notifyDataSetChanged();
    }

    //update all data
    private void updateData() {
        // A single request is made when the screen starts. Only mStarId varies; the other
        // arguments are fixed values.
        if (mMiningType == 1) {
            mModel.getMiningEditArticleList("", "100", "0", "", mStarId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLifecycle())
                    .subscribe(new Observer<JrDatas<ArticleData.ArticleBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading view is shown when the subscription starts and hidden
                            // again in onNext or onError.
                            if (!d.isDisposed()) showLoading();
                        }

                        @Override
                        public void onNext(JrDatas<ArticleData.ArticleBean> data) {
                            hideLoading();
                            // A code of 0 marks success; any other code shows the server's msg
                            // text.
                            if (data.code == 0) {
                                refreshArticles(data.data);
                            } else {
                                toastError(data.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            // A failed request shows an error toast with an empty message.
                            toastError("");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // This branch returns one object that holds the star and its groups, not a plain list.
            mModel.getMiningEditInviteList("", "100", "0", "", mStarId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLifecycle())
                    .subscribe(new Observer<JrData<MiningEditInviteData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!d.isDisposed()) showLoading();
                        }

                        @Override
                        public void onNext(JrData<MiningEditInviteData> data) {
                            Log.d("TempLog", "MiningAddActivity--->" + data.toString());
                            hideLoading();
                            if (data.code == 0) {
                                // The list is rebuilt from the star and its groups even if the
                                // group list is null.
                                refreshInvites(data.data);
                            } else {
                                toastError(data.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            toastError("");
                            Log.d("TempLog", "MiningAddActivity--->" + e.getMessage() + ", " + e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //更新单个项目状态
    private void editSingle(String taskSwitchStatus, String id, String type) {
        mModel.updateSingleTask(mStarId, taskSwitchStatus, id, type)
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
                            toastError("修改成功");
                            EventBus.getDefault().post(new MiningTaskEditEvent(mStarId, mMiningType));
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

    //更新全部项目状态
    private void editAll(String taskSwitchStatus, String status, String moduleType) {
        mModel.updateAllTask(taskSwitchStatus, mStarId, status, moduleType)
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
                            toastError("修改成功");
                            // When status is "1" (select all) the button turns blue; when it is
                            // "2" the button turns grey.
                            tvOperate.setTextColor(ContextCompat.getColor(MiningAddActivity.this, "1".equals(status) ? R.color.text_blue : R.color.colorGrey2));
                            EventBus.getDefault().post(new MiningTaskEditEvent(mStarId, mMiningType));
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
