/*
 * Lets the user pick one group classification for a star and returns it to the caller as the
 * "mClassify" result extra. Two parallel lists are kept in step: mDatas holds the checkable rows
 * the adapter shows, and mTypes holds the matching GroupTypeBean values. Index 0 of both is a
 * local no-classification entry. initView injects the star id before the load and create requests,
 * since both send it. Fetched classifications are appended to the lists, while one created through
 * the add dialog is inserted at index 1.
 */
package com.yh.jiran.module.star.view;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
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
import com.yh.jiran.module.common.CheckStringBean;
import com.yh.jiran.module.common.SimpleCheckAdapter;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.StarGroupModelImpl;
import com.yh.jiran.module.star.model.entity.GroupTypeBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.ui.recycler.ThinDividerItemDecor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/star/StarGroupClassifyActivity")
public class StarGroupClassifyActivity extends MvpActivity {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    private StarContract.StarGroupModel mModel = new StarGroupModelImpl();
    /**
     * Row i on screen shows mTypes entry i, so any insert or append must touch both lists at the
     * same index.
     */
    private List<CheckStringBean> mDatas = new ArrayList<>();
    private List<GroupTypeBean> mTypes = new ArrayList<>();
    private SimpleCheckAdapter mAdapter;
    /**
     * Index of the single checked row in both lists, or -1 while nothing is checked; confirming
     * requires it to be set.
     */
    private int mFormerPos = -1;
    /**
     * Filled by ARouter.inject from the "mStarId" intent extra, so it is null until initView runs
     * the injection.
     */
    @Autowired
    String mStarId;

    @Override
    protected int setContent() {
        return R.layout.activity_star_group_classify_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must come before updateGroupTypes below, which sends mStarId to the model.
        ARouter.getInstance().inject(this);
        tvTitle.setText(getString(R.string.star_edit_classify));
        tvOperate.setVisibility(View.VISIBLE);
        tvOperate.setText(getString(R.string.common_confirm));
        // Seeds index 0 of both lists with the no-classification choice, so fetched types start at
        // index 1.
        mDatas.add(new CheckStringBean(getString(R.string.star_group_no_classify)));
        mTypes.add(new GroupTypeBean("no_classify",getString(R.string.star_group_no_classify)));
        initRecycler();
        updateGroupTypes();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerClassify.setLayoutManager(manager);
        // The adapter wraps mDatas itself, so changing the list and calling notifyDataSetChanged
        // is enough to update the screen.
        mAdapter = new SimpleCheckAdapter(mDatas);
        recyclerClassify.setAdapter(mAdapter);
        recyclerClassify.addItemDecoration(new ThinDividerItemDecor(this, LinearLayoutManager.VERTICAL));
        mAdapter.bindToRecyclerView(recyclerClassify);
        // Keeps a single selection: it unchecks the previous row's bean and, if visible, its view,
        // then checks the tapped row. Tapping the checked row again unchecks and rechecks it, so
        // it stays checked.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mFormerPos != -1) {
                CheckStringBean former = mDatas.get(mFormerPos);
                AppCompatCheckedTextView formerText = (AppCompatCheckedTextView) adapter.getViewByPosition(mFormerPos, R.id.text);
                former.setChecked(false);
                // the former item may be scrolled off screen and have no view
                if (formerText != null) {
                    formerText.setChecked(false);
                }
            }
            AppCompatCheckedTextView text = (AppCompatCheckedTextView) adapter.getViewByPosition(position, R.id.text);
            mDatas.get(position).setChecked(true);
            text.setChecked(true);
            mFormerPos = position;
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The positive callback dismisses the dialog and passes the entered text to
                // createClassify.
                new StarEditDialog(StarGroupClassifyActivity.this, 2, true)
                        .positive((dialog, inputContent) -> {
                            dialog.dismiss();
                            createClassify(inputContent);
                        })
                        .show();
                break;
            case R.id.tv_operate:
                // The returned type may be the local "no_classify" entry at index 0. With nothing
                // checked, an error toast is shown and the screen stays open.
                if(mFormerPos!=-1){
                    Intent intent = new Intent();
                    intent.putExtra("mClassify",mTypes.get(mFormerPos));
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    toastError("请选择分类");
                }
                break;
            default:
                break;
        }
    }

    private void refreshRecycler(List<GroupTypeBean> groupTypes) {
        // Null or empty results leave both lists unchanged but still refresh. Otherwise each type
        // is appended to mTypes with a matching row in mDatas, for example two fetched types
        // landing at indexes 1 and 2 behind the no-classification row.
        if (groupTypes != null && groupTypes.size() > 0) {
            mTypes.addAll(groupTypes);
            for (GroupTypeBean type : groupTypes) {
                CheckStringBean bean = new CheckStringBean(type.getGroupTypeName());
                mDatas.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the new classification at index 1 of both lists, just below the no-classification
     * row. Every row from index 1 on moves down one place, so a checked index there is bumped, for
     * example 2 becomes 3. Index 0 and -1 do not move.
     */
    public void newClassifyDone(String id, String name) {
        mDatas.add(1, new CheckStringBean(name));
        mTypes.add(1, new GroupTypeBean(id, name));
        if (mFormerPos > 0) {
            mFormerPos++;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the star's classifications on the io scheduler and handles the result on the Android
     * main thread, composed with the base activity's bindLifecycle.
     */
    private void updateGroupTypes() {
        mModel.getStarGroupTypes(mStarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<JrDatas<GroupTypeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown only for a live subscription; onNext and
                        // onError both hide it.
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<GroupTypeBean> result) {
                        hideLoading();
                        // A code of 0 marks success; any other code shows the server's message
                        // instead of changing the list.
                        if (result.code == 0) {
                            refreshRecycler(result.data);
                        } else {
                            toastError(result.msg);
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

    /**
     * Sends the entered name for the current star; on success the returned data becomes the new
     * classification's id and the entered text its label.
     */
    private void createClassify(String newClassify) {
        mModel.createGroupClassify(mStarId, newClassify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(new Observer<JrData<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<String> result) {
                        hideLoading();
                        // Only code 0 adds the classification locally, through newClassifyDone.
                        if (result.code == 0) {
                            newClassifyDone(result.data,newClassify);
                        } else {
                            toastError(result.msg);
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
