/*
 * Shows one star group's home screen. The presenter loads a StarBean for the routed mStarId and
 * hands it back through refreshUi. On the first load refreshUi builds the tab pages; on every load
 * it updates the header, join state, push switch and notice banner. EventBus events for refreshes,
 * joins and tab changes trigger reloads with init false or switch pages, so registration in
 * initView and unregistration in onDestroy bracket them. Click handlers open other screens by
 * path, join the group, or open a share dialog whose actions each fetch an invite code first.
 */
package com.yh.jiran.module.star.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.SpUtil;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.JoinStarEvent;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.eventbus.StarTabChangeEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;
import com.yh.jiran.module.home.view.adapter.BaseFragmentPagerAdapter;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.presenter.StarHomePresenterImpl;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;
import com.yh.ui.color.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/star/StarHomeActivity")
public class StarActivity extends MvpActivity implements StarContract.StarHomeView {
    /**
     * Same key that ARouter injection and the fragment arguments use for the star id.
     */
    public static final String STAR_ID = "mStarId";
    /**
     * Preference key of a string set of star ids; a star whose id is in it gets classify "1" for
     * its dynamics tab.
     */
    public static final String STAR_DYNAMIC_ELITE = "mStarDynamicElite";

    /**
     * Filled from the intent by ARouter.inject in initView; null before that.
     */
    @Autowired
    String mStarId;

    /**
     * Pages in the same order as mTabs; the adapter pairs them by index.
     */
    List<BaseFragment> mFragments = new ArrayList<>();
    private BaseFragmentPagerAdapter mAdapter;
    private String[] mTabs;

