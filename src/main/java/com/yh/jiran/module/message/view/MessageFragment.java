/*
 * Builds the messages tab: it embeds a conversation list fragment, seeds four system conversations
 * with a placeholder notice when they have no messages, and refreshes stored group details. On
 * creation it asks the Rong IM client for its conversations and, for each group conversation,
 * schedules a server request whose result is written into InfoEngine. initView, called from
 * onCreateView, attaches the list fragment and then runs the four placeholder checks. Each check
 * and each group request finishes asynchronously, in no fixed order.
 */
package com.yh.jiran.module.message.view;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.InfoEngine;
import com.yh.jiran.module.im.hao.JrConversationListFragment;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.List;

/**
 * 消息
 */

public class MessageFragment extends MvpFragment {
    private List<Conversation> mDatas;
    /**
     * Created anew on each initView and placed into layout_conversation_list of the hosting
     * activity.
     */
    JrConversationListFragment mJrConversationListFragment;

    @Override
    protected Object setContent() {
        return R.layout.fragment_message_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate before the view exists, so group updates may finish before or after the
        // list fragment is shown; a null result is treated as no conversations.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        if (Conversation.ConversationType.GROUP.equals(conversation.getConversationType())) {
                            Log.d("GroupInfo", "MessageFragment: targetId == " + conversation.getTargetId());
                            // Each group gets its own delayed task and its own network request, so
                            // five groups mean five requests; new Handler() binds to the thread
                            // running this callback, which must have a Looper.
                            new Handler().postDelayed(() -> updateGroupInfo(conversation.getTargetId()), 10);
                        } else if (Conversation.ConversationType.PRIVATE.equals(conversation.getConversationType())) {
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_message_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @SuppressLint("CheckResult")
    private void updateGroupInfo(String groupId) {
        // Sends the group id as the request body, runs the call on the IO scheduler and handles
        // results on the main thread; bindToLifecycle ends the subscription with the fragment's
        // lifecycle.
        NetWorks
                .getMessageApi()
                .getGroupInfo(BodyCreator.get("groupId", groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<JrData<GroupInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown when the request starts and hidden in both onNext and
                        // onError, so a request that ends with a value or an error hides it once.
                        if (!d.isDisposed()) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(JrData<GroupInfoBean> data) {
                        hideLoading();
                        // Code 0 means success and stores the group details; a response whose msg
                        // equals the "this interface has expired" text is dropped without notice,
                        // and any other failure shows the server's msg as a toast.
                        if (data.code == 0) {
                            Log.d("GroupInfo", "MessageFragment: " + data.data.toString());
                            InfoEngine.writeGroupInfo(data.data);
                        } else if("该接口已失效".equals(data.msg)){
                            // 此错误不提示
                        }
                        else {
                            toastError(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // A transport or parsing failure carries no server message, so an empty
                        // string is passed.
                        toastError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 添加会话列表，展示所有会话界面
     */
    private void initConversationListFragment() {
        mJrConversationListFragment = new JrConversationListFragment();
        // The list fragment reads its conversation types from the query keys; Rong treats each
        // value as whether to aggregate that type, so "false" lists every conversation of these
        // six types separately.
        Uri uri = Uri.parse("rong://" + mActivity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.NONE.getName(), "false")
                .build();
        mJrConversationListFragment.setUri(uri);
        // replace removes any fragment already in that container, so a repeated initView does not
        // stack list fragments; commit is asynchronous, so attaching happens after this method
        // returns.
        mActivity
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_conversation_list, mJrConversationListFragment)
                .commit();
    }

    private void insertSystemMessage(String targetId) {
        RongIM
                .getInstance()
                .getHistoryMessages(Conversation.ConversationType.SYSTEM, targetId, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages == null || messages.size() == 0) {
                            // When the conversation is empty, a local notice reading "no messages
                            // yet" is inserted as received from the conversation's own id, tagged
                            // with the extra "local_insert" so it can be told apart from server
                            // messages.
                            InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain("暂无消息");
                            informationNotificationMessage.setExtra("local_insert");
                            RongIM
                                    .getInstance()
                                    .insertIncomingMessage(Conversation.ConversationType.SYSTEM, targetId,
                                            targetId, new Message.ReceivedStatus(1), informationNotificationMessage, null);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Attaches the list before seeding the four system conversations; a seed only happens when
        // its conversation has no history, so once a placeholder exists a later initView adds no
        // duplicate.
        initConversationListFragment();
        insertSystemMessage("JR_Service_System");
        insertSystemMessage("JR_Service_Attention");
        insertSystemMessage("JR_Service_Praise");
        insertSystemMessage("JR_Service_Comment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
