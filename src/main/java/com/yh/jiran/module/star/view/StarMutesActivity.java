/*
 * Lists the muted users of one star and lets the viewer lift a mute. initView injects the route
 * extras, binds the list to mDatas through the adapter and then loads the muted users from the
 * star API; refreshUi either refills the rows or shows the empty text. Tapping an avatar or a name
 * opens that user's profile. The operate button asks for confirmation, calls the relieve-mute API
 * and, on success, drops the row and sends a message. A successful lift sets a flag that makes
 * onStop post a STAR_INFO StarRefreshEvent over EventBus.
 */
package com.yh.jiran.module.star.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.view.adapter.StarMutesAdapter;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/star/StarMutesActivity")
public class StarMutesActivity extends MvpActivity {


    /**
     * Filled by inject from the intent; used as the star id for both the list request and the
     * relieve call.
     */
    @Autowired
    String mStarId;
    /**
     * Read only when building the message sent after a successful lift.
     */
    @Autowired
    String mStarName;

    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    @BindView(R.id.recycler_mute)
    RecyclerView recyclerMute;

    /**
     * The adapter holds this same list, so it is changed in place and then notified, never
     * replaced.
     */
    private List<StarUserBean> mDatas = new ArrayList<>();
    private StarMutesAdapter mAdapter;
    /**
     * Set after the first successful lift and never reset, so every later onStop posts the refresh
     * event.
     */
    private boolean mRefreshStarInfo;

    @Override
    protected void initView() {
        super.initView();
        // Must run before updateMutes, which sends mStarId in the request.
        ARouter.getInstance().inject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new StarMutesAdapter(mDatas);
        recyclerMute.setLayoutManager(layoutManager);
        recyclerMute.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerMute);
        recyclerMute.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        initClick();
        updateMutes();
    }

    /**
     * 刷新UI
     */
    private void refreshUi(List<StarUserBean> members) {
        // A null or empty result hides the list and shows tvNone, but leaves the old rows in
        // mDatas.
        if (members != null && members.size() > 0) {
            tvNone.setVisibility(View.GONE);
            recyclerMute.setVisibility(View.VISIBLE);
            mDatas.clear();
            mDatas.addAll(members);
            mAdapter.notifyDataSetChanged();
        } else {
            tvNone.setVisibility(View.VISIBLE);
            recyclerMute.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    private void initClick() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes mDatas directly because the adapter shares that list.
            StarUserBean starMember = mDatas.get(position);
            switch (view.getId()) {
                case R.id.iv_image:
                // Avatar and name fall through to the same profile navigation, keyed by
                // mLookUserId.
                case R.id.tv_name:
                    ARouter.getInstance().build("/user/UserActivity").withString("mLookUserId", starMember.getId()).navigation();
                    break;
                case R.id.tv_operate://解除禁言
                    new JrDialog(this).title("解除禁言")
                            .message("确定要解除 " + starMember.getUserName() + " 的禁言吗？")
                            .negative()
                            .positive((dialog, which) ->
                                    CommonApi.relieveMute(mStarId, starMember.getId(), new JrNetCallback() {
                                        @Override
                                        public void success() {
                                            // Marks star info as changed so the event is posted in
                                            // onStop.
                                            mRefreshStarInfo = true;
                                            toastError("禁言解除成功");
                                            // Removes the row at the position captured when it was
                                            // tapped. The dialog is dismissed only here, so on
                                            // fail or error it stays open.
                                            mDatas.remove(position);
                                            mAdapter.notifyDataSetChanged();
                                            dialog.dismiss();
                                            // Sends the lifted-mute message built from the user's
                                            // id, the star name and the star id.
                                            JrMessageUtils.sendRelieveStarMute(starMember.getId(), mStarName, mStarId);
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            toastError(msg);
                                        }

                                        @Override
                                        public void error(String des) {
                                            toastError("");
                                        }
                                    })).show();
                    break;
            }
        });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts once per stop, and only if a lift succeeded at some point while this activity was
        // alive.
        if (mRefreshStarInfo) EventBus.getDefault().post(new StarRefreshEvent(StarRefreshEvent.Type.STAR_INFO));
    }

    /**
     * 获取禁言成员信息
     */
    private void updateMutes() {
        // The body carries only starId; bindToLifecycle ties the subscription to the activity's
        // lifecycle, and results are delivered on the main thread.
        NetWorks.getStarApi().getStarMutes(BodyCreator.get("starId", mStarId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<StarUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The loading indicator shown here is hidden in onNext or in onError.
                        if (!disposable.isDisposed()) showLoading();
                    }

                    @Override
                    public void onNext(JrData<StarUserBean> users) {
                        hideLoading();
                        // Code 0 means success, and the muted users are read from forbiddenList;
                        // otherwise the server's msg is shown.
                        if (users.code == 0) {
                            refreshUi(users.forbiddenList);
                        } else {
                            toastError(users.msg);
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

    @Override
    protected int setContent() {
        return R.layout.activity_star_mute_layout;
    }
}
