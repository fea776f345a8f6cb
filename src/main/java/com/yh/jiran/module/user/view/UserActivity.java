/*
 * Builds a user's home around mLookUserId. initView injects the routed extras, builds three tab
 * pages for that user and registers with EventBus. initData then asks the presenter for the
 * profile, which returns through refreshUi and is kept in mUser. The button's operate works on
 * that mUser. A follow or unfollow posts the event that makes this screen reload, so the button
 * text follows the server. The EventBus registration made in initView is dropped in onDestroy.
 */
package com.yh.jiran.module.user.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.core.utils.NumberUtil;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.UserHomeRefreshEvent;
import com.yh.jiran.eventbus.UserTabRefreshEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.http.CommonApi;
import com.yh.jiran.http.callback.JrNetCallback;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.dynamic.view.DynamicsFragment;
import com.yh.jiran.module.home.view.adapter.BaseFragmentPagerAdapter;
import com.yh.jiran.module.message.JrMessageUtils;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.presenter.UserHomePresenter;
import com.yh.jiran.utils.image.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A user's home, opened with mLookUserId (an extra or a link's query; mTab picks the first tab): the profile, follow counts, their dynamics and
 * collection. Its button follows or unfollows the user, or on one's own home edits the profile.
 * Profile edits (UserHomeRefreshEvent) and follows (UserTabRefreshEvent) reload the profile.
 */
@Route(path = "/user/UserActivity")
public class UserActivity extends MvpActivity implements UserContract.UserHomeView {
    /** The tab that opens first: 0 动态, 1 收藏, 2 星球. */
    public static final String USER_TAB = "mTab";

    private CircleImageView ivPortrait;
    private AppCompatTextView tvName;
    private AppCompatTextView tvDesc;
    private AppCompatTextView tvConcern;
    private AppCompatTextView tvFans;
    private AppCompatTextView tvOperate;

    private UserContract.UserHomePresenter mPresenter;
    /**
     * Set by ARouter's inject in initView from the "mLookUserId" extra; null when the extra is
     * absent.
     */
    @Autowired
    String mLookUserId;
    /**
     * The last profile from refreshUi; it is null until the first load, and while it is null the
     * button does nothing.
     */
    private UserBean mUser;

    @Override
    protected int setContent() {
        return R.layout.activity_user_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the tabs are built and before initData, since both read mLookUserId.
        ARouter.getInstance().inject(this);
        ivPortrait = findViewById(R.id.iv_portrait);
        tvName = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        tvConcern = findViewById(R.id.tv_concern);
        tvFans = findViewById(R.id.tv_fans);
        tvOperate = findViewById(R.id.tv_operate);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvOperate.setOnClickListener(v -> operate());

        List<BaseFragment> fragments = new ArrayList<>();
        // Tabs 0 and 1 are dynamics lists for this user at two locations. The fragment order must
        // match the title array below.
        fragments.add(dynamics(DynamicLoc.USER_HOME_NORMAL));
        fragments.add(dynamics(DynamicLoc.USER_HOME_COLLECT));
        UserStarsFragment stars = new UserStarsFragment();
        Bundle bundle = new Bundle();
        // The stars page takes the user id under the dynamics fragment's key.
        bundle.putString(DynamicsFragment.DYNAMIC_USER_ID, mLookUserId);
        stars.setArguments(bundle);
        fragments.add(stars);
        ViewPager pager = findViewById(R.id.pager_user);
        pager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), new String[]{"动态", "收藏", "星球"}, fragments));
        ((TabLayout) findViewById(R.id.tab_user)).setupWithViewPager(pager);
        // Set after the tabs are attached. It defaults to 0 with no extra, and 2 opens the stars
        // tab.
        pager.setCurrentItem(getIntent().getIntExtra(USER_TAB, 0));

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new UserHomePresenter(this);
    }

    private BaseFragment dynamics(DynamicLoc loc) {
        DynamicsFragment fragment = new DynamicsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicsFragment.DYNAMIC_LOC, loc);
        bundle.putString(DynamicsFragment.DYNAMIC_USER_ID, mLookUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.updateUser(mLookUserId);
    }

    @Override
    public void refreshUi(UserBean user) {
        mUser = user;
        GlideLoader.loadUser(this, user.userImg, ivPortrait);
        tvName.setText(user.userName);
        // An empty or null introduction falls back to the default string.
        tvDesc.setText(TextUtils.isEmpty(user.userIntroduct) ? getString(R.string.user_home_desc_default) : user.userIntroduct);
        tvConcern.setText("关注 ".concat(NumberUtil.parseToK(user.numConcerns)));
        tvFans.setText("粉丝 ".concat(NumberUtil.parseToK(user.numConcerned)));
        boolean concern = "1".equals(user.isConcern);
        // When mUserId equals the loaded id, the button reads edit. Otherwise isConcern "1" means
        // following: not following gives 关注, following with isConcerned "1" gives 互相关注, and
        // following alone gives 已关注. For example, isConcern "1" with isConcerned "0" gives 已关注.
        tvOperate.setText(TextUtils.equals(mUserId, user.id) ? getString(R.string.user_home_edit)
                : !concern ? "关注" : "1".equals(user.isConcerned) ? "互相关注" : "已关注");
    }

    private void operate() {
        // Taps before the first profile arrives are ignored.
        if (mUser == null) return;
        // On one's own home, the editor opens with the current profile values.
        if (TextUtils.equals(mUserId, mUser.id)) {
            ARouter.getInstance().build("/user/UserEditActivity")
                    .withString(UserEditActivity.EDIT_USER_ID, mUser.id)
                    .withString("imgUrl", mUser.userImg)
                    .withString("userName", mUser.userName)
                    .withString("desc", mUser.userIntroduct)
                    .navigation();
            return;
        }
        // Chosen from the loaded state: not yet followed means follow, otherwise unfollow.
        boolean follow = !"1".equals(mUser.isConcern);
        JrNetCallback callback = new JrNetCallback() {
            @Override
            public void success() {
                // Only a follow sends the concern message. Both cases post UserTabRefreshEvent,
                // which this screen also receives, so it reloads the profile and button.
                if (follow) JrMessageUtils.sendConcernUser(mUser.id);
                EventBus.getDefault().post(new UserTabRefreshEvent());
            }

            @Override
            public void fail(String msg) {
                // fail shows the server's message, while error calls toastError with an empty
                // message.
                toastError(msg);
            }

            @Override
            public void error(String msg) {
                toastError("");
            }
        };
        if (follow) CommonApi.concernUser(mUser.id, callback);
        else CommonApi.removeConcernUser(mUser.id, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserHomeRefresh(UserHomeRefreshEvent event) {
        // Profile edits made elsewhere reload this profile.
        mPresenter.updateUser(mLookUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTabRefresh(UserTabRefreshEvent event) {
        // Follows made here or elsewhere reload the counts and the button.
        mPresenter.updateUser(mLookUserId);
    }

    @Override
    public void logout() {
        AccountManager.getInstance().logout(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super, balancing the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
