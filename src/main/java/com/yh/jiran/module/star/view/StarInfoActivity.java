/*
 * Displays one star's details and lets the user join, share or quit it, open related screens and
 * react to refresh events. initView registers with EventBus, has ARouter fill mStarId from the
 * intent, sets up three horizontal lists and asks the presenter for the star info and members. The
 * presenter answers through refreshUi, refreshMembers and refreshNotice. refreshUi stores the
 * StarBean, robot and master that the click handlers, sharing and member navigation read later,
 * and switches controls by join state and user type. Join and quit update mInStar and the main
 * button locally and post a JoinStarEvent, while a StarRefreshEvent of any type but STAR_HOME
 * reloads the star info.
 */
package com.yh.jiran.module.star.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.ToastUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.custom.dialog.common.JrDialog;
import com.yh.jiran.custom.dialog.share.JrPlatformActionListener;
import com.yh.jiran.custom.dialog.share.PlatformType;
import com.yh.jiran.custom.dialog.share.ShareDialog;
import com.yh.jiran.custom.dialog.share.ShareManager;
import com.yh.jiran.eventbus.JoinStarEvent;
import com.yh.jiran.eventbus.StarRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.http.callback.JrNetMsgCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.login.model.entity.Account;
import com.yh.jiran.module.star.StarContract;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.presenter.StarInfoPresenterImpl;
import com.yh.jiran.module.star.view.adapter.StarInfoMemberAdapter;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other screens open this one through this route path and pass the star id as the "mStarId" extra.
 */
@Route(path = "/star/StarInfoActivity")
public class StarInfoActivity extends MvpActivity implements StarContract.StarInfoView {

