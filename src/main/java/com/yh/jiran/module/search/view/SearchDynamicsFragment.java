/*
 * Fragment that inflates fragment_search_dynamic_layout and binds its title view; it loads no data
 * and sets up nothing further.
 */
package com.yh.jiran.module.search.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.jiran.R;
import com.yh.jiran.base.BaseFragment;

/**
 * 搜索 - 动态
 */
public class SearchDynamicsFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that setContent reports and binds tvTitle before the empty
        // initView runs.
        mRootView = inflater.inflate(R.layout.fragment_search_dynamic_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    protected Object setContent() {
        return R.layout.fragment_search_dynamic_layout;
    }

    /**
     * Nothing is loaded, so this fragment shows only its static layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }
}
