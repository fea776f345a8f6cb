/*
 * Splits the user's star screen into a model that supplies StarSelectData as an Observable, a view
 * that takes the star list or a logout, and a presenter with updateStars.
 */
package com.yh.jiran.module.home;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarSelectData;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的：当前用户加入的星球
 */
public interface HomeMineContract {

    interface Model extends IModel {
        Observable<StarSelectData> getMyStars();
    }

    interface View extends IView {
        void refreshUi(List<StarBean> stars);

        void logout();
    }

    interface Presenter extends IPresenter {
        void updateStars();
    }
}