    @BindView(R.id.switch_push)
    SwitchCompat switchPush;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.collapse_layout)
    CollapsingToolbarLayout collapseLayout;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.iv_tweet)
    AppCompatImageView ivTweet;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tab_star)
    TabLayout tabStar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_close_notice)
    ImageView ivCloseNotice;
    @BindView(R.id.iv_tweet_disable)
    AppCompatImageView ivTweetDisabled;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_title_score)
    TextView tvTitleScore;
    @BindView(R.id.layout_push)
    LinearLayout layoutPush;
    @BindView(R.id.div_title)
    View divTitle;

    /**
     * True while refreshUi sets the switch from the server, so push() sends no request for it.
     */
    private boolean mInitial = true;
    /**
     * Joined state from the last load or a successful join; setInOrOut reads it for the score
     * labels.
     */
    private boolean mIn;
    /**
     * Last data from the presenter; null until the first refreshUi.
     */
    private StarBean mStarBean;
    private StarContract.StarHomePresenter mPresenter;
    /**
     * True only for one fixed star id; that star gets no chat-room tab and hides the operate and
     * share buttons.
     */
    private boolean mHelpStar;

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);

        mPresenter = new StarHomePresenterImpl(this);
        // Must come before the next lines, which read the mStarId that injection fills.
        ARouter.getInstance().inject(this);
        mHelpStar = "5a15ae08cd9242359131c3655e36c62c".equals(mStarId);

        initEvent();
        // The first load passes init true; event-driven reloads pass false so the pages are not
        // rebuilt.
        mPresenter.updateStarHome(true, mStarId);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshUi(boolean init, StarBean starBean) {
        Log.d("TempLog", "StarActivity: " + "starBean == " + starBean.toString());
        this.mStarBean = starBean;
        // Pages and tabs are built only on an init load; later loads only refresh the header
        // fields below.
        if (init) {
            StarChatRoomsFragment starChatRoomsFragment = new StarChatRoomsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mStarId", mStarId);
            // mHostView is true when the user's star type is "3".
            bundle.putBoolean("mHostView", "3".equals(mStarBean.getUserStarType()));
            bundle.putString("starVisibility", mStarBean.getStarVisibility());
            starChatRoomsFragment.setArguments(bundle);

            DynamicsFragment dynamicsFragment1 = new DynamicsFragment();
            Bundle data1 = new Bundle();
            data1.putSerializable("mDynamicLoc", DynamicLoc.STAR_HOME);
            data1.putString("mStarId", mStarId);
            data1.putString("mClassify", getStarDynamicType());
            if (mStarBean != null) {
                data1.putString("mMyStarStatus", mStarBean.getUserStarType());
            }

            dynamicsFragment1.setArguments(data1);

            StarArticlesFragment articlesFragment = new StarArticlesFragment();
            Bundle starData = new Bundle();
            starData.putString("mStarId", mStarId);
            starData.putBoolean("mHostView", "3".equals(mStarBean.getUserStarType()));
            articlesFragment.setArguments(starData);

            // Clearing keeps the list from growing if a second init load arrives.
            mFragments.clear();
            // The fixed star gets two tabs and others three; mTabs and mFragments must keep the
            // same length and order, with chat rooms first.
            if (!mHelpStar) {
                mFragments.add(starChatRoomsFragment);
                mTabs = new String[]{"聊天室", "动态", "文章"};
            } else {
                mTabs = new String[]{"动态", "文章"};
            }
            mFragments.add(dynamicsFragment1);
            mFragments.add(articlesFragment);

            mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabs, mFragments);
            viewPager.setAdapter(mAdapter);
            tabStar.setupWithViewPager(viewPager);
            // The limit equals page count minus one, so every page stays alive: 1 for two pages, 2
            // for three.
            viewPager.setOffscreenPageLimit(mHelpStar ? 1 : 2);
        }

        if (starBean != null) {
            // 3 群已关闭
            if ("3".equals(starBean.getStatus())) {
                // The dialog does not stop the method, so the fields below still update; finish
                // runs only when the positive button is tapped.
                new JrDialog(this)
                        .title("群已关闭")
                        .message("该群已被关闭，去其他群看看吧")
                        .positive((dialog, which) -> {
                            dialog.dismiss();
                            this.finish();
                        })
                        .show();
            }

            // Membership is "1" from the server; mIn must be set before setInOrOut, which reads
            // the field.
            mIn = TextUtils.equals("1", starBean.getIsJoinStar());
            setInOrOut(mIn);
            // CompoundButton calls the listener only when the checked state changes. push()
            // ignores the call made here.
            boolean setted = TextUtils.equals("1", starBean.getPush());
            mInitial = true;
            switchPush.setChecked(setted);
            // Reset here as well, because when the value matches the current state no listener
            // call reaches push to clear the flag.
            mInitial = false;

            ivOperate.setVisibility(mHelpStar ? View.INVISIBLE : View.VISIBLE);
            ivShare.setVisibility(mHelpStar ? View.INVISIBLE : View.VISIBLE);

            GlideLoader.load(this, mStarBean.getStarImg(), ivBg);
            GlideLoader.loadRound(this, starBean.getStarImg(), ivImage);

            // An empty integral shows 0: "" gives a label ending in 0, "12" gives one ending in
            // 12.
            tvScore.setText("群内积分：" + (TextUtils.isEmpty(mStarBean.getSumStarIntegral()) ? "0" : mStarBean.getSumStarIntegral()));
            tvTitleScore.setText("群内积分：" + (TextUtils.isEmpty(mStarBean.getSumStarIntegral()) ? "0" : mStarBean.getSumStarIntegral()));
            tvName.setText(starBean.getStarName());
            tvTitle.setText(starBean.getStarName());
            if (starBean.getNoticeList() != null && starBean.getNoticeList().size() > 0) {
                // Only the first notice is shown. A stored true under its id, written when the
                // user opens or closes it, keeps the banner hidden on later loads.
                boolean closed = SpUtil.getBoolean(this, starBean.getNoticeList().get(0).getId(), false);
                if (!closed) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(starBean.getNoticeList().get(0).getDynamicText());
                } else {
                    layoutNotice.setVisibility(View.GONE);
                }
            } else {
                layoutNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns "1" when the stored set contains this star id; otherwise, including when no set is
     * stored, returns an empty string.
     */
    private String getStarDynamicType() {
        Set<String> eliteDynamicId = SpUtil.getStringSet(this, STAR_DYNAMIC_ELITE);
        if (eliteDynamicId != null && eliteDynamicId.contains(mStarId)) {
            return "1";
        }
        return "";
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout(this);
    }

    /**
     * Requires mStarBean. Muted means user star status "2" or "3"; posting needs joined, not muted
     * and dynamic permission "1". Example: joined, status "1", permission "1" shows ivTweet; any
     * failing condition shows ivTweetDisabled instead, since the two are exact complements.
     */
    private void setInOrOut(boolean in) {
        Boolean silent = "2".equals(mStarBean.getUserStarStatus()) || "3".equals(mStarBean.getUserStarStatus());
        Boolean ch = "1".equals(mStarBean.getDynamicPermissions());

        // Score labels read the field mIn rather than in; both callers set mIn first, so the two
        // agree.
        tvScore.setVisibility(mIn && !mHelpStar ? View.VISIBLE : View.INVISIBLE);
        tvTitleScore.setVisibility(mIn && !mHelpStar ? View.VISIBLE : View.GONE);
        // Non-members see the expanded header with the join button; members see it collapsed.
        barLayout.setExpanded(!in);
        layoutPush.setVisibility(in ? View.VISIBLE : View.GONE);
        tvJoin.setVisibility(in ? View.INVISIBLE : View.VISIBLE);
        ivTweet.setVisibility(in && !silent && ch ? View.VISIBLE : View.GONE);
        ivTweetDisabled.setVisibility(in && !silent && ch ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        // Starts collapsed until refreshUi decides through setInOrOut.
        barLayout.setExpanded(false);

        // Every change of the switch goes to push, which filters out changes made by refreshUi.
        switchPush.setOnCheckedChangeListener((buttonView, isChecked) -> push(isChecked));
        barLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // i runs from 0 when expanded to minus the scroll range when collapsed, so percent
            // runs 0 to 1 and the alpha fraction 0.75 to 1; half collapsed gives 0.875.
            float percent = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
            int bgColor = ColorUtils.changeAlpha(ContextCompat.getColor(StarActivity.this, R.color.white),
                    percent / 4 + 0.75f, 0.75f);
            toolbar.setBackgroundColor(bgColor);

            // The title row appears from 70% collapsed on; with a range of 400 it needs an offset
            // of at least 280.
            if (Math.abs(i) >= barLayout.getTotalScrollRange() * 0.7) {
                layoutTitle.setVisibility(View.VISIBLE);
                divTitle.setVisibility(View.VISIBLE);
            } else {
                collapseLayout.setTitle("");
                layoutTitle.setVisibility(View.INVISIBLE);
                divTitle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scales the alpha channel by fract and keeps RGB; a fract of exactly 0.75 yields alpha 0.
     * Example: opaque white with 0.5 gives alpha 127 after truncation.
     */
    private int changeAlpha(int color, float fract) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (fract == 0.75) {
            fract = 0f;
        }
        int alpha = (int) (Color.alpha(color) * fract);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected int setContent() {
        return R.layout.activity_star_home_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefreshEvent(StarRefreshEvent event) {
        // Reloads for every type except STAR_INFO, without rebuilding pages.
        if (event.getType() != StarRefreshEvent.Type.STAR_INFO) {
            mPresenter.updateStarHome(false, mStarId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarTabChangeEvent(StarTabChangeEvent event) {
        // Events for other stars are ignored. The tab index is a pager position: index 1 is the
        // dynamics page for most stars but the articles page for the fixed star that has no
        // chat-room page.
        if (event.getId().equals(mStarId)) {
            viewPager.setCurrentItem(event.getTab());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinStarRefresh(JoinStarEvent event) {
        // Fires for any join event, including the one joinStar posts, so a join here also reloads
        // this screen.
        mPresenter.updateStarHome(false, mStarId);
    }

    @OnClick({R.id.tv_name, R.id.iv_back, R.id.tv_score, R.id.iv_operate, R.id.iv_share,
            R.id.tv_join, R.id.iv_image, R.id.iv_tweet, R.id.tv_notice, R.id.iv_close_notice,
            R.id.iv_tweet_disable, R.id.tv_title_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The name and the operate button both open the info screen.
            case R.id.tv_name:
                toStarInfo();
                break;

            case R.id.iv_operate:
                ARouter.getInstance()
                        .build("/star/StarInfoActivity")
                        .withString("mStarId", mStarId)
                        .navigation();
                break;

            case R.id.tv_title_score:
            case R.id.tv_score:
                ARouter.getInstance()
                        .build("/star/StarScoreActivity")
                        .withString("mStarId", mStarId)
                        .navigation();
                break;

            case R.id.iv_share:
                shareStar();
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_tweet:
                // The tweet screen opens from the callback given to requestPhoneBind.
                AccountManager.getInstance()
                        .requestPhoneBind(() ->
                                ARouter.getInstance()
                                        .build("/dynamic/TweetActivity")
                                        .withString("mStarId", mStarId)
                                        .withString("mStarName", mStarBean.getStarName())
                                        .withSerializable("mDynamicLoc", DynamicLoc.STAR_HOME)
                                        .withString("mDynamicType", "1")
                                        .navigation()
                        );
                break;

            case R.id.tv_join:
                joinStar();
                break;

            case R.id.iv_image:
                if (mStarBean == null) break;
                Jumper.toPhotoView(mStarBean.getStarImg());
                break;

            case R.id.tv_notice:
                // Marks the first notice as seen before leaving, so refreshUi keeps the banner
                // hidden.
                SpUtil.putBoolean(this, mStarBean.getNoticeList().get(0).getId(), true);
                ARouter.getInstance()
                        .build("/star/StarNoticeActivity")
                        .withString("mStarId", mStarId)
                        .withString("mRobotId", mStarBean.getRobot().getId())
                        .navigation();
                layoutNotice.setVisibility(View.GONE);
                break;

            case R.id.iv_close_notice:
                layoutNotice.setVisibility(View.GONE);
                SpUtil.putBoolean(this, mStarBean.getNoticeList().get(0).getId(), true);
                break;

            case R.id.iv_tweet_disable:
                // Says why posting is off, and muted takes precedence over missing permission;
                // when neither applies, for example for a non-member, nothing is shown.
                Boolean silent = "2".equals(mStarBean.getUserStarStatus()) || "3".equals(mStarBean.getUserStarStatus());
                Boolean ch = "1".equals(mStarBean.getDynamicPermissions());
                if (silent) {
                    toastError("你已被禁言");
                } else if (!ch) {
                    toastError("你没有权限发布动态");
                }
                break;
        }
    }

    private void joinStar() {
        if (mStarBean == null) {
            return;
        }
        // On success, mIn and setInOrOut update the view at once, and the posted event also
        // reaches onJoinStarRefresh, which reloads the screen.
        CommonApi.joinStar(mStarBean.getId(), "1", new JrNetCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new JoinStarEvent(true));
                mIn = true;
                setInOrOut(true);
            }

            @Override
            public void fail(String msg) {
                toastError("加群失败");
            }

            @Override
            public void error(String msg) {
                toastError("");
            }
        });
    }

    private void shareStar() {
        // Links are built once, and each dialog action fetches a new invite code and appends it as
        // ?&inviteCode=code. For star id abc the group link ends in detail/abc/0?&inviteCode=
        // followed by the code.
        String centerLink = String.format("%s%s%s", "https://mp.app.example/prod/mobile/#/m/group/detail/", mStarId, "/0");
        // The picture link ends in the star id, a slash and the current user's id.
        String sharePicLink = String.format("%s%s%s%s", "https://mp.app.example/prod/mobile/#/m/group/share/", mStarId, "/", AccountManager.getInstance().current().getUserId());
        String shareText = AccountManager.getInstance().current().getUserName() + " 邀请你加入 " + mStarBean.getStarName() + "群";
        // An empty introduction falls back to placeholder text.
        String starIntro = TextUtils.isEmpty(mStarBean.getStarIntroduct()) ? "暂无介绍" : mStarBean.getStarIntroduct();
        String sharePic = mStarBean.getStarImg();

        new ShareDialog(this, ShareDialog.JrShareType.NORMAL)
                .share(platType -> CommonApi.generateInviteCode(StarActivity.this, "0", "1", mStarId, mStarId, new JrNetMsgCallback() {
                    @Override
                    public void success(Object msg) {
                        String shareLink = centerLink + "?&inviteCode=" + msg;
                        ShareManager.getInstance().share(platType, shareLink, shareText, "titleUrl", starIntro, sharePic, new JrPlatformActionListener(StarActivity.this));
                    }

                    @Override
                    public void fail(String msg) {
                        toastError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        toastError("");
                    }
                }))
                .copyLink(() ->
                        CommonApi.generateInviteCode(StarActivity.this, "0", "1", mStarId, mStarId, new JrNetMsgCallback() {
                            @Override
                            public void success(Object msg) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("copy from dynamic link", centerLink + "?&inviteCode=" + msg);
                                cm.setPrimaryClip(mClipData);
                                ToastUtil.show(StarActivity.this, "复制成功");
                            }

                            @Override
                            public void fail(String msg) {
                                toastError(msg);
                            }

                            @Override
                            public void error(String msg) {
                                toastError("");
                            }
                        })
                )
                .makePic(() -> CommonApi.generateInviteCode(StarActivity.this, "0", "1", mStarId, mStarId, new JrNetMsgCallback() {
                    @Override
                    public void success(Object msg) {
                        String picLink = sharePicLink + "?&inviteCode=" + msg;
                        Jumper.toH5Link(picLink, "分享群", "star", mStarId);

                    }

                    @Override
                    public void fail(String msg) {
                        toastError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        toastError("");
                    }
                }))
                .show();
    }

    /**
     * Sends the new setting as "1" or "0" only for user changes; a call during refreshUi only
     * clears mInitial.
     */
    private void push(boolean on) {
        // a call while refreshUi sets the switch comes from the server state, not from the user
        if (!mInitial) {
            JrNetCallback callback = new JrNetCallback() {
                @Override
                public void success() {
                    // The success message for both states goes through toastError.
                    toastError(on ? "推送已开启" : "推送已关闭");
                }

                @Override
                public void fail(String msg) {
                    toastError(msg);
                }

                @Override
                public void error(String msg) {
                    toastError("");
                }
            };
            CommonApi.setPush(mStarId, on ? "1" : "0", callback);
        } else {
            mInitial = false;
        }
    }

    private void toStarInfo() {
        ARouter.getInstance()
                .build("/star/StarInfoActivity")
                .withString("mStarId", mStarId)
                .navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
