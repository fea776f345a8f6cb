/*
 * Shows the profile and counts for mUserId and routes the taps on its rows. initView registers
 * with EventBus and makes the presenter. initData asks for the profile, which arrives in
 * refreshUi. Both events ask again, so changes made elsewhere refresh it. onDestroy drops the
 * EventBus registration.
 */
package com.yh.jiran.module.user.view;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpFragment;
import com.yh.jiran.eventbus.UserHomeRefreshEvent;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.presenter.UserCenterPresenter;
import com.yh.jiran.utils.Jumper;
import com.yh.jiran.utils.image.GlideLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的：个人资料、星球、关注、粉丝、收藏的数量，以及邀请、帮助、设置
 */
public class UserFragment extends MvpFragment implements UserContract.UserCenterView {

    AppCompatTextView tvName;
    AppCompatTextView tvDesc;
    CircleImageView ivPortrait;
    AppCompatTextView numStar;
    AppCompatTextView numConcern;
    AppCompatTextView numFans;
    AppCompatTextView numCollect;

    private UserContract.UserCenterPresenter mPresenter;

    @Override
    protected Object setContent() {
        return R.layout.fragment_user_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new UserCenterPresenter(this);
    }

    @Override
    protected void initData() {
        // The same request that both event handlers repeat.
        mPresenter.update(mUserId);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user:
                // The profile row opens the user's own home.
                Jumper.toUserHome(mUserId);
                break;
            case R.id.layout_star:
            case R.id.layout_collect:
                // Stars and collect both open UserActivity for mUserId, on tab 2 (星球) or tab 1
                // (收藏) as USER_TAB defines.
                ARouter.getInstance().build("/user/UserActivity")
                        .withString("mLookUserId", mUserId)
                        .withInt(UserActivity.USER_TAB, view.getId() == R.id.layout_star ? 2 : 1)
                        .navigation();
                break;
            case R.id.layout_concern:
            case R.id.layout_fans:
                // 1: the users I follow, 2: my fans
                ARouter.getInstance().build("/user/UserMutualActivity")
                        .withString("mLookUserId", mUserId)
                        .withString("mType", view.getId() == R.id.layout_concern ? "1" : "2")
                        .navigation();
                break;
            case R.id.tv_invite:
                // The invite page's link ends with mUserId and also passes that id; the help page
                // passes an empty id.
                Jumper.toH5Link("https://mp.example/prod/mobile/#/m/invite/" + mUserId, "邀请好友", "invite", mUserId);
                break;
            case R.id.tv_help:
                Jumper.toH5Link("https://mp.example/prod/mobile/#/m/help", "帮助与反馈", "help", "");
                break;
            case R.id.tv_set:
                ARouter.getInstance().build("/common/SettingActivity").navigation();
                break;
        }
    }

    @Override
    public void refreshUi(JrData<UserBean> data) {
        // The profile is unwrapped from JrData's data field, and every count goes through
        // parseToK.
        UserBean user = data.data;
        tvName.setText(user.userName);
        tvDesc.setText(user.userIntroduct);
        GlideLoader.loadUser(getContext(), user.userImg, ivPortrait);
        numStar.setText(NumberUtil.parseToK(user.numJoinStars));
        numConcern.setText(NumberUtil.parseToK(user.numConcerns));
        numFans.setText(NumberUtil.parseToK(user.numConcerned));
        numCollect.setText(NumberUtil.parseToK(user.numCollection));
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout(getContext());
    }

    /**
     * Follows, joins, collects and profile edits elsewhere reload the counts and the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTabRefresh(UserTabRefreshEvent event) {
        mPresenter.update(mUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserHomeRefresh(UserHomeRefreshEvent event) {
        mPresenter.update(mUserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super, balancing the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
