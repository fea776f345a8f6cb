/*
 * Builds one list fragment per title in mTabs and binds them to a pager and tab strip. Each list
 * is tagged with location DYNAMIC_TAB and type index + 1. tweet opens the compose screen for a
 * plain dynamic once the phone-binding check lets it through.
 */
package com.yh.jiran.module.dynamic.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;
import com.yh.jiran.module.home.view.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态：每个标签是一个动态列表，类型为标签序号 + 1
 */
public class DynamicTabFragment extends BaseFragment {

    TabLayout tabDynamic;
    AppCompatImageView ivEdit;
    ViewPager pagerDynamic;
    String[] mTabs;

    @Override
    protected Object setContent() {
        return R.layout.fragment_dynamic_tab_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        List<BaseFragment> fragments = new ArrayList<>();
        // mTabs is read here, so it must be non-null when initView runs; tab i gets type i + 1,
        // e.g. the third tab is type "3".
        for (int i = 0; i < mTabs.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(DynamicsFragment.DYNAMIC_LOC, DynamicLoc.DYNAMIC_TAB);
            bundle.putString(DynamicsFragment.DYNAMIC_TYPE, String.valueOf(i + 1));
            DynamicsFragment fragment = new DynamicsFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerDynamic.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), mTabs, fragments));
        // The adapter is set first, because the tab layout builds its tabs from the pager's pages.
        tabDynamic.setupWithViewPager(pagerDynamic);
    }

    /**
     * 发布动态
     */
    void tweet() {
        // Navigation happens only inside the callback of requestPhoneBind; type "1" opens a plain
        // dynamic, and DYNAMIC_TAB makes the refresh after posting target these lists.
        AccountManager.getInstance().requestPhoneBind(() -> ARouter.getInstance().build("/dynamic/TweetActivity")
                .withSerializable("mDynamicLoc", DynamicLoc.DYNAMIC_TAB)
                .withString("mDynamicType", "1")
                .navigation());
    }
}
