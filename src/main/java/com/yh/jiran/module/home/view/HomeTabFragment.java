/*
 * Builds the home screen's two pages, discover then mine, in a ViewPager with a TabLayout bound to
 * it. pickStar opens the star picker through ARouter.
 */
package com.yh.jiran.module.home.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.module.home.view.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：发现、我的
 */
public class HomeTabFragment extends BaseFragment {

    TabLayout tabHome;
    ViewPager pagerHome;
    String[] mTabs;

    @Override
    protected Object setContent() {
        return R.layout.fragment_home_tab_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The order of adds sets each page's position, and the title at the same index of mTabs
        // labels it.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeDiscoverFragment());
        fragments.add(new HomeMineFragment());
        // Uses the child fragment manager because these pages live inside this fragment.
        pagerHome.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), mTabs, fragments));
        tabHome.setupWithViewPager(pagerHome);
    }

    /**
     * 选择星球发布动态
     */
    void pickStar() {
        ARouter.getInstance().build("/star/StarPickActivity").navigation();
    }
}
