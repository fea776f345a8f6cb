/*
 * Fragment setup runs through the platform lifecycle: onCreate passes any non-null arguments to
 * initArgs, onCreateView builds and binds the root view and calls initView, and onViewCreated
 * calls initData, so subclasses override these hooks rather than the lifecycle methods. The
 * Unbinder lives only as long as the view: onDestroyView releases it, and a fragment that gets a
 * new view gets fresh bindings in the next onCreateView.
 */
package com.yh.jiran.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: reads its arguments (initArgs), inflates what setContent gives (a
 * layout id or a View), binds its views, then runs initView and, once the view exists, initData.
 */
public abstract class BaseFragment extends RxFragment {

    protected View mRootView;
    protected Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initArgs(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object content = setContent();
        // A View from setContent is used as it is; anything else is cast to Integer and inflated
        // as a layout id, so setContent must return one of the two. attachToRoot is false because
        // the fragment manager attaches the returned view to the container.
        mRootView = content instanceof View ? (View) content : inflater.inflate((Integer) content, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned mRootView, so the bound views already exist when
        // initData reads or fills them.
        initData();
    }

    /**
     * Return either a View or an Integer layout id, as onCreateView reads it.
     */
    protected abstract Object setContent();

    protected void initArgs(Bundle bundle) {
    }

    protected void initView(Bundle savedInstanceState, View rootView) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
