package com.yh.jiran.module.search.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that also keeps a list of the tags FragmentPagerAdapter gives the fragments it
 * creates.
 */
public class SearchFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTags = new ArrayList<>();

    public SearchFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    /**
     * Stores the tag before delegating, so mTags holds the same tag the superclass uses to find
     * the fragment.
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The list is padded up to position and the entry there is replaced, so later entries
        // stay in place. The cast drops the high bits of a long item id.
        while (mTags.size() <= position) {
            mTags.add(null);
        }
        mTags.set(position, makeFragmentName(container.getId(), (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    // Same tag format FragmentPagerAdapter uses for its fragments
    private String makeFragmentName(int viewId, int id) {
        // For example, container id 100 and item id 2 give "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + id;
    }
}
