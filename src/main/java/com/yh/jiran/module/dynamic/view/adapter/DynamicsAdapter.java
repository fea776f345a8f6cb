/*
 * Binds a feed of posts into a list with two row layouts, chosen by parsing each bean's
 * dynamicType. Type 1 rows show the post's own text, image grid and link. Type 2 rows show the
 * reposter's text plus the forwarded source's text, images and link. The constructor used fixes
 * the page mode flags for the adapter's lifetime, and convert reads those flags on every bind to
 * decide which header, join, more, follow and action widgets show. Post text in both row types
 * goes through handleText, which turns link markers into InnerURLSpan links and caps the view at
 * six lines. Clicks on child views are only registered here; BaseQuickAdapter routes them to its
 * item-child click listener.
 */
package com.yh.jiran.module.dynamic.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.TimeUtil;
import com.yh.core.utils.UrlUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.custom.text.AllTextView;
import com.yh.jiran.custom.text.FilterClickMovementMethod;
import com.yh.jiran.custom.text.InnerURLSpan;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.utils.JsonUtil;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicsAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    /**
     * True only for the STAR_HOME location. It switches the name line to the author, shows the
     * author avatar instead of the star image, hides the author or publisher block, and enables
     * the guest and host badges and the isTop pinning rule.
     */
    private boolean mInStar;
    /**
     * True only for USER_HOME_COLLECT. It shows the collect icon and hides both the join button
     * and the more button, because their visibility tests require it to be false.
     */
    private boolean mInCollect;
    /**
     * True only for USER_HOME_NORMAL. In this mode the action line is built from bean.action with
     * a 我 or Ta pronoun instead of from triggerAction and triggerName.
     */
    private boolean mInUserNormal;
    /**
     * Only the hostView constructor sets it. In star mode it forces the more button on and the
     * follow label off for every row.
     */
    private boolean mHostView;
    /**
     * Handed to every InnerURLSpan built in handleText.
     */
    private BaseFragment mFragment;
    /**
     * True only for HOME_TAB_DISCOVER. It moves the row whose grey top strip is hidden from
     * position 0 to position 1.
     */
    private boolean mInDiscover;
    /**
     * Set only by the currentId constructor. In profile mode it is compared with the logged-in
     * user's id to pick the pronoun.
     */
    private String mUserId;

    /**
     * Every mode flag starts false, so an adapter built with no location behaves as a plain feed.
     */
    public DynamicsAdapter(BaseFragment fragment, @Nullable List<DynamicBean> data) {
        super(data);
        this.mFragment = fragment;
        mInStar = false;
        mInCollect = false;
        // The view type is the integer value of dynamicType, so a null or non-numeric value throws
        // NumberFormatException. Only types 1 and 2 are registered below, and convert binds
        // nothing for any other type.
        setMultiTypeDelegate(new MultiTypeDelegate<DynamicBean>() {
            @Override
            protected int getItemType(DynamicBean dynamicBean) {
                return Integer.parseInt(dynamicBean.dynamicType);
            }
        });
        // 1: original dynamic, 2: forwarded dynamic
        getMultiTypeDelegate().registerItemType(1, R.layout.item_dynamic_out_connate_layout)
                .registerItemType(2, R.layout.item_dynamic_out_forward_layout);

    }

    /**
     * Runs the base constructor first, then sets the mode flags from the page location. Any
     * location other than the four named cases falls to default, which clears the three flags.
     */
    public DynamicsAdapter(BaseFragment fragment, @Nullable List<DynamicBean> data, DynamicLoc location) {
        this(fragment, data);
        switch (location) {
            case USER_HOME_NORMAL:
                mInStar = false;
                mInCollect = false;
                mInUserNormal = true;
                break;
            case USER_HOME_COLLECT:
                mInStar = false;
                mInCollect = true;
                mInUserNormal = false;
                break;
            case STAR_HOME:
                mInStar = true;
                mInCollect = false;
                mInUserNormal = false;
                break;
            // Only mInDiscover is set here; mInStar, mInCollect and mInUserNormal keep the false
            // values they already hold.
            case HOME_TAB_DISCOVER:
                mInDiscover = true;
                break;
            default:
                mInStar = false;
                mInCollect = false;
                mInUserNormal = false;
                break;
        }
    }

    /**
     * Builds the adapter as the location constructor does, then marks the viewer as host of the
     * star page.
     */
    public DynamicsAdapter(BaseFragment fragment, @Nullable List<DynamicBean> data, DynamicLoc location, boolean hostView) {
        this(fragment, data, location);
        this.mHostView = hostView;
    }

    /**
     * Builds the adapter as the location constructor does, then stores the profile owner's id for
     * the pronoun choice in profile-mode action lines.
     */
    public DynamicsAdapter(BaseFragment fragment, @Nullable List<DynamicBean> data, DynamicLoc location, String currentId) {
        this(fragment, data, location);
        this.mUserId = currentId;
    }


    /**
     * Each branch sets both the shown and the hidden case of every conditional view, so a recycled
     * holder does not keep state from the row it showed before.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, DynamicBean bean) {
        // Read at bind time. It is passed into each link span and drives the grey strip rule.
        int position = helper.getAdapterPosition();
        // Runs before any bean field below is read.
        JsonUtil.handleDynamicBean(bean);

        View headGrey = helper.getView(R.id.head_grey);
        if (mInDiscover) {
            // Example: in discover mode, the row at position 1 hides the strip while rows 0 and 2
            // show it. In every other mode, only position 0 hides it.
            headGrey.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        } else {
            headGrey.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
        switch (helper.getItemViewType()) {

            case 1: {
                // A count of zero shows the word label instead of a number. Any other count is
                // formatted by NumberUtil.parseToK.
                int likeCount = bean.like;
                int commentCount = bean.comment;
                int shareCount = bean.share;
                // TextUtils.equals is null-safe, so a null isIn counts as not joined and canJoin
                // is true. Likewise a null concernAuthor or authorId simply fails its match.
                boolean canJoin = !TextUtils.equals("1", bean.isIn);
                boolean configOpen = TextUtils.equals("1", bean.concernAuthor);
                boolean isMe = TextUtils.equals(AccountManager.getInstance().current().getUserId(), bean.authorId);
                // Because && binds tighter than ||, btn_more shows either when outside star and
                // collect modes and already joined, or in star mode when hostView, concernAuthor
                // "1" or the viewer's own post holds. In star mode tv_in_concern is exactly the
                // negation, so exactly one of the two shows. Example: a star page, not host,
                // concernAuthor "0", someone else's post shows tv_in_concern only. Outside star
                // and collect modes, exactly one of btn_join and btn_more shows.
                helper.setText(R.id.tv_name, mInStar ? bean.authorName : bean.starName)
                        .setText(R.id.tv_time, TimeUtil.timeFormat(bean.createTime))
                        .setText(R.id.tv_author, bean.authorName)
                        .setVisible(R.id.iv_star, !(mInStar))
                        .setVisible(R.id.iv_in_author, mInStar)
                        .setVisible(R.id.iv_collect, mInCollect)
                        .setVisible(R.id.btn_join, !mInStar && !mInCollect && canJoin)
                        .setVisible(R.id.btn_more, !mInStar && !mInCollect && !canJoin || mInStar && (mHostView || configOpen || isMe))
                        .setVisible(R.id.tv_in_concern, mInStar && !mHostView && !configOpen && !isMe)
                        .setText(R.id.tv_like, likeCount == 0 ? "点赞" : NumberUtil.parseToK(likeCount))
                        .setText(R.id.tv_comment, commentCount == 0 ? "评论" : NumberUtil.parseToK(commentCount))
                        .setText(R.id.tv_share, shareCount == 0 ? "分享" : NumberUtil.parseToK(shareCount))
                        .addOnClickListener(R.id.tv_trigger)
                        .addOnClickListener(R.id.iv_star)
                        .addOnClickListener(R.id.iv_in_author)
                        .addOnClickListener(R.id.tv_name)
                        .addOnClickListener(R.id.btn_join)
                        .addOnClickListener(R.id.btn_more)
                        .addOnClickListener(R.id.iv_collect)
                        .addOnClickListener(R.id.tv_in_concern)
                        .addOnClickListener(R.id.tv_in_concern_done)
                        .addOnClickListener(R.id.tv_text)
                        .addOnClickListener(R.id.layout_link)
                        .addOnClickListener(R.id.iv_author)
                        .addOnClickListener(R.id.tv_author)
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_comment)
                        .addOnClickListener(R.id.tv_share);

                // A row is pinned by topGlobal outside star mode and by isTop equal to "1" on a
                // star page. The same test later hides the action line, so a pinned row never
                // shows both.
                LinearLayout topLayout = helper.getView(R.id.layout_top);
                topLayout.setVisibility((!mInStar && bean.topGlobal) ||
                        (mInStar && "1".equals(bean.isTop)) ? View.VISIBLE : View.GONE);

                AppCompatTextView likeText = helper.getView(R.id.tv_like);
                // Both the icon and the text colour switch to the selected look only when isLiked
                // equals "1".
                int likeDraw = TextUtils.equals("1", bean.isLiked) ? R.drawable.vector_dynamic_like_selected : R.drawable.vector_dynamic_like_normal;
                int likeColor = TextUtils.equals("1", bean.isLiked) ? R.color.dynamic_yellow : R.color.colorGrey1;
                likeText.setCompoundDrawablesWithIntrinsicBounds(likeDraw, 0, 0, 0);
                likeText.setTextColor(ContextCompat.getColor(mContext, likeColor));
                AppCompatTextView guest = helper.getView(R.id.tv_in_guest);
                AppCompatTextView host = helper.getView(R.id.tv_in_host);
                View divider = helper.getView(R.id.divider_in);
                LinearLayout authorLayout = helper.getView(R.id.layout_author);

                // These badges apply in star mode only: myStatus "2" shows the guest badge and "3"
                // shows the host badge. The divider shows for any myStatus other than "1", null
                // included.
                guest.setVisibility(mInStar && TextUtils.equals("2", bean.myStatus) ? View.VISIBLE : View.GONE);
                host.setVisibility(mInStar && TextUtils.equals("3", bean.myStatus) ? View.VISIBLE : View.GONE);
                divider.setVisibility(mInStar && !TextUtils.equals("1", bean.myStatus) ? View.VISIBLE : View.GONE);
                authorLayout.setVisibility(mInStar ? View.GONE : View.VISIBLE);

                // A null or empty URL is passed on as "", so the loader never receives null. The
                // same author avatar fills both the star-mode header icon and the author row.
                GlideLoader.loadUserCircle(mContext, TextUtils.isEmpty(bean.authorImg) ? "" : bean.authorImg, helper.getView(R.id.iv_in_author));
                GlideLoader.loadRoundStar(mContext, TextUtils.isEmpty(bean.starImg) ? "" : bean.starImg, helper.getView(R.id.iv_star), 4);

                GlideLoader.loadUserCircle(mContext, TextUtils.isEmpty(bean.authorImg) ? "" : bean.authorImg, helper.getView(R.id.iv_author));

                //文案部分
                AllTextView textView = helper.getView(R.id.tv_text);
                handleText(textView, bean.text, bean, position);

                //图片部分
                NineGridImageView imageView = helper.getView(R.id.iv_nine);
                // Visibility follows the raw dynamicImgs string, while the grid is fed the imgUrls
                // list. A new NineImageAdapter is set on every bind.
                if (!TextUtils.isEmpty(bean.dynamicImgs)) {
                    imageView.setAdapter(new NineImageAdapter());
                    imageView.setImagesData(bean.imgUrls);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                //链接部分
                boolean hasLink = !TextUtils.isEmpty(bean.linkUrl);
                LinearLayout linkLayout = helper.getView(R.id.layout_link);
                if (hasLink) {
                    GlideLoader.loadLink(mContext, bean.linkImage, helper.getView(R.id.iv_link));
                    // Uses the raw URL as the label when the link has no title.
                    helper.setText(R.id.tv_link, TextUtils.isEmpty(bean.linkTitle) ? bean.linkUrl : bean.linkTitle);
                    linkLayout.setVisibility(View.VISIBLE);
                } else {
                    linkLayout.setVisibility(View.GONE);
                }

                int triggerAction = bean.triggerAction;
                RelativeLayout actionLayout = helper.getView(R.id.layout_action);
                // The action line is hidden for pinned rows. Otherwise, profile mode builds it
                // from bean.action, and every other mode shows it only for triggerAction 1 or 3.
                if ((!mInStar && bean.topGlobal) ||
                        (mInStar && "1".equals(bean.isTop))) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    if (mInUserNormal) {
                        //个人主页动态  文案动态动作处理
                        if (bean.action != null) {
                            actionLayout.setVisibility(View.VISIBLE);
                            // Shows 我 when the profile owner is the logged-in user and Ta
                            // otherwise.
                            String name = mUserId.equals(AccountManager.getInstance().current().getUserId()) ? "我" : "Ta";
                            String action = "";
                            // Codes 1 and 2 both map to the liked text, and 4 and 5 both map to
                            // the followed text. Any other code leaves the action text empty while
                            // the line stays visible.
                            switch (bean.action) {
                                case "1":
                                    action = "点赞了";
                                    break;
                                case "2":
                                    action = "点赞了";
                                    break;
                                case "3":
                                    action = "收藏了";
                                    break;
                                case "4":
                                    action = "关注了";
                                    break;
                                case "5":
                                    action = "关注了";
                                    break;
                                case "6":
                                    action = "分享了";
                                    break;
                            }
                            helper.setText(R.id.tv_trigger, name).setText(R.id.tv_action, action);
                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Example: triggerAction 3 shows triggerName followed by the collected
                        // text. A value of 2 or 0 hides the line.
                        if (triggerAction == 1 || triggerAction == 3) {
                            actionLayout.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_trigger, bean.triggerName)
                                    .setText(R.id.tv_action, triggerAction == 1 ? "点赞了" : "收藏了");
                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            // For a repost row, the header and buttons follow the same rules as type 1, with the
            // reposter shown as publisher. The s-prefixed fields describe the forwarded source
            // post.
            case 2: {
                int likeCount = bean.like;
                int commentCount = bean.comment;
                int shareCount = bean.share;
                boolean canJoin = !TextUtils.equals("1", bean.isIn);
                boolean configOpen = TextUtils.equals("1", bean.concernAuthor);
                boolean isMe = TextUtils.equals(AccountManager.getInstance().current().getUserId(), bean.authorId);
                // The plain text set on tv_text here is replaced by the spanned text that
                // handleText sets further down.
                helper.setText(R.id.tv_name, mInStar ? bean.authorName : bean.starName)
                        .setText(R.id.tv_time, TimeUtil.timeFormat(bean.createTime))
                        .setVisible(R.id.iv_in_author, mInStar)
                        .setVisible(R.id.iv_star, !mInStar)
                        .setVisible(R.id.iv_collect, mInCollect)
                        .setVisible(R.id.btn_join, !mInStar && !mInCollect && canJoin)
                        .setVisible(R.id.btn_more, !mInStar && !mInCollect && !canJoin || mInStar && (mHostView || configOpen || isMe))
                        .setVisible(R.id.tv_in_concern, mInStar && !mHostView && !configOpen && !isMe)
                        .setText(R.id.tv_text, bean.text)
                        .setText(R.id.tv_author, bean.sAuthorName)
                        .setText(R.id.tv_origin_star, bean.sStarName)
                        .setText(R.id.tv_publisher, bean.authorName)
                        .setText(R.id.tv_like, likeCount == 0 ? "点赞" : NumberUtil.parseToK(likeCount))
                        .setText(R.id.tv_comment, commentCount == 0 ? "评论" : NumberUtil.parseToK(commentCount))
                        .setText(R.id.tv_share, shareCount == 0 ? "分享" : NumberUtil.parseToK(shareCount))
                        .addOnClickListener(R.id.tv_trigger)
                        .addOnClickListener(R.id.iv_star)
                        .addOnClickListener(R.id.iv_in_author)
                        .addOnClickListener(R.id.tv_name)
                        .addOnClickListener(R.id.btn_join)
                        .addOnClickListener(R.id.btn_more)
                        .addOnClickListener(R.id.iv_collect)
                        .addOnClickListener(R.id.tv_in_concern)
                        .addOnClickListener(R.id.tv_text)
                        .addOnClickListener(R.id.tv_origin_star)
                        .addOnClickListener(R.id.layout_source)
                        .addOnClickListener(R.id.tv_source_text)
                        .addOnClickListener(R.id.layout_link)
                        .addOnClickListener(R.id.iv_publisher)
                        .addOnClickListener(R.id.tv_publisher)
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_comment)
                        .addOnClickListener(R.id.tv_share);

                LinearLayout topLayout = helper.getView(R.id.layout_top);
                topLayout.setVisibility((!mInStar && bean.topGlobal) ||
                        (mInStar && "1".equals(bean.isTop)) ? View.VISIBLE : View.GONE);

                ImageView starImg = helper.getView(R.id.iv_star);
                ImageView inAuthorImg = helper.getView(R.id.iv_in_author);
                starImg.setVisibility(mInStar ? View.GONE : View.VISIBLE);
                inAuthorImg.setVisibility(mInStar ? View.VISIBLE : View.GONE);
                AppCompatTextView likeText = helper.getView(R.id.tv_like);
                likeText.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals("1", bean.isLiked) ?
                        R.drawable.vector_dynamic_like_selected : R.drawable.vector_dynamic_like_normal, 0, 0, 0);
                AppCompatTextView guest = helper.getView(R.id.tv_in_guest);
                AppCompatTextView host = helper.getView(R.id.tv_in_host);
                View divider = helper.getView(R.id.divider_in);
                LinearLayout publisherLayout = helper.getView(R.id.layout_publisher);

                guest.setVisibility(mInStar && TextUtils.equals("2", bean.myStatus) ? View.VISIBLE : View.GONE);
                host.setVisibility(mInStar && TextUtils.equals("3", bean.myStatus) ? View.VISIBLE : View.GONE);
                divider.setVisibility(mInStar && !TextUtils.equals("1", bean.myStatus) ? View.VISIBLE : View.GONE);
                // Hides the publisher block on star pages, matching the author block in type 1.
                publisherLayout.setVisibility(mInStar ? View.GONE : View.VISIBLE);

                GlideLoader.loadRoundStar(mContext, TextUtils.isEmpty(bean.starImg) ? "" : bean.starImg, helper.getView(R.id.iv_star), 4);
                GlideLoader.loadUserCircle(mContext, TextUtils.isEmpty(bean.authorImg) ? "" : bean.authorImg, helper.getView(R.id.iv_publisher));

                AllTextView textView = helper.getView(R.id.tv_text);
                handleText(textView, bean.text, bean, position);


                // Any sStatus other than "1", null included, marks the source as unavailable. In
                // that case tv_null shows, the source block is hidden, and its text, images and
                // link are not bound.
                boolean statusFail = !TextUtils.equals("1", bean.sStatus);
                RelativeLayout passLayout = helper.getView(R.id.layout_source_exist);
                AppCompatTextView nullText = helper.getView(R.id.tv_null);
                nullText.setVisibility(statusFail ? View.VISIBLE : View.GONE);
                passLayout.setVisibility(statusFail ? View.GONE : View.VISIBLE);
                if (!statusFail) {
                    //文案
                    AllTextView sourceText = helper.getView(R.id.tv_source_text);
                    // The source text takes its link spans and full-text click from this repost
                    // bean, so those taps carry the repost's dynamicId rather than the source's.
                    handleText(sourceText, bean.sText, bean, position);
                    //图片
                    NineGridImageView sourceImage = helper.getView(R.id.iv_nine);
                    // Here the grid shows whenever sDynamicImgs is non-null and is fed that list
                    // directly.
                    if (bean.sDynamicImgs != null) {
                        sourceImage.setAdapter(new NineImageAdapter());
                        sourceImage.setImagesData(bean.sDynamicImgs);
                        sourceImage.setVisibility(View.VISIBLE);
                    } else {
                        sourceImage.setVisibility(View.GONE);
                    }
                    //链接
                    boolean hasLink = !TextUtils.isEmpty(bean.sLinkUrl);
                    LinearLayout linkLayout = helper.getView(R.id.layout_link);
                    if (hasLink) {
                        GlideLoader.loadLink(mContext, bean.sLinkImage, helper.getView(R.id.iv_link));
                        helper.setText(R.id.tv_link, TextUtils.isEmpty(bean.sLinkTitle) ? bean.sLinkUrl : bean.sLinkTitle);
                        linkLayout.setVisibility(View.VISIBLE);
                    } else {
                        linkLayout.setVisibility(View.GONE);
                    }

                }
                // Uses the same pinning, profile-mode and triggerAction rules as the type 1 action
                // line.
                int triggerAction = bean.triggerAction;
                RelativeLayout actionLayout = helper.getView(R.id.layout_action);
                if ((!mInStar && bean.topGlobal) ||
                        (mInStar && "1".equals(bean.isTop))) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    if (mInUserNormal) {
                        //个人主页动态  转发动态动作处理
                        if (bean.action != null) {
                            actionLayout.setVisibility(View.VISIBLE);
                            String name = mUserId.equals(AccountManager.getInstance().current().getUserId()) ? "我" : "Ta";
                            String action = "";
                            // Maps codes to action text the same way as in type 1, with the same
                            // empty text for an unknown code.
                            switch (bean.action) {
                                case "1":
                                    action = "点赞了";
                                    break;
                                case "2":
                                    action = "点赞了";
                                    break;
                                case "3":
                                    action = "收藏了";
                                    break;
                                case "4":
                                    action = "关注了";
                                    break;
                                case "5":
                                    action = "关注了";
                                    break;
                                case "6":
                                    action = "分享了";
                                    break;
                            }
                            helper.setText(R.id.tv_trigger, name).setText(R.id.tv_action, action);
                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (triggerAction == 1 || triggerAction == 3) {
                            actionLayout.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_trigger, bean.triggerName)
                                    .setText(R.id.tv_action, triggerAction == 1 ? "点赞了" : "收藏了");
                        } else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            }
            default:
                break;
        }


    }

    /**
     * Builds the spanned post text for an AllTextView. Each "#查看链接" marker in the processed text
     * becomes an InnerURLSpan carrying the fragment, the bean, the position and the URL at the
     * same order index. The view is then capped at six lines and given a click that opens the
     * post.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void handleText(AllTextView textView, String info, DynamicBean bean, int position) {
        /**
         * 富文本中添加超链接
         */

        List<String> urlList = new ArrayList<>();
        // This replaces URLs in info and collects them into urlList. The loop below maps each
        // marker, in order, to urlList.get(urlIndex). Markers beyond the number of URLs are left
        // as plain text.
        String allInfo = UrlUtil.handleURLinString(info, urlList);

        SpannableString spannableString = new SpannableString(allInfo);
        String keyHttp = "#查看链接";
        int index = 0;
        int urlIndex = 0;
        index = allInfo.indexOf(keyHttp);
        // Example: for the processed text "a#查看链接b#查看链接" with one URL, the marker at index 1 gets
        // a span over [1, 6), since the marker is five characters long. urlIndex then becomes 1,
        // equal to the list size, so the loop ends.
        while (index != -1 && urlIndex < urlList.size()) {
            spannableString.setSpan(new InnerURLSpan(mFragment, bean, position, urlList.get(urlIndex)), index, index + keyHttp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching from index + 1 starts past the current marker's first character, so each
            // occurrence is found exactly once.
            index = allInfo.indexOf(keyHttp, index + 1);
            urlIndex++;
        }
        textView.setText(spannableString);
        // The shared FilterClickMovementMethod instance is attached as the touch listener, so
        // touches on the view, including its spans, pass through it.
        textView.setOnTouchListener(FilterClickMovementMethod.getInstance());
        /**
         * 文本全文
         */
        textView.setMaxShowLines(6);
        //绑定数据
        textView.setMyText(textView.getText());
        // After the six-line cap is set, the already-spanned text is handed back through
        // setMyText. The all-span click opens the post via Jumper with its dynamicId and
        // dynamicType and false as the last argument.
        textView.setOnAllSpanClickListener(view -> Jumper.toDynamicHome(bean.dynamicId, bean.dynamicType, false));

    }
}
