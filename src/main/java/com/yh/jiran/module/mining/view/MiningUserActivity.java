/*
 * Shows which members took part in a mining task. initView reads the star id, type, task id and
 * task name from the routing extras, sets the header, builds the list and starts a single
 * member-list request. The request runs on an IO thread, and its result comes back on the main
 * thread. There a success code fills the list or shows an empty notice, and any other code or
 * error shows a toast. Order matters in initView: inject must run before mTaskName and mType are
 * read, and the adapter must exist before the response can reach refreshUi.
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
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.MiningModelImpl;
import com.yh.jiran.module.mining.model.entity.MiningUserBean;
import com.yh.jiran.module.mining.view.adapter.MiningUserAdapter;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mining/MiningUserActivity")
public class MiningUserActivity extends MvpActivity {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    private MiningUserAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter; refreshUi changes its contents in place, so
     * the adapter always sees the current data.
     */
    private List<MiningUserBean> mDatas = new ArrayList<>();
    private MiningContract.MiningModel mModel = new MiningModelImpl();
    @Autowired
    String mStarId;
    @Autowired
    String mType;
    @Autowired
    String mTaskId;
    @Autowired
    String mTaskName;

    @Override
    protected void initView() {
        super.initView();

        // Must come before any use of mStarId, mType, mTaskId or mTaskName, which stay null until
        // this fills them.
        ARouter.getInstance().inject(this);

        tvTitle.setText("成员参与情况");
        tvName.setText(mTaskName);

        initRecycler();

        getDatas();
    }

    @Override
    protected int setContent() {
        return R.layout.activity_mining_user_layout;
    }


    private void initRecycler() {
        // mType "2" selects adapter mode 1, and any other value selects 2; comparing from the
        // literal means a null mType takes mode 2 instead of throwing.
        mAdapter = new MiningUserAdapter(mDatas, "2".equals(mType) ? 1 : 2);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(mAdapter);
    }

    private void refreshUi(List<MiningUserBean> list) {
        // A null or empty list only swaps the visibility to show tvNone; mDatas keeps whatever it
        // held, but the recycler is hidden.
        if (null != list && !list.isEmpty()) {
            recycler.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            recycler.setVisibility(View.GONE);
            tvNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound only to iv_back, so no view argument is needed to decide the action.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 页面初始数据, 挖矿成员列表
     */
    private void getDatas() {
        // The first three arguments are fixed, and the star id, task id and type come from the
        // intent extras.
        Observable<JrDatas<MiningUserBean>> observable = mModel.getMiningUserList("100", "1", "", mStarId, mTaskId, mType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrDatas<MiningUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown only while the subscription is still
                        // live.
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrDatas<MiningUserBean> value) {
                        // The indicator is hidden before branching, so it closes for both success
                        // and error codes.
                        hideLoading();
                        // Code 0 counts as success; any other code shows the server's msg text.
                        if (value.code == 0) {
                            refreshUi(value.data);
                        } else {
                            toastError(value.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure also hides loading, then toasts with an
                        // empty message.
                        hideLoading();
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
