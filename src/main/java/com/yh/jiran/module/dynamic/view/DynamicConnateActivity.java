/*
 * Detail screen of one dynamic: DynamicDetailPresenter loads it into refreshDynamicDetail, which
 * fills the header, text, image grid, link and star rows and hands the bean to the embedded
 * DynamicCommentFragment. Actions on the dynamic (collect, like, follow the author, comment,
 * delete, share) call CommonApi and update mBean in place. showState then redraws the icons and
 * stores mResult as the activity result. Comment changes travel as CommentsRefreshEvent: the
 * fragment reloads its list and this screen quietly reloads the dynamic. Every share path first
 * asks the server for an invite code and appends it to the shared URL.
 */
package com.yh.jiran.module.dynamic.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.yh.core.utils.NumberUtil;
import com.yh.core.utils.TimeUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.comment.CommentDialog;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.dynamic.MemberDialog;
import com.yh.jiran.custom.dialog.dynamic.callback.CommonCallback;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.CommentsRefreshEvent;
import com.yh.jiran.eventbus.ScrollToCommentEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.presenter.DynamicDetailPresenter;
import com.yh.jiran.module.dynamic.view.adapter.NineImageAdapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A dynamic in full, with its comments (DynamicCommentFragment) below. Extras: mDynamicId,
 * mToComment (scroll to the comments once they are shown), and from a list mPosition, mDynamicLoc
 * and mMyStarStatus ("3": the viewer hosts the star). Likes, comments, collects and a delete are
 * handed back to the list as the result (DynamicsFragment.onActivityResult).
 */
@Route(path = "/dynamic/DynamicConnateActivity")
public class DynamicConnateActivity extends MvpActivity implements DynamicContract.DynamicDetailView {

