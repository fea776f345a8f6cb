/*
 * Shows a group "dynamic" system message as one chat-list item in the Rong IM kit. newView
 * inflates the layout and stores a ViewHolder as the view's tag, and bindView reads that tag back,
 * so a view must come from newView before it is bound. Each callback parses the message's content
 * string with Gson into a second SystemGroupDynamicMessage and reads every field from that copy.
 * bindView picks between the original-post and forwarded layouts and fills the image, link and
 * source sections. A tap navigates by message type, and a long press offers a popup that deletes
 * the message.
 */
package com.yh.jiran.module.im.hao.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.yh.core.utils.UrlUtil;
import com.yh.jiran.R;
import com.yh.jiran.custom.text.AllTextView;
import com.yh.jiran.custom.text.FilterClickMovementMethod;
import com.yh.jiran.custom.text.InnerURLSpan;
import com.yh.jiran.module.im.hao.message.SystemGroupDynamicMessage;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.utils.DimenUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Registration for this message class: the item is centered, shows no portrait, shows read state,
 * and its summary is not prefixed with the sender name.
 */
@ProviderTag(messageContent = SystemGroupDynamicMessage.class,
        showReadState = true,
        centerInHorizontal = true,
        showPortrait = false,
        showSummaryWithName = false)
public class SystemGroupDynamicMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemGroupDynamicMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // With a null parent, the root's layout_* attributes from the XML are not applied, and the
        // inflated view is not attached to viewGroup.
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_system_group_dynamic_msg_layout,null);
        ViewHolder holder = new ViewHolder(view);
        // Keeping the holder as the tag lets recycled views skip the findViewById lookups in
        // bindView.
        view.setTag(holder);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, int i, SystemGroupDynamicMessage systemGroupDynamicMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The content string holds JSON of the same message type, so it is parsed again on every
        // bind instead of reading fields from the passed-in object.
        SystemGroupDynamicMessage groupDynamicMessage = (new Gson()).fromJson(systemGroupDynamicMessage.getContent(), SystemGroupDynamicMessage.class);
        // Only dynamic type "1" selects the original-post layout; any other value, including null,
        // shows the forwarded layout.
        boolean isConnate = TextUtils.equals("1",groupDynamicMessage.getDynamicType());
        boolean hasImg = !TextUtils.isEmpty(groupDynamicMessage.getDynamicImgs());
        boolean hasLink = !TextUtils.isEmpty(groupDynamicMessage.getLinkUrl());
        boolean sourceHasImg = !TextUtils.isEmpty(groupDynamicMessage.getSourceDynamicImgs());
        boolean sourceHasLink = !TextUtils.isEmpty(groupDynamicMessage.getSourceLinkUrl());

        // Every section's visibility is set both ways on each bind because views are recycled;
        // otherwise a previous item's sections would stay on screen.
        holder.layoutConnate.setVisibility(isConnate ? View.VISIBLE : View.GONE);
        holder.layoutForward.setVisibility(isConnate ? View.GONE : View.VISIBLE);
        holder.layoutImages.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        holder.layoutLink.setVisibility(hasLink ? View.VISIBLE : View.GONE);
        holder.layoutSourceImages.setVisibility(sourceHasImg ? View.VISIBLE : View.GONE);
        holder.layoutSourceLink.setVisibility(sourceHasLink ? View.VISIBLE : View.GONE);

        GlideLoader.loadUser(view.getContext(),groupDynamicMessage.getCreateUserImg(),holder.ivUser);
        holder.tvUserName.setText(groupDynamicMessage.getCreateUserName());
        handleText(holder.tvText,groupDynamicMessage.getDynamicText());
        if (hasImg){
            // The list is comma-separated. For example, "a,b,c,d,e" gives 5 URLs: iv1 to iv3 are
            // shown and loaded, and tvMore reads "+2".
            String[] urls = groupDynamicMessage.getDynamicImgs().split(",");
            // Unused thumbnails are hidden, not cleared, so a hidden slot may still hold an
            // earlier item's image.
            holder.iv2.setVisibility(urls.length >= 2 ? View.VISIBLE : View.GONE);
            holder.layoutIv3.setVisibility(urls.length >= 3 ? View.VISIBLE : View.GONE);
            holder.tvMore.setVisibility(urls.length > 3 ? View.VISIBLE : View.GONE);
            GlideLoader.load(view.getContext(),urls[0],holder.iv1);
            if (urls.length >= 2) {
                GlideLoader.load(view.getContext(), urls[1], holder.iv2);
            }
            if (urls.length >= 3) {
                GlideLoader.load(view.getContext(), urls[2], holder.iv3);
            }
            if (urls.length > 3) {
                holder.tvMore.setText("+" + (urls.length - 3));
            }
        }
        if(hasLink){
            GlideLoader.loadLink(view.getContext(),groupDynamicMessage.getLinkImage(),holder.ivLink);
            // The link label falls back to the raw URL when the link content is empty.
            holder.tvLink.setText(TextUtils.isEmpty(groupDynamicMessage.getLinkContent()) ?
                    groupDynamicMessage.getLinkUrl() :
                    groupDynamicMessage.getLinkContent());
        }

        // The source fields are filled even for original posts, where their container is hidden.
        holder.tvSourceUser.setText("@" + groupDynamicMessage.getSourceUserName());
        holder.tvSourceStar.setText(groupDynamicMessage.getSourceStarName());
        handleText(holder.tvSourceText,groupDynamicMessage.getSourceDynamicText());
        if (sourceHasImg) {
            String[] img = groupDynamicMessage.getSourceDynamicImgs().split(",");
            holder.ivSource2.setVisibility(img.length >= 2 ? View.VISIBLE : View.GONE);
            holder.layoutIvSource3.setVisibility(img.length >= 3 ? View.VISIBLE : View.GONE);
            holder.tvSourceMore.setVisibility(img.length > 3 ? View.VISIBLE : View.GONE);
            // A string made only of commas splits into an empty array, which this guard skips.
            if (img.length > 0) {
                GlideLoader.load(view.getContext(), img[0], holder.ivSource1);
                if (img.length > 1) {
                    GlideLoader.load(view.getContext(), img[1], holder.ivSource2);
                    if (img.length > 2) {
                        GlideLoader.load(view.getContext(), img[2], holder.ivSource3);
                        // This also runs for exactly 3 images and sets "+0", but the label stays
                        // hidden because the visibility above needs more than 3.
                        holder.tvSourceMore.setText("+" + (img.length - 3));
                    }
                }
            }
        }
        if(sourceHasLink){
            GlideLoader.loadLink(view.getContext(),groupDynamicMessage.getSourceLinkImage(),holder.ivSourceLink);
            holder.tvSourceLink.setText(TextUtils.isEmpty(groupDynamicMessage.getSourceLinkContent()) ?
                    groupDynamicMessage.getSourceLinkUrl() :
                    groupDynamicMessage.getSourceLinkContent());

        }

    }

    @Override
    public Spannable getContentSummary(SystemGroupDynamicMessage systemGroupDynamicMessage) {
        // The conversation-list summary is the dynamic text, or an empty string when that text is
        // null or empty.
        SystemGroupDynamicMessage groupDynamicMessage = (new Gson()).fromJson(systemGroupDynamicMessage.getContent(), SystemGroupDynamicMessage.class);
        String summary = TextUtils.isEmpty(groupDynamicMessage.getDynamicText()) ? "" : groupDynamicMessage.getDynamicText();
        return new SpannableString(summary);
    }

    @Override
    public void onItemClick(View view, int i, SystemGroupDynamicMessage systemGroupDynamicMessage, UIMessage uiMessage) {
        SystemGroupDynamicMessage groupDynamicMessage = (new Gson()).fromJson(systemGroupDynamicMessage.getContent(), SystemGroupDynamicMessage.class);
        // Type "2" routes through ARouter and passes the star id and the creating user as extras.
        if(TextUtils.equals(groupDynamicMessage.getType(),"2")){
            //跳转到星公告
            ARouter.getInstance().build("/star/StarNoticeActivity")
                    .withString("mStarId",groupDynamicMessage.getDynamicStar())
                    .withString("mRobotId",groupDynamicMessage.getCreateUser())
                    .navigation();
        }else {
            // The third argument is fixed at false here, while the like provider passes its reply
            // flag in that position.
            Jumper.toDynamicHome(groupDynamicMessage.getId(), groupDynamicMessage.getDynamicType(), false);
        }
    }

    @Override
    public void onItemLongClick(View view, int i, SystemGroupDynamicMessage systemGroupDynamicMessage, UIMessage uiMessage) {
        // The long press opens the delete popup anchored to the pressed item.
        pop(view,uiMessage);
    }
    @SuppressLint("InflateParams")
    private void pop(View view,UIMessage uiMessage){
        // The shared operation layout is inflated without a parent, and only its delete entry is
        // made visible.
        View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_message_operate_layout, null);
        TextView tvDelete = layout.findViewById(R.id.tv_delete);
        tvDelete.setVisibility(View.VISIBLE);
        PopupWindow popupWindow = new PopupWindow(layout, WRAP_CONTENT, WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        // X is the view's screen left plus half the screen width, and Y is 120 px above the view's
        // top. For example, a view at (0, 800) on a 1080-wide screen places the popup at (540,
        // 680).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0] + DimenUtil.getScreenWidth(view.getContext()) / 2, windowPos[1] - (120));

        tvDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The message is deleted by its local id with no callback, so the result is not
            // reported. The popup is dismissed first.
            RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
        });
    }
    @SuppressLint("ClickableViewAccessibility")
    private void handleText(AllTextView textView, String text){
        // UrlUtil gets a new empty list each call. After that, each "#查看链接" marker in the returned
        // text is made clickable.
        text = UrlUtil.handleURLinString(text,new ArrayList<>());
        SpannableString spannableString = new SpannableString(text);
        int index =  text.indexOf("#查看链接");
        while (index != -1) {
            InnerURLSpan clickableSpan = new InnerURLSpan(textView.getContext());
            int start = index;
            // The marker is 5 characters long, so each span covers exactly one marker.
            int end = index + 5;
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index ++;
            // The search resumes one character after the last match, so every occurrence gets its
            // own span.
            index = text.indexOf("#查看链接",index);
        }
        textView.setText(spannableString);
        textView.setOnTouchListener(FilterClickMovementMethod.getInstance());
        textView.setMaxShowLines(6);
        // setMyText receives the spanned text just set on the view, so the clickable markers carry
        // into it.
        textView.setMyText(textView.getText());
    }

    /**
     * Caches every child view once per inflated item. The section containers are toggled per bind,
     * and the inner views are filled per bind.
     */
    class ViewHolder{
        ImageView ivUser;
        TextView tvUserName;
        AllTextView tvText;
        /**
         * Container shown only for dynamic type "1".
         */
        LinearLayout layoutConnate;
        LinearLayout layoutImages;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        RelativeLayout layoutIv3;
        TextView tvMore;
        LinearLayout layoutLink;
        ImageView ivLink;
        TextView tvLink;
        /**
         * Container for the forwarded source, shown for every type other than "1".
         */
        RelativeLayout layoutForward;
        TextView tvSourceUser;
        TextView tvSourceStar;
        AllTextView tvSourceText;
        LinearLayout layoutSourceImages;
        ImageView ivSource1;
        ImageView ivSource2;
        ImageView ivSource3;
        RelativeLayout layoutIvSource3;
        TextView tvSourceMore;
        LinearLayout layoutSourceLink;
        ImageView ivSourceLink;
        TextView tvSourceLink;

        public ViewHolder(View itemView){
            ivUser = itemView.findViewById(R.id.iv_user);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvText = itemView.findViewById(R.id.tv_text);
            layoutConnate = itemView.findViewById(R.id.layout_connate);
            layoutImages = itemView.findViewById(R.id.layout_images);
            iv1 = itemView.findViewById(R.id.iv_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            iv3 = itemView.findViewById(R.id.iv_3);
            layoutIv3 = itemView.findViewById(R.id.layout_iv_3);
            tvMore = itemView.findViewById(R.id.tv_more);
            layoutLink = itemView.findViewById(R.id.layout_link);
            ivLink = itemView.findViewById(R.id.iv_link);
            tvLink = itemView.findViewById(R.id.tv_link);
            layoutForward = itemView.findViewById(R.id.layout_forward);
            tvSourceUser = itemView.findViewById(R.id.tv_source_user);
            tvSourceStar = itemView.findViewById(R.id.tv_source_star);
            tvSourceText = itemView.findViewById(R.id.tv_source_text);
            layoutSourceImages = itemView.findViewById(R.id.layout_source_images);
            ivSource1 = itemView.findViewById(R.id.iv_source_1);
            ivSource2 = itemView.findViewById(R.id.iv_source_2);
            ivSource3 = itemView.findViewById(R.id.iv_source_3);
            layoutIvSource3 = itemView.findViewById(R.id.layout_iv_source_3);
            tvSourceMore = itemView.findViewById(R.id.tv_source_more);
            layoutSourceLink = itemView.findViewById(R.id.layout_source_link);
            ivSourceLink = itemView.findViewById(R.id.iv_source_link);
            tvSourceLink = itemView.findViewById(R.id.tv_source_link);
        }
    }
}
