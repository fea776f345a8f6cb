/*
 * Pairs a view that receives pages of dynamics and the outcome of each load-more with a presenter
 * that requests a page by limit and page strings.
 */
package com.yh.jiran.module.home;

import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;

import java.util.List;

/**
 * 发现：动态列表，按页（limit、page）加载
 */
public interface HomeDiscoverContract {

    interface View extends IView {
        void refreshDynamics(boolean isLoadMore, List<DynamicBean> dynamics);

        void loadMoreComplete();

        void loadMoreFail();

        void loadMoreEnd(boolean gone);
    }

    interface Presenter extends IPresenter {
        void updateDynamic(boolean isLoadMore, String limit, String page);
    }
}
