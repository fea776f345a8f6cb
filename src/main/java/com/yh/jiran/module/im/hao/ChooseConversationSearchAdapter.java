/*
 * Fills picker rows from GroupSearchBean search results, using the same row layout as
 * ChooseConversationAdapter. The item's group-type string chooses which portrait view to show and
 * load.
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
import com.yh.jiran.module.message.model.entity.GroupSearchBean;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.List;

public class ChooseConversationSearchAdapter extends BaseQuickAdapter<GroupSearchBean, BaseViewHolder> {
    public ChooseConversationSearchAdapter(@Nullable List<GroupSearchBean> data) {
        super(R.layout.item_choose_conversation_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupSearchBean item) {
        Log.d("GroupInfo", "ChooseConversationSearchAdapter: item ==" + item.toString());
        // Uses getGroupNameAll when the short name is null or empty.
        String name = TextUtils.isEmpty(item.getName()) ? item.getGroupNameAll() : item.getName();
        String type = item.getGroupType();

        // Type "4" hides the member count and shows only the circle view; "1" shows the square
        // view and "2" the multi view. For example, type "2" with number 5 shows "(5人)" beside the
        // multi portrait.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_number, "(" + item.getNumber() + "人)")
                .setVisible(R.id.tv_number,!"4".equals(type))
                .setVisible(R.id.iv_circle,"4".equals(type))
                .setVisible(R.id.iv_square,"1".equals(type))
                .setVisible(R.id.iv_multi,"2".equals(type));

        if ("1".equals(type)) {
            GlideLoader.loadRoundStar(mContext, item.getImg(), helper.<ImageView>getView(R.id.iv_square), 4);
        } else if ("2".equals(type)) {
            MultiPortraitView groupPortraitView = helper.getView(R.id.iv_multi);
            // Splits getGroupImgAll on commas; unlike ChooseConversationAdapter, it does not try
            // getImg first.
            groupPortraitView.setImages(0,item.getGroupImgAll().split(","));
        } else if ("4".equals(type)) {
            GlideLoader.loadUserCircle(mContext,item.getImg() , helper.<ImageView>getView(R.id.iv_circle));
        }
    }
}
