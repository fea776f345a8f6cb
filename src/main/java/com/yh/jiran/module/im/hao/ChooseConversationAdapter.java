/*
 * Fills each row of a conversation picker from a Rong Conversation, using a row layout with three
 * alternative portrait views (circle, square, multi). Group rows take their name, member count and
 * image from the local GroupInfoManager record and show the square or multi view by group type.
 * Private rows take their name and portrait from Rong's user-info cache and show the circle view.
 * Rows of other conversation types are not touched, so a recycled row keeps what it showed before.
 */
package com.yh.jiran.module.im.hao;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.jiran.R;
import com.yh.jiran.custom.MultiPortraitView;
import com.yh.jiran.greendao.manager.GroupInfoManager;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;
import com.yh.jiran.utils.image.GlideLoader;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ChooseConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    /**
     * BaseQuickAdapter treats a null list as empty.
     */
    public ChooseConversationAdapter(@Nullable List<Conversation> data) {
        super(R.layout.item_choose_conversation_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        if (item.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            // The Rong cache lookup only feeds the debug log; the row is built from
            // GroupInfoManager's record.
            Group cachedGroup = RongContext.getInstance().getGroupInfoFromCache(item.getTargetId());
            Log.d("GroupInfo", "ChooseConversationAdapter: group.getName() == " + (cachedGroup != null ? cachedGroup.getName() : null));
            GroupInfoBean groupInfoBean = GroupInfoManager.getInstance().get(item.getTargetId());
            // With no local record for the group, none of the row's views are updated.
            if (groupInfoBean != null) {
                // Uses getGroupNameAll when the short name is null or empty.
                String groupName = TextUtils.isEmpty(groupInfoBean.getGroupName()) ?
                        groupInfoBean.getGroupNameAll() : groupInfoBean.getGroupName();
                // The circle view is always hidden here; type "1" shows only the square view, "2"
                // only the multi view, and any other type shows neither. A member value of "12"
                // gives "(12人)"; a missing one gives empty text.
                helper.setVisible(R.id.iv_circle,false)
                        .setVisible(R.id.iv_square, "1".equals(groupInfoBean.getGroupType()))
                        .setVisible(R.id.iv_multi, "2".equals(groupInfoBean.getGroupType()))
                        .setText(R.id.tv_name, groupName)
                        .setText(R.id.tv_number, TextUtils.isEmpty(groupInfoBean.getMember()) ? "" : "(" + groupInfoBean.getMember() + "人)");

                if ("1".equals(groupInfoBean.getGroupType())) {
                    GlideLoader.loadRoundStar(
                            mContext,
                            groupInfoBean.getGroupImg(),
                            helper.<ImageView>getView(R.id.iv_square),
                            4 /*圆角*/
                    );
                } else if ("2".equals(groupInfoBean.getGroupType())) {
                    // Prefers the single group image and otherwise falls back to getGroupImgAll; a
                    // value such as "a.png,b.png" splits into two images for the multi view.
                    String groupImgAllStr = TextUtils.isEmpty(groupInfoBean.getGroupImg()) ?
                            groupInfoBean.getGroupImgAll() : groupInfoBean.getGroupImg();
                    MultiPortraitView groupPortraitView = helper.getView(R.id.iv_multi);
                    groupPortraitView.setImages(0, groupImgAllStr.split(","));
                }
            }

        } else if (item.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            Log.d("GroupInfo", "ChooseConversationAdapter: private.getName() == "
                    + item.getConversationTitle());
            // Null when Rong has no cached entry for this id; both uses below handle that case.
            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(item.getTargetId());

            // 普通用户头像
            helper.setText(R.id.tv_name, userInfo != null ? userInfo.getName() : "无名氏")
                    .setVisible(R.id.iv_circle,true)
                    .setVisible(R.id.iv_square,false)
                    .setVisible(R.id.iv_multi,false);

            // The app keeps users without an image with a null portrait.
            if (userInfo == null || userInfo.getPortraitUri() == null) {
                // The drawable id is boxed to an Integer so the resource id is passed rather than
                // a URL string.
                GlideLoader.loadUserCircle(mContext
                        , Integer.valueOf(R.drawable.ic_user_portrait_default)
                        , helper.<ImageView>getView(R.id.iv_circle));
            } else {
                GlideLoader.loadUserCircle(mContext
                        , userInfo.getPortraitUri().toString()
                        , helper.<ImageView>getView(R.id.iv_circle));
            }
        }
    }
}
