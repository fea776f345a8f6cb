/*
 * Rong conversation-list adapter that inflates its own row layout and lets Rong's provider for
 * each conversation type fill the content area. It then sets the row background, the left portrait
 * and a sender-based fallback icon itself. newView stores a ViewHolder in the row's tag, and
 * bindView reads it back. Group rows with a local GroupInfoManager record choose between the
 * single AsyncImageView and the MultiPortraitView by group type. Portrait clicks and long clicks
 * go to the listener set through setOnPortraitItemClick.
 */
package com.yh.jiran.module.im.hao;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.utils.image.GlideLoader;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

/**
 * 自定义仿微信样式的ConversationListAdapter
 */

public class JrConversationListAdapter extends ConversationListAdapter {

    /**
     * Sender ids matched in bindView; each selects the drawable passed to setAvatar as the default
     * icon.
     */
    public final static String IM_ATTENTION = "JR_Service_Attention";
    public final static String IM_PRAISE = "JR_Service_Praise";
    public final static String IM_COMMENT = "JR_Service_Comment";
    public final static String IM_SYSTEM = "JR_Service_System";

    private Context mContext;
    private OnPortraitItemClick mOnPortraitItemClick;

    public JrConversationListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied as
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rc_item_conversation_jr,null);
        JrConversationListAdapter.ViewHolder viewHolder = new JrConversationListAdapter.ViewHolder(view);
        // bindView casts this tag back, so every row must come from newView.
        view.setTag(viewHolder);
        return view;
    }

    @Override // 会话条目项
    protected void bindView(View v, final int position, UIConversation data) {

        JrConversationListAdapter.ViewHolder holderCard = (JrConversationListAdapter.ViewHolder) v.getTag();
        if (data != null) {
            // The provider is looked up by the conversation type's name; when none exists the row
            // content is left unbound and only an error is logged.
            IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            if (provider == null) {
                RLog.e("JrConversationListAdapter", "provider is null");
            } else {
                // Puts the provider's view in the content container and returns it for binding.
                View view = holderCard.contentView.inflate(provider);
                // 设置会话条目项
                provider.bindView(view, position, data);

                // 是否置顶
                holderCard.layout.setBackgroundColor(ContextCompat.getColor(v.getContext(), data.isTop() ? R.color.bg_search_edit : R.color.white));
                RongContext.getInstance().getConversationProviderTag(data.getConversationType().getName());
                holderCard.ivNormal.setVisibility(View.VISIBLE);
                // Listeners are set again on every bind, replacing those of the row's previous
                // item so clicks report this row's data; the listener field is read at click time.
                holderCard.ivNormal.setOnClickListener((view1) -> {
                    if (mOnPortraitItemClick != null)
                        mOnPortraitItemClick.onPortraitItemClick(view1, data);
                });
                holderCard.ivNormal.setOnLongClickListener((view1) -> {
                    if (mOnPortraitItemClick != null)
                        mOnPortraitItemClick.onPortraitItemLongClick(view1, data);
                    // Returning true consumes the long press.
                    return true;
                });

                RongContext.getInstance().getGroupInfoFromCache(data.getConversationTargetId());

                GroupInfoBean groupInfoBean = GroupInfoManager.getInstance().get(data.getConversationTargetId());

                // 头像显示
                if (data.getConversationType().equals(Conversation.ConversationType.GROUP) && groupInfoBean != null) {
                    String type = groupInfoBean.getGroupType();
                    if ("1".equals(type)) {
                        holderCard.ivNormal.setVisibility(View.VISIBLE);
                        holderCard.ivMulti.setVisibility(View.GONE);
                        GlideLoader.loadUserCircle(mContext, groupInfoBean.getGroupImg(), holderCard.ivNormal);
                    } else if ("2".equals(type)) {
                        holderCard.ivMulti.setVisibility(View.VISIBLE);
                        holderCard.ivNormal.setVisibility(View.GONE);
                        String groupImgAllStr = TextUtils.isEmpty(groupInfoBean.getGroupImg()) ?
                                groupInfoBean.getGroupImgAll() : groupInfoBean.getGroupImg();
                        // groupImg is used when present, otherwise groupImgAll; "a,b,c" gives
                        // three image entries.
                        holderCard.ivMulti.setImages(2, groupImgAllStr.split(","));
                    } else if ("3".equals(type)) {
                        holderCard.ivNormal.setVisibility(View.VISIBLE);
                        holderCard.ivMulti.setVisibility(View.GONE);
                    } else {
                        holderCard.ivNormal.setVisibility(View.VISIBLE);
                        holderCard.ivMulti.setVisibility(View.GONE);
                    }
                } else {
                    holderCard.ivNormal.setVisibility(View.VISIBLE);
                    holderCard.ivMulti.setVisibility(View.GONE);
                }

                // 系统会话小TAG处理.
                String senderId = data.getConversationSenderId();
                int defaultIcon = 0;
                // Any sender other than these four leaves defaultIcon at 0.
                switch (senderId){
                    case IM_COMMENT:
                        defaultIcon = R.drawable.vector_message_comment;
                        break;
                    case IM_ATTENTION:
                        defaultIcon = R.drawable.vector_message_attention;
                        break;
                    case IM_PRAISE:
                        defaultIcon = R.drawable.vector_message_like;
                        break;
                    case IM_SYSTEM:
                        defaultIcon = R.drawable.vector_message_system;
                        break;
                    default:
                        break;
                }

                // 如果是聚合会话，不显示头像.
                if (data.getConversationGatherState()) {
                    holderCard.ivNormal.setAvatar(null, 0);
                } else {
                    if (data.getIconUrl() != null) {
                        // For example, a conversation from IM_PRAISE with no icon URL falls to the
                        // next branch and gets a null URL with the like drawable.
                        holderCard.ivNormal.setAvatar(data.getIconUrl().toString(), defaultIcon);
                    } else {
                        holderCard.ivNormal.setAvatar(null, defaultIcon);
                    }
                }
                // The right-hand image is hidden on every bound row.
                holderCard.rightImageView.setVisibility(View.GONE);


            }
        }
    }

    @Override
    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        mOnPortraitItemClick = onPortraitItemClick;
    }

    /**
     * Caches the views of rc_item_conversation_jr so bindView needs no lookups.
     */
    class ViewHolder {
        public View layout;
        public AsyncImageView ivNormal;
        public MultiPortraitView ivMulti;
        public ProviderContainerView contentView;
        public AsyncImageView rightImageView;

        public ViewHolder(View view) {
            this.layout = view.findViewById(R.id.rc_item_conversation);
            this.ivNormal = (AsyncImageView) view.findViewById(R.id.rc_left);
            this.ivMulti = (MultiPortraitView) view.findViewById(R.id.rc_left_multi);

            this.rightImageView = (AsyncImageView) view.findViewById(R.id.rc_right);
            this.contentView = (ProviderContainerView) view.findViewById(R.id.rc_content);
        }
    }
}
