/*
 * Renders comment and reply notifications in the Rong IM conversation as centered cards with no
 * portrait. The notification fields travel as a JSON string inside the message's content, so
 * bindView and getContentSummary each parse it with Gson into a fresh SystemCommentMessage and
 * read every field from that copy. The card shows either the quoted source comment or the source
 * post block, links to the commenter's home page and to the post, and offers a reply button.
 * Replying opens a CommentDialog and posts the text through the dynamic API on an IO thread. On
 * success it notifies the original commenter, unless that commenter is the current user. A long
 * press offers local deletion.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.custom.dialog.comment.CommentDialog;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.hao.message.SystemCommentMessage;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.utils.BodyCreator;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.utils.DimenUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Centers the item, hides the portrait and builds the summary without the sender's name, while
 * still showing read state.
 */
@ProviderTag(messageContent = SystemCommentMessage.class, showReadState = true, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class SystemCommentMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemCommentMessage> {

    /**
     * Looks up every child view once, in the constructor, when newView inflates a row.
     */
    class ViewHolder {
        public ImageView ivUser;
        public TextView tvUserName;
        public TextView tvReply;
        public TextView tvComment;
        public TextView tvSourceComment;
        public RelativeLayout layoutSourceDynamic;
        public ImageView ivDynamic;
        public TextView tvSourceName;
        public TextView tvDynamicStar;
        public TextView tvDynamicText;
        public LinearLayout layoutUser;
        public LinearLayout layoutDynamic;
        public ViewHolder(View view){
            ivUser = view.findViewById(R.id.iv_user);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvReply = view.findViewById(R.id.tv_reply);
            tvComment = view.findViewById(R.id.tv_comment);
            tvSourceComment = view.findViewById(R.id.tv_source_comment);
            layoutSourceDynamic = view.findViewById(R.id.layout_source_dynamic);
            ivDynamic = view.findViewById(R.id.iv_dynamic);
            tvSourceName = view.findViewById(R.id.tv_source_name);
            tvDynamicStar = view.findViewById(R.id.tv_star);
            tvDynamicText = view.findViewById(R.id.tv_dynamic_text);
            layoutUser =  view.findViewById(R.id.layout_user);
            layoutDynamic =  view.findViewById(R.id.layout_dynamic);
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_system_comment_msg_layout, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, int i, SystemCommentMessage systemMsg, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder)view.getTag();
        // The outer message only carries a JSON string, and the object parsed from it supplies
        // every value used below and captured by the click listeners.
        SystemCommentMessage msgEntity = new Gson().fromJson(systemMsg.getContent(), SystemCommentMessage.class);


        // 状态
        boolean isReply = TextUtils.equals("1", msgEntity.getIsReply());
        // isReply is true only when the field is exactly "1". Then the quoted source comment shows
        // and the post block hides; for "0" or null the reverse holds.
        holder.tvSourceComment.setVisibility(isReply ? View.VISIBLE : View.GONE);
        holder.layoutSourceDynamic.setVisibility(!isReply ? View.VISIBLE : View.GONE);

        // 用户头像
        GlideLoader.load(view.getContext(), msgEntity.getFromHeadImg(), holder.ivUser);

        // 动态图片
        GlideLoader.load(view.getContext(), msgEntity.getDynamicImg(), holder.ivDynamic);

        // 用户名字
        holder.tvUserName.setText(msgEntity.getFromUserName());

        // 评论内容
        holder.tvComment.setText(msgEntity.getCommentText());

        // 原评论内容
        holder.tvSourceComment.setText("@" + msgEntity.getToUserName() + "：" + msgEntity.getSourceCommentText());

        // 原评论人名字
        holder.tvSourceName.setText("@" + msgEntity.getToUserName());

        // 动态所属星球名
        holder.tvDynamicStar.setText(msgEntity.getDynamicStarName());

        // 动态内容
        holder.tvDynamicText.setText(msgEntity.getDynamicText());

        // 跳到用户个人页
        holder.layoutUser.setOnClickListener(v -> {
            // Listeners are set again on every bind, so a recycled row always opens the targets of
            // the message it currently shows.
            Jumper.toUserHome(msgEntity.getFromUserID());
        });

        // 跳到动态详情页
        holder.layoutDynamic.setOnClickListener(v -> {
            Jumper.toDynamicHome(msgEntity.getDynamicID(), msgEntity.getDynamicType(), true);
        });

        // 回复按钮点击监听
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context of the bound row and the entity parsed at bind time, not the
                // raw message.
                reply(view.getContext(), msgEntity);
            }
        });
    }

    @Override
    public Spannable getContentSummary(SystemCommentMessage systemMsg) {
        // Parses the same JSON as bindView; the summary is the content field of that payload.
        SystemCommentMessage msgEntity = new Gson().fromJson(systemMsg.getContent(), SystemCommentMessage.class);
        return new SpannableString(msgEntity.getContent());
    }

    /**
     * A tap on the row itself does nothing; navigation goes through the user block, the post block
     * and the reply button instead.
     */
    @Override
    public void onItemClick(View view, int i, SystemCommentMessage systemMsg, UIMessage uiMessage) {
        // 不需要
    }

    @Override
    public void onItemLongClick(View view, int i, SystemCommentMessage systemMsg, UIMessage uiMessage) {
        pop(view, uiMessage);
    }

    /**
     * 回复评论
     */
    private void reply(final Context context, final SystemCommentMessage message) {
        // The dialog is labelled with the commenter's name. The reply is posted with the post id
        // and the source comment id as its parent, so it attaches under that comment.
        new CommentDialog(context, true)
                .sourceName(message.getFromUserName())
                .publish((dialog, comment) -> {
                    // 发表回复
                    NetWorks.getDynamicApi()
                            .addComment(BodyCreator.get(
                                    "dynamicId", message.getDynamicID(),
                                    "parentId", message.getSourceCommentID(),
                                    "text", comment))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JrData<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(JrData<String> data) {
                                    // The current account is read when the response arrives on the
                                    // main thread and serves as the sender of the notification.
                                    Account account = AccountManager.getInstance().current();
                                    // Only code 0 counts as success and 500 shows the server's
                                    // message; any other code is ignored without feedback.
                                    if (data.code == 0) {
                                        // Skips the notification when the original commenter is
                                        // the current user. The payload uses the post image, or
                                        // the to-user head image when that is empty, and the
                                        // trailing "1" marks it as a reply.
                                        if (!message.getFromUserID().equals(account.getUserId())) {
                                            // 发送通知给原评论人
                                            String content = JrMessageUtils.likeOrCommentJsonStr(
                                                    account.getUserName() + "回复了你的评论",
                                                    account.getUserId(),
                                                    account.getUserName(),
                                                    account.getUserImg(),
                                                    message.getFromUserID(),
                                                    message.getFromUserName(),
                                                    message.getFromHeadImg(),
                                                    TextUtils.isEmpty(message.getDynamicImg()) ? message.getToHeadImg() : message.getDynamicImg(), //动态图片
                                                    comment, //回复内容
                                                    message.getDynamicID(),
                                                    message.getDynamicType(),
                                                    message.getDynamicText(),
                                                    message.getSourceCommentID(), //一级评论id
                                                    message.getDynamicStarName(),
                                                    message.getCommentText(), //评论内容
                                                    "1"); //1:回复
                                            // Delivers the JSON payload to the original commenter,
                                            // using the same "replied to your comment" text as the
                                            // notification title, with no callback.
                                            CommonApi.sendAddComment(message.getFromUserID(), content, account.getUserName() + "回复了你的评论", null);
                                        }

                                    } else if (data.code == 500) {
                                        // Shows the message text returned by the server.
                                        ToastUtil.show(context, data.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any error from the request stream shows a fixed
                                    // connection-failure toast, whatever its cause.
                                    ToastUtil.show(context, "无法连接到服务器");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // The dialog closes as soon as the request is subscribed, without waiting for
                    // the result; the outcome surfaces later only as a toast or a notification.
                    dialog.dismiss();
                }).show();
    }

    /**
     * Same popup as the other message types, half a screen width right of the pressed view and 120
     * px above it, offering only deletion.
     */
    @SuppressLint("InflateParams")
    private void pop(View v, UIMessage message) {
        View view = LayoutInflater.from(v.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        TextView deleteView = view.findViewById(R.id.tv_delete);
        deleteView.setVisibility(View.VISIBLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] ents = new int[2];
        v.getLocationOnScreen(ents);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, ents[0] + DimenUtil.getScreenWidth(v.getContext()) / 2, ents[1] - 120);

        deleteView.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            // Deletes only the local copy by message id; with a null callback, failures go
            // unreported.
            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        });
    }
}
