/*
 * Hosts three result tabs, for stars, users and dynamics, in a ViewPager tied to a TabLayout.
 * initArgs builds the fragment instances once and gives each its own copy of the incoming
 * arguments. initView then serves those same instances from the adapter and labels the tabs from
 * the tab_search string array.
 */
package com.yh.jiran.module.search.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;
import com.yh.jiran.module.search.view.adapter.SearchFragmentPagerAdapter;

/**
 * The search results: a tab each for stars, users and dynamics. Each tab gets the first key in its
 * arguments; later keys reach them through GlobalSearchEvent, so all three are kept alive.
 */
public class SearchFragment extends BaseFragment {

    @BindView(R.id.tab_result)
    TabLayout tabResult;
    @BindView(R.id.pager_result)
    ViewPager pagerResult;
    @BindArray(R.array.tab_search)
    String[] mTabs;

    private Fragment[] mFragments;

    @Override
    protected void initArgs(Bundle bundle) {
        mFragments = new Fragment[]{new SearchStarFragment(), new SearchUserFragment(), new SearchDynamicFragment()};
        for (Fragment fragment : mFragments) {
            // new Bundle(bundle) copies the mappings, so each child gets its own Bundle object
            // instead of sharing one.
            fragment.setArguments(new Bundle(bundle));
        }
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_search_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // With three fragments the limit is 2, so the other two pages always stay in range. On tab
        // 0, pages 1 and 2 are kept; on tab 2, pages 1 and 0 are kept.
        pagerResult.setOffscreenPageLimit(mFragments.length - 1);
        pagerResult.setAdapter(new SearchFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The array needs at least as many entries as mFragments has.
                return mTabs[position];
            }
        });
        tabResult.setupWithViewPager(pagerResult);
    }
}
