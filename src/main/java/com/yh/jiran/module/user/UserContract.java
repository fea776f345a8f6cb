/*
 * MVP contracts for five user screens, each with a model, a view and a presenter: user center,
 * user home, user stars, the mutual list and settings. Each presenter takes ids or a type and asks
 * its model, which returns an RxJava Observable of wrapped server data, then pushes the result to
 * its view. The center and stars views take the JrData wrapper, while the others take unwrapped
 * data. The settings flow only logs out.
 */
package com.yh.jiran.module.user;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.model.entity.UserStarBean;

import io.reactivex.Observable;

import java.util.List;

public interface UserContract {

    interface UserCenterModel extends IModel {
        Observable<JrData<UserBean>> getUserData(String userId);
    }

    interface UserCenterView extends IView {
        void refreshUi(JrData<UserBean> data);

        void logout();
    }

    interface UserCenterPresenter extends IPresenter {
        void update(String userId);
    }

    interface UserHomeModel extends IModel {
        Observable<JrData<UserBean>> getUserData(String userId);
    }

    interface UserHomeView extends IView {
        /**
         * Takes the bare UserBean, so the presenter unwraps the model's JrData first.
         */
        void refreshUi(UserBean userBean);

        void logout();
    }

    interface UserHomePresenter extends IPresenter {
        void updateUser(String userId);
    }

    interface UserStarsModel extends IModel {
        Observable<JrData<UserStarBean>> getUserStars(String userId);
    }

    interface UserStarsView extends IView {
        void refreshStars(JrData<UserStarBean> beans);

        void toast(String msg);
    }

    interface UserStarsPresenter extends IPresenter {
        void updateUserStars(String userId);
    }

    interface UserMutualModel extends IModel {
        Observable<JrDatas<UserBean>> getMutualData(String userId, String type);
    }

    interface UserMutualView extends IView {
        /**
         * The model yields JrDatas, so the presenter extracts the list before calling this.
         */
        void refreshUi(List<UserBean> beans);
    }

    interface UserMutualPresenter extends IPresenter {
        void updateUserMutual(String userId, String type);
    }

    interface SettingModel extends IModel {
        Observable<CommonData> logout();
    }

    interface SettingPresenter extends IPresenter {
        void logout();
    }

    interface SettingView extends IView {
        void logout();
    }
}
