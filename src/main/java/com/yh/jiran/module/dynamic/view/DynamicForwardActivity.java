/*
 * Shows a forwarded dynamic on top of the detail screen it extends. After the parent fills the
 * shared views, refreshDynamicDetail switches between the original's block and a notice by
 * sStatus, and fills in the author, star, text, images and link. Clicks on the publisher, star,
 * source text and link open other screens. Every other click goes to the parent, and so does every
 * click while mBean is null.
 */
package com.yh.jiran.module.dynamic.view;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.utils.Jumper;

import java.util.ArrayList;

/**
 * A forwarded dynamic: the forwarder's words, then its original (author, star, text, images and
 * link), or a notice when the original is gone; comments, likes and the rest as in the detail it
 * extends.
 */
@Route(path = "/dynamic/DynamicForwardActivity")
public class DynamicForwardActivity extends DynamicConnateActivity {

    @BindView(R.id.tv_author)
    AppCompatTextView tvAuthor;
    @BindView(R.id.tv_origin_star)
    AppCompatTextView tvOriginStar;
    @BindView(R.id.iv_star_more)
    AppCompatImageView ivStarMore;
    @BindView(R.id.tv_null)
    AppCompatTextView tvNull;
    @BindView(R.id.tv_source_text)
    AppCompatTextView tvSourceText;
    @BindView(R.id.layout_source_exist)
    RelativeLayout layoutSourceExist;

    @Override
    protected int setContent() {
        return R.layout.activity_dynamic_forward_layout;
    }

    @Override
    public void refreshDynamicDetail(DynamicDetailBean bean, boolean full) {
        super.refreshDynamicDetail(bean, full);
        // Only sStatus "1" counts as the original still existing; any other value, null included,
        // hides its block and shows tvNull instead.
        boolean exist = "1".equals(bean.sStatus);
        layoutSourceExist.setVisibility(exist ? View.VISIBLE : View.GONE);
        tvNull.setVisibility(exist ? View.GONE : View.VISIBLE);
        tvAuthor.setText(bean.sAuthorName);
        tvOriginStar.setText(bean.sStarName);
        tvSourceText.setText(bean.sText);
        // A null image list is handed over as an empty one so the grid never receives null;
        // whether the grid shows is decided on the next line.
        ivNine.setImagesData(bean.sDynamicImgs == null ? new ArrayList<>() : bean.sDynamicImgs);
        // Images show only when the original exists and has at least one image, so a removed
        // original hides its pictures even if the list is filled.
        ivNine.setVisibility(exist && bean.sDynamicImgs != null && !bean.sDynamicImgs.isEmpty() ? View.VISIBLE : View.GONE);
        layoutLink.setVisibility(exist && !TextUtils.isEmpty(bean.sLinkUrl) ? View.VISIBLE : View.GONE);
        // An empty title falls back to the URL, so a link with no title shows its address.
        tvLink.setText(TextUtils.isEmpty(bean.sLinkTitle) ? bean.sLinkUrl : bean.sLinkTitle);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_collect, R.id.tv_operate, R.id.iv_publisher, R.id.tv_name, R.id.btn_concern, R.id.tv_origin_star,
            R.id.layout_link, R.id.tv_from, R.id.layout_star_from, R.id.tv_source_text, R.id.tv_comment, R.id.iv_comment, R.id.iv_like, R.id.iv_share})
    @Override
    public void onViewClicked(View view) {
        // With no bean loaded, every click goes to the parent, so the cases below never read a
        // null mBean; iv_cancel always goes to the parent.
        if (mBean == null || view.getId() == R.id.iv_cancel) {
            super.onViewClicked(view);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_publisher:
                Jumper.toUserHome(mBean.getCreateUser());
                break;
            case R.id.tv_origin_star:
                Jumper.toStarHome(mBean.sStarId);
                break;
            case R.id.tv_source_text:
                // Opens the original dynamic by its own id, sDynamicId.
                Jumper.toDynamicHome(mBean.sDynamicId, "1", false);
                break;
            case R.id.layout_link:
                // The link screen gets mDynamicId, this forwarding dynamic, with type "2"; the
                // liked flag is true only when isLiked is "1".
                Jumper.toDynamicLink(mDynamicId, "2", mBean.sLinkUrl, mBean.sLinkTitle, mBean.numComment, "1".equals(mBean.isLiked));
                break;
            default:
                super.onViewClicked(view);
        }
    }
}
