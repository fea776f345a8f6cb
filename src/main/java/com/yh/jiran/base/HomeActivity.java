/*
 * Four tab fragments share the container R.id.layout_home and are switched as the radio buttons
 * change, each made once and then kept. EventBus registration starts in initView and ends in
 * onDestroy, and both events arrive on the main thread: a received message shows the tvNew mark
 * unless the message tab is open, and a finish event closes the screen. initData connects to
 * RongIM with the current account's token, and the connection result is only written to the log.
 */
package com.yh.jiran.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.jiran.R;
import com.yh.jiran.base.mvp.MvpActivity;
import com.yh.jiran.eventbus.HomeActivityFinishEvent;
import com.yh.jiran.eventbus.im.MessageReceivedEvent;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.dynamic.view.DynamicTabFragment;
import com.yh.jiran.module.home.view.HomeTabFragment;
import com.yh.jiran.module.message.view.MessageFragment;
import com.yh.jiran.module.user.view.UserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 主页：首页、动态、消息、我的四个标签
 */
@Route(path = "/main/HomeActivity")
public class HomeActivity extends MvpActivity {

    RadioButton rbHome;
    AppCompatTextView tvNew;
    int colorChosen;
    int colorNormal;

    /**
     * Slot i holds tab i's fragment (0 home, 1 dynamic, 2 message, 3 user), added under the tag
     * "home_tab_" + i.
     */
    private Fragment[] mFragments = new Fragment[4];
    private Fragment mCurrent;
    /**
     * True only while the message tab is checked; onMessageReceived reads it to decide whether to
     * show tvNew.
     */
    private boolean mInMessage;

    @Override
    protected int setContent() {
        return R.layout.activity_home_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        rbHome.setChecked(true);
    }

    @Override
    protected void initData() {
        // AccountManager must already hold a current account here. None of the three callbacks
        // changes the screen; they only log.
        RongIM.connect(AccountManager.getInstance().current().getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("HaoIM", "IM服务器连接失败：token不合法");
            }

            @Override
            public void onSuccess(String s) {
                Log.d("HaoIM", "成功连接到IM服务器：" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("HaoIM", "HomeActivity---IM服务器连接失败：" + errorCode.getMessage() + errorCode.toString());
            }
        });
    }

    void onHomeCheckedChanged(RadioButton button, boolean checked) {
        onTabChecked(button, checked, 0);
    }

    void onDynamicCheckedChanged(RadioButton button, boolean checked) {
        onTabChecked(button, checked, 1);
    }

    void onMessageCheckedChanged(RadioButton button, boolean checked) {
        // Cleared when the message tab loses its check, so messages received on other tabs show
        // tvNew again.
        mInMessage = checked;
        if (checked) {
            tvNew.setVisibility(View.GONE);
        }
        onTabChecked(button, checked, 2);
    }

    void onUserCheckedChanged(RadioButton button, boolean checked) {
        onTabChecked(button, checked, 3);
    }

    /**
     * Each tab's fragment is made on its first choice and kept; the others are hidden, not removed.
     */
    private void onTabChecked(RadioButton button, boolean checked, int index) {
        // Both the button losing its check and the one gaining it get their color; only the
        // checked one goes on to switch fragments.
        button.setTextColor(checked ? colorChosen : colorNormal);
        if (!checked) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // Empty slots are refilled from the fragment manager by tag. After the activity is
        // recreated the array starts empty while the manager has restored the old fragments, so
        // this lookup finds them and they are hidden or shown instead of added a second time.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
            }
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            // Example: the first choice of index 2 makes a MessageFragment and adds it with tag
            // "home_tab_2"; choosing that tab again later only shows the kept fragment.
            mFragments[index] = index == 0 ? new HomeTabFragment() : index == 1 ? new DynamicTabFragment()
                    : index == 2 ? new MessageFragment() : new UserFragment();
            transaction.add(R.id.layout_home, mFragments[index], "home_tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        mCurrent = mFragments[index];
        transaction.commit();
    }

    /**
     * A message received while another tab is shown marks the message tab as new.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(MessageReceivedEvent event) {
        if (!mInMessage) {
            tvNew.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(HomeActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus keeps a reference to this
        // activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