    @BindView(R.id.refresh_dynamic)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_cancel)
    AppCompatImageView ivCancel;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_collect)
    AppCompatImageView ivCollect;
    @BindView(R.id.tv_operate)
    AppCompatTextView tvOperate;
    @BindView(R.id.iv_author)
    CircleImageView ivAuthor;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.btn_concern)
    AppCompatButton btnConcern;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.iv_nine)
    NineGridImageView<String> ivNine;
    @BindView(R.id.iv_link)
    AppCompatImageView ivLink;
    @BindView(R.id.tv_link)
    AppCompatTextView tvLink;
    @BindView(R.id.layout_link)
    LinearLayout layoutLink;
    @BindView(R.id.layout_up)
    LinearLayout layoutUp;
    @BindView(R.id.tv_from)
    AppCompatTextView tvFrom;
    @BindView(R.id.iv_star_from)
    AppCompatImageView ivStarFrom;
    @BindView(R.id.tv_star_name)
    AppCompatTextView tvStarName;
    @BindView(R.id.tv_elite)
    AppCompatTextView tvElite;
    @BindView(R.id.tv_member)
    AppCompatTextView tvMember;
    @BindView(R.id.layout_star_from)
    RelativeLayout layoutStarFrom;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    @BindView(R.id.iv_comment)
    AppCompatImageView ivComment;
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;
    @BindView(R.id.iv_like)
    AppCompatImageView ivLike;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;

    /** Declared for the route, so a link's query (mDynamicId, mToComment) reaches the extras. */
    @Autowired
    protected String mDynamicId;
    @Autowired
    boolean mToComment;
    /**
     * Null until the first load; onViewClicked ignores every click but close until then, and
     * showState and isMine read it.
     */
    protected DynamicDetailBean mBean;
    /**
     * True for the status "3"; widens the first MemberDialog flag and is passed to the comment
     * list.
     */
    private boolean mHost;
    /**
     * List row of this dynamic, -1 when not opened from a list; it is returned in mResult so the
     * list knows which row to update.
     */
    private int mPosition;
    private DynamicLoc mDynamicLoc;
    /**
     * Counts only comments added on this screen and is reported as COMMENT_ADD_COUNT; replies made
     * inside the fragment do not change it.
     */
    private int mCommentAdd;
    /** The result for the list, kept up to date with every change. */
    private Intent mResult;
    private DynamicCommentFragment mCommentFragment;
    private DynamicContract.DynamicDetailPresenter mPresenter;

    @Override
    protected int setContent() {
        return R.layout.activity_dynamic_connate_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Read from the extras again after injection; mToComment defaults to false.
        mDynamicId = intent.getStringExtra("mDynamicId");
        mToComment = intent.getBooleanExtra("mToComment", false);
        // List-only extras: without them mPosition is -1, mDynamicLoc null and mHost false.
        mPosition = intent.getIntExtra(DynamicsFragment.DYNAMIC_POSITION, -1);
        mDynamicLoc = (DynamicLoc) intent.getSerializableExtra(DynamicsFragment.DYNAMIC_LOC);
        mHost = "3".equals(intent.getStringExtra(DynamicsFragment.DYNAMIC_MY_STAR_STATUS));
        // The result always carries mPosition; action flags are added as they happen, and
        // showState sets it as the result again each time.
        mResult = new Intent().putExtra("mPosition", mPosition);
        EventBus.getDefault().register(this);
        tvTitle.setText("动态详情");
        ivNine.setAdapter(new NineImageAdapter());
        // Pull-to-refresh stops the spinner at once and posts CommentsRefreshEvent, which reloads
        // both the comment list and, through onCommentsRefresh, the dynamic.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            EventBus.getDefault().post(new CommentsRefreshEvent());
        });
        mCommentFragment = DynamicCommentFragment.newInstance(mDynamicId, mHost);
        // The fragment exists before the first load; refreshDynamicDetail pushes each bean into
        // it, and it keeps the bean until its views are bound.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_comment, mCommentFragment).commit();
    }

    @Override
    protected void initData() {
        mPresenter = new DynamicDetailPresenter(this);
        // true here for the first load; reloads triggered by comment events pass false.
        mPresenter.updateDynamicDetail(mDynamicId, true);
    }

    @Override
    public void refreshDynamicDetail(DynamicDetailBean bean, boolean full) {
        mBean = bean;
        // Passed on every load, quiet ones included, so the comment list's counts follow the
        // server.
        mCommentFragment.setDynamic(bean);
        GlideLoader.loadUserCircle(this, bean.getCreateUserImg(), ivAuthor);
        tvName.setText(bean.getCreateUserName());
        tvTime.setText(TimeUtil.timeFormat(bean.createTime));
        // The follow button is hidden on the viewer's own dynamic and when the author is already
        // followed.
        btnConcern.setVisibility(isMine() || "1".equals(bean.concernAuthor) ? View.GONE : View.VISIBLE);
        tvText.setText(bean.getDynamicText());
        tvText.setVisibility(TextUtils.isEmpty(bean.getDynamicText()) ? View.GONE : View.VISIBLE);
        // split drops empty pieces, so a null or empty image string hides the grid.
        List<String> imgs = split(bean.getDynamicImgs());
        ivNine.setImagesData(imgs);
        ivNine.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        layoutLink.setVisibility(TextUtils.isEmpty(bean.linkUrl) ? View.GONE : View.VISIBLE);
        // A link without a title shows its URL instead.
        tvLink.setText(TextUtils.isEmpty(bean.linkTitle) ? bean.linkUrl : bean.linkTitle);
        GlideLoader.loadLink(this, bean.linkImage, ivLink);
        GlideLoader.loadRoundStar(this, bean.getStarImg(), ivStarFrom);
        tvStarName.setText(bean.getStarName());
        tvElite.setVisibility("1".equals(bean.dynamicClassify) ? View.VISIBLE : View.GONE);
        // showState also stores mResult as the result, so the list receives it even when nothing
        // else changes.
        showState();
    }

    /** The collect and like icons and the comment count, from the bean. */
    private void showState() {
        ivCollect.setImageResource("1".equals(mBean.hasCollect) ? R.drawable.vector_collect_selected : R.drawable.vector_collect_normal);
        ivLike.setImageResource("1".equals(mBean.isLiked) ? R.drawable.vector_dynamic_like_selected : R.drawable.vector_dynamic_like_normal);
        tvCommentNum.setVisibility(mBean.numComment == 0 ? View.GONE : View.VISIBLE);
        tvCommentNum.setText(NumberUtil.parseToK(mBean.numComment));
        // Setting the result after each change means leaving the screen any way returns the latest
        // mResult.
        setResult(RESULT_OK, mResult);
    }

    /**
     * Splits on commas and skips empty pieces: "a.jpg,,b.jpg," gives [a.jpg, b.jpg]; null or an
     * empty string gives an empty list.
     */
    static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(csv)) {
            for (String s : Arrays.asList(csv.split(","))) {
                if (!TextUtils.isEmpty(s)) list.add(s);
            }
        }
        return list;
    }

    private boolean isMine() {
        // TextUtils.equals compares the viewer's id with the creator's without throwing on null.
        return TextUtils.equals(mUserId, mBean.getCreateUser());
    }

    @OnClick({R.id.iv_cancel, R.id.iv_collect, R.id.tv_operate, R.id.iv_author, R.id.tv_name, R.id.btn_concern,
            R.id.layout_link, R.id.tv_from, R.id.layout_star_from, R.id.tv_comment, R.id.iv_comment, R.id.iv_like, R.id.iv_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_cancel) {
            finish();
            return;
        }
        // Until the dynamic has loaded there is nothing to act on.
        if (mBean == null) return;
        switch (view.getId()) {
            case R.id.iv_collect:
                collect();
                break;
            case R.id.tv_operate:
                // The first flag is set for the author or a star host, the second tells whether
                // the dynamic is collected; delete and collect run through the same methods as the
                // icons.
                new MemberDialog(this, isMine() || mHost, "1".equals(mBean.hasCollect)).perform(new CommonCallback() {
                    @Override
                    public void onDelete(Dialog dialog) {
                        dialog.dismiss();
                        delete();
                    }

                    @Override
                    public void onCollect(Dialog dialog) {
                        dialog.dismiss();
                        collect();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.iv_author:
            case R.id.tv_name:
                Jumper.toUserHome(mBean.getCreateUser());
                break;
            case R.id.btn_concern:
                // Following only marks mBean and hides the button; it is not added to the result
                // for the list.
                CommonApi.concernUser(mBean.getCreateUser(), new Callback() {
                    @Override
                    public void success() {
                        mBean.concernAuthor = "1";
                        btnConcern.setVisibility(View.GONE);
                        JrMessageUtils.sendConcernUser(mBean.getCreateUser());
                    }
                });
                break;
            case R.id.layout_link:
                // The link screen receives the current comment count and like state.
                Jumper.toDynamicLink(mDynamicId, mBean.getDynamicType(), mBean.linkUrl, mBean.linkTitle, mBean.numComment, "1".equals(mBean.isLiked));
                break;
            case R.id.tv_from:
            case R.id.layout_star_from:
                Jumper.toStarHome(mBean.getDynamicStar());
                break;
            case R.id.tv_comment:
                // Commenting needs a bound phone; the empty parent id makes a top-level comment.
                AccountManager.getInstance().requestPhoneBind(() -> new CommentDialog(this)
                        .publish((dialog, text) -> CommonApi.addComment(text, mDynamicId, "", new JrNetMsgCallback() {
                            @Override
                            public void success(Object id) {
                                dialog.dismiss();
                                mCommentAdd++;
                                // The list learns to refresh the row's comments and how many were
                                // added here in total, so two comments give COMMENT_ADD_COUNT 2.
                                mResult.putExtra(DynamicsFragment.COMMENT_REFRESH, true).putExtra(DynamicsFragment.COMMENT_ADD_COUNT, mCommentAdd);
                                if (!isMine()) JrMessageUtils.sendAddComment(mBean, (String) id, text);
                                // Arms the scroll for the next ScrollToCommentEvent.
                                mToComment = true;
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
            case R.id.iv_comment:
                // Passing null scrolls unconditionally, bypassing the mToComment check.
                scrollToComment(null);
                break;
            case R.id.iv_like:
                // A like updates the bean locally instead of reloading: flag, count, icons and the
                // comment list's like count.
                CommonApi.likeDynamic(mDynamicId, new Callback() {
                    @Override
                    public void success() {
                        mBean.isLiked = "1";
                        mBean.numPraise++;
                        mResult.putExtra(DynamicsFragment.LIKE_REFRESH, true);
                        showState();
                        mCommentFragment.setDynamic(mBean);
                        // The author is messaged only when someone else liked the dynamic.
                        if (!isMine()) JrMessageUtils.sendLikeDynamic(mBean);
                    }
                });
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    private void collect() {
        // The current state picks both the request and the state after success: a collected
        // dynamic is removed, otherwise added, and the result carries the new flag "0" or "1".
        boolean collected = "1".equals(mBean.hasCollect);
        Callback callback = new Callback() {
            @Override
            public void success() {
                mBean.hasCollect = collected ? "0" : "1";
                mResult.putExtra(DynamicsFragment.COLLECT_REFRESH, true).putExtra(DynamicsFragment.COLLECT_REFRESH_FLAG, mBean.hasCollect);
                showState();
                ToastUtil.show(DynamicConnateActivity.this, collected ? "已取消收藏" : "已收藏");
            }
        };
        if (collected) CommonApi.removeCollectDynamic(mDynamicId, callback);
        else CommonApi.collectDynamic(mDynamicId, callback);
    }

    private void delete() {
        new JrDialog(this).title("删除动态").message("确定要删除这条动态吗？").positive((d, w) -> {
            d.dismiss();
            // After deletion the result gets DELETE_REFRESH and the screen closes; the author is
            // notified only when someone else deleted it.
            CommonApi.deleteDynamic(mDynamicId, new Callback() {
                @Override
                public void success() {
                    if (!isMine())
                        JrMessageUtils.sendDynamicDelete(mBean.getCreateUser(), mBean.getStarName(), mDynamicId, mBean.getDynamicText());
                    ToastUtil.show(DynamicConnateActivity.this, "已删除");
                    setResult(RESULT_OK, mResult.putExtra(DynamicsFragment.DELETE_REFRESH, true));
                    finish();
                }
            });
        }).negative().show();
    }

    /** The share sheet; each way out asks for a fresh invite code first, as the lists do. */
    private void share() {
        // The share URL ends with the dynamic id; each share path appends the invite code as a
        // query parameter.
        String url = "https://mp.share.example/prod/mobile/#/m/post/0/" + mDynamicId;
        String text = mBean.getDynamicText() == null ? "" : mBean.getDynamicText();
        // The title is the text cut to its first 33 characters: a 40-character text keeps 33, a
        // shorter one stays whole, and null text becomes an empty title.
        String title = text.length() > 33 ? text.substring(0, 33) : text;
        List<String> imgs = split(mBean.getDynamicImgs());
        // The first image is the thumbnail; without images the star's image is used.
        String img = imgs.isEmpty() ? mBean.getStarImg() : imgs.get(0);
        new ShareDialog(this, ShareDialog.JrShareType.WITH_STAR)
                .forward(() -> AccountManager.getInstance().requestPhoneBind(() -> Jumper.toForwardStarPick(mBean, mDynamicLoc, mPosition)))
                .share(type -> invite(code -> ShareManager.getInstance().share(type, url + "?&inviteCode=" + code, title, "titleUrl",
                        "来自 " + mBean.getStarName() + " 群", img, new JrPlatformActionListener(this) {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                                // The share is counted only once the platform reports completion,
                                // before the base listener's own handling.
                                CommonApi.countShare(mDynamicId, null);
                                super.onComplete(platform, i, map);
                            }
                        })))
                .copyLink(() -> invite(code -> {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("copy from dynamic link", url + "?&inviteCode=" + code));
                    ToastUtil.show(this, "复制成功");
                }))
                .makePic(() -> invite(code -> Jumper.toH5Link("https://mp.share.example/prod/mobile/#/m/post/share/" + mDynamicId + "/"
                        + mUserId + "?&inviteCode=" + code, "分享动态", "dynamic", mDynamicId)))
                .show();
    }

    /**
     * Receives the invite code as the server returned it, untyped.
     */
    private interface CodeAction {
        void run(Object code);
    }

    private void invite(CodeAction action) {
        // A code is fetched before each share action; on a refusal or transport error the action
        // does not run and a toast is shown.
        CommonApi.generateInviteCode(this, "0", "2", mDynamicId, mBean.getDynamicStar(), new JrNetMsgCallback() {
            @Override
            public void success(Object data) {
                action.run(data);
            }

            @Override
            public void fail(String msg) {
                toastError(msg);
            }

            @Override
            public void error(String msg) {
                toastError("");
            }
        });
    }

    /** A comment was added, replied to or deleted: reload the counts quietly. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentsRefresh(CommentsRefreshEvent event) {
        mPresenter.updateDynamicDetail(mDynamicId, false);
    }

    /** Posted with null by the comment list once it is shown; scrolls there if asked to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToComment(ScrollToCommentEvent event) {
        // An event scrolls only while mToComment is set, and scrolling clears it, so each setting
        // scrolls at most once; the comment icon's null always scrolls.
        if (event != null && !mToComment) return;
        mToComment = false;
        // Posted so it runs after pending layout, when layoutComment.getTop() reflects the
        // laid-out comment area.
        scrollView.post(() -> scrollView.smoothScrollTo(0, layoutComment.getTop()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, pairing with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /** Server refusals are toasted as sent, transport errors with the default text. */
    private abstract class Callback implements JrNetCallback {
        @Override
        public void fail(String msg) {
            toastError(msg);
        }

        @Override
        public void error(String msg) {
            toastError("");
        }
    }
}
