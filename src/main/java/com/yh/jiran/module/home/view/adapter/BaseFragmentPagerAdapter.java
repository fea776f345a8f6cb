/*
 * Serves a fixed list of fragments to a ViewPager. The page count comes from the fragment list and
 * each title from the tab array at the same index.
 */
package com.yh.jiran.module.home.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yh.jiran.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments titled by the tab texts at the same index.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabs;
    private List<BaseFragment> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, String[] tabs, List<BaseFragment> fragments) {
        super(fm);
        mTabs = tabs;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTabs needs at least as many entries as mFragments, or this index throws
        // ArrayIndexOutOfBoundsException.
        return mTabs[position];
    }
}