    /**
     * Set from the "mStarId" intent extra by ARouter.inject in initView and null before that;
     * every presenter request and most navigation extras here pass it on unchanged.
     */
    @Autowired
    String mStarId;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_private)
    AppCompatImageView ivPrivate;
    @BindView(R.id.tv_desc)
    AppCompatTextView tvDesc;
    @BindView(R.id.layout_score)
    LinearLayout layoutScore;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_mining)
    TextView tvMining;

    @BindView(R.id.div_notice)
    View divNotice;
    @BindView(R.id.div_member)
    View divMember;
    @BindView(R.id.div_info)
    View divInfo;
    @BindView(R.id.tv_checking)
    TextView tvChecking;

    @BindView(R.id.layout_host)
    LinearLayout layoutHost;
    @BindView(R.id.tv_host)
    AppCompatTextView tvHost;

    @BindView(R.id.layout_notice)
    RelativeLayout layoutNotice;
    @BindView(R.id.tv_notice_title)
    AppCompatTextView tvNoticeTitle;
    @BindView(R.id.iv_notice_more)
    AppCompatImageView ivNoticeMore;
    @BindView(R.id.tv_notice_content)
    AppCompatTextView tvNoticeContent;

    @BindView(R.id.recycler_com)
    RecyclerView recyclerCom;
    @BindView(R.id.recycler_robot)
    RecyclerView recyclerRobot;

    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;

    @BindView(R.id.tv_mute)
    AppCompatTextView tvMute;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.tv_out)
    AppCompatTextView tvOut;
    @BindView(R.id.btn_join_share)
    AppCompatButton btnJoinShare;

    /**
     * Created in initView; its results come back through the StarInfoView methods of this class.
     */
    private StarContract.StarInfoPresenter mPresenter;
    /**
     * The three backing lists are handed to the adapters in initList and afterwards are only
     * cleared and refilled, never replaced by new lists.
     */
    private List<StarUserBean> mComs = new ArrayList<>();
    private List<StarUserBean> mRobots = new ArrayList<>();
    private List<StarUserBean> mMembers = new ArrayList<>();
    private StarInfoMemberAdapter mComAdapter, mMemberAdapter, mRobotAdapter;

    /**
     * Latest StarBean given to refreshUi and null until the first response arrives, which is why
     * several click paths check it before use.
     */
    private StarBean mStarBean;
    /**
     * Join state: set from getIsJoinStar() equal to "1" in refreshUi and flipped by joinStar and
     * quitStar; it decides whether the main button shares or joins.
     */
    private boolean mInStar;
    /**
     * Type "3" gets the edit, mute and host controls in refreshUi and is passed as host view in
     * toMemberList.
     */
    private String mUserStarType;
    /**
     * Robot and master of the latest StarBean; either may be null, and the notice route sends an
     * empty robot id when mRobot is null.
     */
    private StarUserBean mRobot, mHost;

    @Override
    protected int setContent() {
        return R.layout.activity_star_info_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Unregistered in onDestroy, so onStarRefreshEvent is only delivered while this screen
        // exists.
        EventBus.getDefault().register(this);
        mPresenter = new StarInfoPresenterImpl(this);
        // Has to run before the presenter requests below because it is what sets mStarId; without
        // it both requests would get null.
        ARouter.getInstance().inject(this);
        // Adapters are created before any request is sent, so the refresh methods always have an
        // adapter to notify.
        initList();
        mPresenter.updateStarInfo(mStarId);
        mPresenter.updateStarMembers(mStarId);
    }

    /**
     * Builds three horizontal lists over mComs, mRobots and mMembers: the first is filled with the
     * master, the second with the robot, the third with members.
     */
    private void initList() {
        LinearLayoutManager managerCom = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerCom.setLayoutManager(managerCom);
        mComAdapter = new StarInfoMemberAdapter(mComs);
        recyclerCom.setAdapter(mComAdapter);

        LinearLayoutManager managerRobot = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerRobot.setLayoutManager(managerRobot);
        mRobotAdapter = new StarInfoMemberAdapter(mRobots);
        recyclerRobot.setAdapter(mRobotAdapter);

        LinearLayoutManager managerMember = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerMember.setLayoutManager(managerMember);
        mMemberAdapter = new StarInfoMemberAdapter(mMembers);
        recyclerMember.setAdapter(mMemberAdapter);
        // Any entry in the first list opens the star owner's home from mStarBean.getUserId(),
        // whatever position was tapped.
        mComAdapter.setOnItemClickListener((adapter, view, position) -> Jumper.toUserHome(mStarBean.getUserId()));
        // Member entries open the full member list instead of a single user's page.
        mMemberAdapter.setOnItemClickListener((adapter, view, position) -> toMemberList());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshUi(StarBean starBean) {
        mStarBean = starBean;
        // Status "3" shows a dialog whose positive button closes this screen; the method does not
        // return here, so the views below are still filled behind the dialog.
        if ("3".equals(starBean.getStatus())) {
            new JrDialog(this).title("群已关闭")
                    .message("该群已被关闭，去其他群看看吧")
                    .positive((di, i) -> {
                        di.dismiss();
                        finish();
                    }).show();
        }
        mRobot = starBean.getRobot();
        mHost = starBean.getMaster();
        // With a robot, the notice is requested by the robot's id and the robot becomes the only
        // robot list entry; without one the notice text is hidden and the robot list keeps its
        // earlier entries.
        if (mRobot != null) {
            mPresenter.updateStarNotice(mRobot.getId());
            List<StarUserBean> list = new ArrayList<>();
            list.add(mRobot);
            refreshRobots(list);
        } else {
            tvNoticeContent.setVisibility(View.GONE);
        }
        // The master becomes the only entry of the first list and its name fills the host label;
        // with no master both keep what they showed before.
        if (mHost != null) {
            List<StarUserBean> list = new ArrayList<>();
            list.add(mHost);
            refreshComs(list);
            tvHost.setText(mHost.getUserName());
        }
        mUserStarType = starBean.getUserStarType();
        // TextUtils.equals accepts null, so a missing join flag counts as not joined.
        mInStar = TextUtils.equals("1", starBean.getIsJoinStar());
        GlideLoader.loadRound(this, starBean.getStarImg(), ivImage);
        GlideLoader.loadStar(this, starBean.getStarImg(), ivBg);
        tvName.setText(starBean.getStarName());
        tvDesc.setText(starBean.getStarIntroduct());
        // The score row is hidden when the integral is null or empty.
        if (!TextUtils.isEmpty(starBean.getStarIntegral())) {
            layoutScore.setVisibility(View.VISIBLE);
            tvScore.setText(starBean.getStarIntegral());
        } else {
            layoutScore.setVisibility(View.GONE);
        }
        // Example: a task number "4" shows "4个任务正在进行"; when it is empty the text is left
        // unchanged.
        if (!TextUtils.isEmpty(starBean.getTaskNum())) {
            tvMining.setText(starBean.getTaskNum() + "个任务正在进行");
        }
        // The private icon is shown only for visibility "2".
        ivPrivate.setVisibility("2".equals(starBean.getStarVisibility()) ? View.VISIBLE : View.GONE);

        // Three layouts follow: not joined, joined with type "3", and joined with any other type.
        if (!mInStar) {//未加群
            tvEdit.setVisibility(View.INVISIBLE);
            btnJoinShare.setText("+ 加入群");
            divInfo.setVisibility(View.VISIBLE);
            tvChecking.setVisibility(View.GONE);
            tvMute.setVisibility(View.GONE);
            tvOut.setVisibility(View.GONE);
            layoutHost.setVisibility(View.GONE);
        } else {//已加群
            btnJoinShare.setText("分享群");
            // Type "3" sees edit, mute and the host row but no quit; status "1" hides divInfo and
            // shows the checking label, any other status does the reverse.
            if ("3".equals(mUserStarType)) {
                tvEdit.setVisibility(View.VISIBLE);
                divInfo.setVisibility("1".equals(starBean.getStatus()) ? View.GONE : View.VISIBLE);
                tvChecking.setVisibility("1".equals(starBean.getStatus()) ? View.VISIBLE : View.GONE);
                tvOut.setVisibility(View.GONE);
                tvMute.setVisibility(View.VISIBLE);
                layoutHost.setVisibility(View.VISIBLE);
            } else {
                // Other joined users can quit but get no edit, mute or host row.
                tvEdit.setVisibility(View.INVISIBLE);
                divInfo.setVisibility(View.VISIBLE);
                tvChecking.setVisibility(View.GONE);
                tvOut.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.GONE);
                layoutHost.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows at most five entries: a list of seven fills mComs with the first five; a null or empty
     * list leaves the current entries and adapter untouched.
     */
    public void refreshComs(List<StarUserBean> members) {
        if (members != null && members.size() > 0) {
            mComs.clear();
            if (members.size() > 5) {
                // subList is a view of the input, and addAll copies those five references into
                // mComs, so later structural changes to the input do not reach the adapter.
                mComs.addAll(members.subList(0, 5));
            } else {
                mComs.addAll(members);
            }
            mComAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same five-entry cap and empty-input rule as refreshComs; refreshUi only ever passes a single
     * robot.
     */
    public void refreshRobots(List<StarUserBean> members) {
        if (members != null && members.size() > 0) {
            mRobots.clear();
            if (members.size() > 5) {
                mRobots.addAll(members.subList(0, 5));
            } else {
                mRobots.addAll(members);
            }
            mRobotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Presenter callback for updateStarMembers with the same five-entry cap, so the rest of the
     * members are reachable only through toMemberList.
     */
    @Override
    public void refreshMembers(List<StarUserBean> members) {
        if (members != null && members.size() > 0) {
            mMembers.clear();
            if (members.size() > 5) {
                mMembers.addAll(members.subList(0, 5));
            } else {
                mMembers.addAll(members);
            }
            mMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the text of the first dynamic is shown; a null or empty list hides the notice text.
     */
    @Override
    public void refreshNotice(List<DynamicBean> dynamics) {
        if (dynamics != null && dynamics.size() > 0) {
            tvNoticeContent.setVisibility(View.VISIBLE);
            tvNoticeContent.setText(dynamics.get(0).getText());
        } else {
            tvNoticeContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_bg, R.id.iv_image, R.id.iv_back, R.id.tv_edit, R.id.tv_host, R.id.btn_join_share, R.id.layout_notice, R.id.layout_com,
            R.id.layout_robot, R.id.layout_member, R.id.tv_out, R.id.tv_mute, R.id.layout_mining, R.id.tv_invite_code, R.id.tv_role, R.id.tv_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Hands the whole StarBean to the edit screen under StarEditActivity.STAR_BEAN as
                // an object extra.
                ARouter.getInstance().build("/star/StarEditActivity")
                        .withObject(StarEditActivity.STAR_BEAN, mStarBean)
                        .navigation();
                break;
            case R.id.layout_notice:
                // An empty robot id is sent when the star has no robot, so the target screen still
                // gets a non-null value.
                ARouter.getInstance().build("/star/StarNoticeActivity")
                        .withString("mRobotId", mRobot == null ? "" : mRobot.getId())
                        .withString("mStarId", mStarId)
                        .navigation();
                break;
            case R.id.layout_member:
                toMemberList();
                break;
            case R.id.tv_dynamic:
                ARouter.getInstance().build("/star/StarPermissionsActivity")
                        .withString("mGroupId", "")
                        .withString("mStarId", mStarId).withInt("mType", 1).navigation();
                break;
            case R.id.layout_mining:
                ARouter.getInstance().build("/mining/MiningTaskActivity")
                        .withString("mStarId", mStarId).navigation();
                break;
            case R.id.tv_mute:
                // Reads the star name from mStarBean, which is only set after refreshUi has run.
                ARouter.getInstance().build("/star/StarMutesActivity")
                        .withString("mStarId", mStarId)
                        .withString("mStarName", mStarBean.getStarName())
                        .navigation();
                break;
            case R.id.tv_role:
                ARouter.getInstance().build("/star/RoleManageActivity")
                        .withString("mStarId", mStarId)
                        .withString("starVisibility", mStarBean.getStarVisibility())
                        .navigation();
                break;
            // The owner area and the host label both open the star owner's home page and do
            // nothing before the first refreshUi.
            case R.id.layout_com:
                if (mStarBean == null) break;
                Jumper.toUserHome(mStarBean.getUserId());
                break;
            case R.id.tv_host:
                if (mStarBean == null) break;
                Jumper.toUserHome(mStarBean.getUserId());
                break;
            case R.id.iv_image:
                if (mStarBean == null) break;
                Jumper.toPhotoView(mStarBean.getStarImg());
                break;
            case R.id.tv_out:
                quitStar();
                break;
            case R.id.btn_join_share:
                // The same button joins or shares depending on mInStar, and its label is kept in
                // step by refreshUi, joinStar and quitStar.
                if (mInStar) {
                    shareStar();
                } else {
                    joinStar();
                }
                break;
            case R.id.tv_invite_code:
                ARouter.getInstance().build("/star/StarInviteCodeActivity")
                        .withString("mStarId", mStarId).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the first refreshUi; mHostView is true only when the user star type is
     * "3".
     */
    private void toMemberList() {
        if (mStarBean == null) {
            return;
        }
        boolean isHost = TextUtils.equals("3", mStarBean.getUserStarType());
        ARouter.getInstance().build("/star/StarMemberActivity")
                .withString("mStarId", mStarId)
                .withString("mStarName", mStarBean.getStarName())
                .withBoolean("mHostView", isHost)
                .navigation();
    }

    /**
     * Builds the link, picture link, title, text and image once, then each of the three dialog
     * actions asks for a fresh invite code and acts only when it arrives; fail shows the server
     * message and error an empty error toast.
     */
    private void shareStar() {
        // The current account supplies the user id in the picture link and the user name in the
        // title.
        Account account = AccountManager.getInstance().current();
        final String starUrl = "https://mp.app.example/prod/mobile/#/m/group/detail/"
                + mStarId + "/0";
        final String picUrl = "https://mp.app.example/prod/mobile/#/m/group/share/"
                + mStarId + "/" + account.getUserId();
        // Example: user "Lin" and star "Go" give the title "Lin 邀请你加入 Go群".
        String title = account.getUserName() + " 邀请你加入 " + mStarBean.getStarName() + "群";
        // A placeholder text is used when the introduction is null or empty.
        String text = TextUtils.isEmpty(mStarBean.getStarIntroduct()) ? "暂无介绍"
                : mStarBean.getStarIntroduct();
        String imgUrl = mStarBean.getStarImg();
        //生成邀请码再分享
        ShareDialog shareDialog = new ShareDialog(this, ShareDialog.JrShareType.NORMAL);
        // The chosen platform receives the star link with "?&inviteCode=" and the returned code
        // appended, plus the title, text, image and a listener bound to this activity.
        shareDialog.share((PlatformType platformType) -> CommonApi.generateInviteCode(this,
                "0", "1", mStarId, mStarId,
                new JrNetMsgCallback() {
                    @Override
                    public void success(Object inviteCode) {
                        ShareManager.getInstance().share(platformType,
                                starUrl + "?&inviteCode=" + inviteCode, title,
                                "titleUrl", text, imgUrl, new JrPlatformActionListener(StarInfoActivity.this));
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
                .copyLink(() -> CommonApi.generateInviteCode(this,
                        "0", "1", mStarId,
                        mStarId, new JrNetMsgCallback() {
                            @Override
                            public void success(Object inviteCode) {
                                //复制链接分享
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText("copy from star link", starUrl + "?&inviteCode=" + inviteCode);
                                cm.setPrimaryClip(data);
                                ToastUtil.show(StarInfoActivity.this, "复制成功");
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
                .makePic(() -> CommonApi.generateInviteCode(this,
                        "0", "1", mStarId,
                        mStarId, new JrNetMsgCallback() {
                            @Override
                            public void success(Object inviteCode) {
                                //生成图片分享
                                Jumper.toH5Link(picUrl + "?&inviteCode=" + inviteCode,
                                        "分享群", "star", mStarId);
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
     * Does nothing before the first refreshUi. On success it posts JoinStarEvent(true), marks the
     * user as joined, turns the button into share and shows quit; the other controls are not
     * re-laid out until the next refreshUi.
     */
    private void joinStar() {
        if (mStarBean == null) {
            return;
        }
        CommonApi.joinStar(mStarBean.getId(), "1", new JrNetCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new JoinStarEvent(true));
                mInStar = true;
                btnJoinShare.setText("分享群");
                tvOut.setVisibility(View.VISIBLE);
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

    /**
     * Asks for confirmation first; only the positive button calls escStar with the star id, and
     * only the success path dismisses the dialog explicitly.
     */
    private void quitStar() {
        new JrDialog(this)
                .title("退出群")
                .message("退出后，你将自动退出该群内所有聊天室，是否确认退出？")
                .negative()
                .positive((dialog, which) -> {
                    CommonApi.escStar(mStarBean.getId(), new JrNetCallback() {
                        @Override
                        public void success() {
                            dialog.dismiss();
                            // Other subscribers learn about the quit through JoinStarEvent(false)
                            // before the local state and button label are reset.
                            EventBus.getDefault().post(new JoinStarEvent(false));
                            mInStar = false;
                            toastError("退群成功");
                            btnJoinShare.setText("+ 加入群");
                            tvOut.setVisibility(View.GONE);
                        }

                        @Override
                        public void fail(String msg) {
                            toastError("退群失败");
                        }

                        @Override
                        public void error(String msg) {
                            toastError("");
                        }
                    });
                }).show();
    }

    /**
     * Reloads the star info for every event type except STAR_HOME; MAIN mode delivers the event on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarRefreshEvent(StarRefreshEvent event) {
        if (event.getType() != StarRefreshEvent.Type.STAR_HOME) {
            mPresenter.updateStarInfo(mStarId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so EventBus stops delivering to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
