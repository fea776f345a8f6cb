/*
 * Defines the contract for global search over three kinds of result: dynamics, stars and users.
 * The Model returns a request observable for each kind. The Presenter's update methods subscribe
 * to those observables and push the results or failures back to the View. Paging values pass
 * straight through from caller to request: a keyword, a page size or limit, and an index or
 * offset.
 */
package com.yh.jiran.module.search;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {
    interface Model extends IModel {
        Observable<JrDatas<DynamicBean>> getGlobalDynamics(String keyWord, int pageSize, int curIndex);
        Observable<SearchStarData> getGlobalStars(String dataType, String keyWord, int limit, int offset);
        Observable<JrDatas<UserBean>> getGlobalUsers(String keyWord, int pageSize, int curIndex);
    }

    interface View extends IView {
        /**
         * loadMore tells the view whether to append the list or replace the first page.
         */
        void refreshDynamics(boolean loadMore, List<DynamicBean> list);
        /**
         * Stars carry the dataType of the request instead of a loadMore flag, so the view can tell
         * which request this answer belongs to.
         */
        void refreshStars(String dataType, SearchStarData.StarData starData);
        void refreshUsers(boolean loadMore, List<UserBean> users);
        void loadMoreComplete();
        void loadMoreError(String msg);
        /**
         * 显示空布局
         */
        void showNull();
    }

    interface Presenter extends IPresenter {
        void updateGlobalDynamics(boolean loadMore, String keyWord, int pageSize, int curIndex);
        void updateGlobalStars(String dataType, String keyWord, int limit, int offset);
        void updateGlobalUsers(boolean loadMore, String keyWord, int pageSize, int curIndex);
    }
}
