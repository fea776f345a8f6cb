/*
 * Comment list under a dynamic's detail view, backed by mComments and a CommentAdapter, with a
 * header showing the comment, forward and like counts. Comments load in initData and again on
 * every CommentsRefreshEvent, which this fragment and its host post after each change; EventBus
 * registration lasts from initView to onDestroyView. The host pushes the dynamic in through
 * setDynamic, which may arrive before the views are bound and is then replayed in initView. Item
 * child clicks go to onComment, which opens the author, likes, replies or deletes, and messages
 * the comment's author when the actor is someone else.
 */
package com.yh.jiran.module.dynamic.view;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.custom.dialog.comment.CommentDialog;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.eventbus.CommentsRefreshEvent;
import com.yh.jiran.eventbus.ScrollToCommentEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.model.entity.CommentBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.dynamic.view.adapter.CommentAdapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The comments under a dynamic's detail, with its forward, like and comment counts. Comments are
 * liked, replied to and deleted here; every change posts CommentsRefreshEvent, which reloads this
 * list and the detail's counts. The first list shown posts ScrollToCommentEvent.
 */
public class DynamicCommentFragment extends MvpFragment {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_forward_num)
    AppCompatTextView tvForwardNum;
    @BindView(R.id.tv_like_num)
    AppCompatTextView tvLikeNum;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;

    /**
     * Last dynamic handed in by the host; like and reply messages need it and are skipped while it
     * is null.
     */
    private String mDynamicId;
    private DynamicDetailBean mBean;
    /**
     * Set after the first successful load so ScrollToCommentEvent is posted once per fragment
     * instance, not after every refresh.
     */
    private boolean mShown;
    private final List<CommentBean> mComments = new ArrayList<>();
    private CommentAdapter mAdapter;

    /**
     * Kept as arguments so they survive recreation of the fragment; hostView goes to
     * CommentAdapter unchanged.
     */
    public static DynamicCommentFragment newInstance(String dynamicId, boolean hostView) {
        Bundle args = new Bundle();
        args.putString("mDynamicId", dynamicId);
        args.putBoolean("mHostView", hostView);
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_dynamic_comment_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        mDynamicId = getArguments().getString("mDynamicId");
        mAdapter = new CommentAdapter(mComments, getArguments().getBoolean("mHostView"));
        recyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerComment.setNestedScrollingEnabled(false);
        recyclerComment.setAdapter(mAdapter);
        // The adapter reports the clicked child view and the row position; the comment is taken
        // from mComments, the same list the adapter shows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onComment(view.getId(), mComments.get(position)));
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        // setDynamic may have run before the views were bound, when it only stores the bean;
        // replaying it here fills the header now.
        if (mBean != null) setDynamic(mBean);
    }

    @Override
    protected void initData() {
        loadComments();
    }

    /** The detail hands over its dynamic whenever it is (re)loaded; the counts follow it. */
    public void setDynamic(DynamicDetailBean bean) {
        mBean = bean;
        // The views are bound only in initView; until then the bean is just stored.
        if (tvTitle == null) return;
        tvTitle.setText("评论 " + bean.numComment);
        tvForwardNum.setText("转发 " + bean.share);
        tvLikeNum.setText("赞 " + bean.numPraise);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentsRefresh(CommentsRefreshEvent event) {
        loadComments();
    }

    private void loadComments() {
        NetWorks.getDynamicApi().commentList(BodyCreator.get("dynamicId", mDynamicId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<List<CommentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JrData<List<CommentBean>> data) {
                        // A nonzero code is a server refusal: its message is toasted and the
                        // current list is kept as it is.
                        if (data.code != 0) {
                            toastError(data.msg);
                            return;
                        }
                        mComments.clear();
                        // A success with null data is shown as an empty list, which reveals
                        // tvNull.
                        if (data.data != null) mComments.addAll(data.data);
                        mAdapter.notifyDataSetChanged();
                        tvNull.setVisibility(mComments.isEmpty() ? View.VISIBLE : View.GONE);
                        if (!mShown) {
                            mShown = true;
                            EventBus.getDefault().post(new ScrollToCommentEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors use toastError with an empty text, as the callbacks in
                        // these screens do.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onComment(int id, CommentBean comment) {
        // Whether the comment is the viewer's own decides if like and reply messages go to its
        // author.
        boolean mine = comment.getUserId().equals(mUserId);
        switch (id) {
            case R.id.iv_reviewer:
                Jumper.toUserHome(comment.getUserId());
                break;
            case R.id.iv_like:
                // Refresh reloads list and counts on success; the like message follows only for
                // someone else's comment and once the dynamic is known.
                CommonApi.likeComment(comment.getId(), new Refresh() {
                    @Override
                    public void success() {
                        super.success();
                        if (!mine && mBean != null)
                            JrMessageUtils.sendLikeComment(mBean, comment.getId(), comment.getUserId(), comment.getUserName(), comment.getUserImg(), comment.getText());
                    }
                });
                break;
            case R.id.tv_comment_text:
            case R.id.tv_reply:
                // Replying needs a bound phone, so the dialog opens only through requestPhoneBind;
                // the new comment's parent is the clicked comment's id.
                AccountManager.getInstance().requestPhoneBind(() -> new CommentDialog(getContext(), true)
                        .sourceName(comment.getUserName())
                        .publish((dialog, text) -> CommonApi.addComment(text, mDynamicId, comment.getId(), new JrNetMsgCallback() {
                            @Override
                            public void success(Object newId) {
                                dialog.dismiss();
                                // The server returns the new comment's id, which is cast to String
                                // and carried in the reply message together with both texts.
                                if (!mine && mBean != null)
                                    JrMessageUtils.sendReplyComment(comment.getUserId(), comment.getUserName(), comment.getUserImg(), mBean, (String) newId, text, comment.getText());
                                // Reloads this list and, through the host's subscriber, the
                                // detail's counts.
                                EventBus.getDefault().post(new CommentsRefreshEvent());
                            }

                            @Override
                            public void fail(String msg) {
                                toastError(msg);
                            }

                            @Override
                            public void error(String msg) {
                                toastError("");
                            }
                        })).show());
                break;
            case R.id.tv_delete:
                // Deletion waits for confirmation; the dialog closes before the request is sent,
                // and Refresh reloads on success.
                new JrDialog(getContext()).title("删除评论").message("确定要删除这条评论吗？").positive((d, w) -> {
                    d.dismiss();
                    CommonApi.deleteComment(comment.getId(), new Refresh());
                }).negative().show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** Reloads the comments and counts on success; refusals are toasted. */
    private class Refresh implements JrNetCallback {
        @Override
        public void success() {
            EventBus.getDefault().post(new CommentsRefreshEvent());
        }

        @Override
        public void fail(String msg) {
            // Refusals show the server's text through ToastUtil; transport errors fall back to the
            // default error toast.
            ToastUtil.show(getContext(), msg);
        }

        @Override
        public void error(String msg) {
            toastError("");
        }
    }
}
