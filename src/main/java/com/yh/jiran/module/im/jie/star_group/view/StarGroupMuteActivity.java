/*
 * Shows the muted members of one group and lets the user lift a mute. initView reads the group id
 * from the intent, starts an asynchronous request for the mute list and sets up the RecyclerView.
 * The response fills datas, the list mAdapter was built from. Tapping a row's image or name opens
 * that user's profile. Tapping its operate view asks for confirmation, calls the unmute API, then
 * notifies the group and removes the row. Both paths change datas in place and then notify
 * mAdapter.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.http.BodyFactory;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.im.jie.common.UserInfoBean;
import com.yh.jiran.module.im.jie.star_group.Adapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.ui.recycler.ThinDividerItemDecor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/msg/chatRoomMuteActivity")
public class StarGroupMuteActivity extends MvpActivity {
    @BindView(R.id.iv_cancel)
    AppCompatImageView ivCancel;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;
    @BindView(R.id.tv_none)
    AppCompatTextView tvNone;
    @BindView(R.id.chat_room_recycler_mute)
    RecyclerView chatRoomRecyclerMute;
    /**
     * getData and the unmute callback change this list in place rather than replacing it, because
     * mAdapter was built from it.
     */
    private List<UserInfoBean> datas = new ArrayList<>();
    private Adapter.ChatRoomMuteAdapter mAdapter;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a late response does not reach destroyed
     * views.
     */
    private Disposable mMuteListDisposable;
    /**
     * Set by the injection in initView; it stays null if the launching intent had no "mGroupId"
     * extra.
     */
    @Autowired
    String mGroupId;

    @Override
    protected int setContent() {
        return R.layout.activity_chat_room_mute;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before upData, which reads mGroupId.
        ARouter.getInstance().inject(this);
        tvTitle.setText("禁言名单");
        // INVISIBLE rather than GONE keeps the submit view's space, so the title bar layout does
        // not shift.
        tvSubmit.setVisibility(View.INVISIBLE);
        // The request starts before mAdapter exists, but results are delivered through
        // observeOn(mainThread), so getData runs on a later main-thread pass after initView has
        // created the adapter.
        upData(mGroupId);
        mAdapter = new Adapter.ChatRoomMuteAdapter(datas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        chatRoomRecyclerMute.setLayoutManager(manager);
        chatRoomRecyclerMute.setAdapter(mAdapter);
        chatRoomRecyclerMute.addItemDecoration(new ThinDividerItemDecor(this, DividerItemDecoration.VERTICAL));
        setAdaptClick();
    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mMuteListDisposable != null) {
            mMuteListDisposable.dispose();
        }
        super.onDestroy();
    }

    private void setAdaptClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The success callback below removes by this same index, so it relies on datas not
                // changing while the dialog and the request are pending.
                UserInfoBean infoBean = datas.get(position);
                switch (view.getId()) {
                    // Child views other than the three ids below are ignored.
                    default:
                        break;
                    case R.id.iv_image:
                    case R.id.tv_name:
                        // Passes the row's userId to the profile screen as "mLookUserId".
                        ARouter.getInstance().build("/user/UserActivity").withString("mLookUserId", infoBean.userId).navigation();
                        break;
                    case R.id.tv_operate:
                        new JrDialog(StarGroupMuteActivity.this)
                                .title("解除禁言")
                                .message("确定要解除 " + infoBean.userName + " 的禁言吗？")
                                .negative()
                                // "3" lifts the mute
                                .positive((dialog, which) -> CommonApi.muteInGroup(mGroupId, infoBean.userId, "3", new JrNetCallback() {
                                    @Override
                                    public void success() {
                                        // Of the callbacks shown, only this one dismisses the
                                        // dialog, and only after the notification, toast and row
                                        // removal.
                                        JrMessageUtils.sendGroupNotification(mGroupId, infoBean.userName + " 禁言被解除", null);
                                        Toast.makeText(getApplicationContext(), "禁言解除成功", Toast.LENGTH_LONG).show();
                                        datas.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void error(String message) {
                                        toastError("");
                                    }
                                }))
                                .show();
                        break;
                }
            }
        });
    }

    /**
     * Sends {"groupId": id} to getMuteList on an IO thread and handles results on the main thread;
     * code 0 marks success, and any other code shows the server's msg.
     */
    private void upData(String mGroupId) {
        NetWorks.getMessageApi()
                .getMuteList(getMuteBody(mGroupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JrData<List<UserInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mMuteListDisposable = d;
                        showLoading();
                    }

                    @Override
                    public void onNext(JrData<List<UserInfoBean>> datas) {
                        hideLoading();
                        if (datas.code == 0) {
                            getData(datas.data);
                        } else {
                            showError(datas.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Shows the exception's message followed by its toString, so the text
                        // often repeats the message.
                        showError(e.getMessage() + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * A null or empty result shows tvNone and hides the list without clearing datas. A non-empty
     * one, for example 3 users, replaces datas with those 3 and refreshes.
     */
    private void getData(List<UserInfoBean> data) {
        if (data != null && data.size() > 0) {
            tvNone.setVisibility(View.GONE);
            chatRoomRecyclerMute.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            tvNone.setVisibility(View.VISIBLE);
            chatRoomRecyclerMute.setVisibility(View.GONE);
        }
    }

    private RequestBody getMuteBody(String mGroupId) {
        // Capacity 1 fits the single groupId entry this body carries.
        HashMap<String, Object> bodyMap = new HashMap<>(1);
        bodyMap.put("groupId", mGroupId);
        return BodyFactory.createRequestBody(bodyMap);
    }
}
