/*
 * Groups the model, view and presenter interfaces of three login screens: phone login with
 * binding, the profile step and the recommended stars. LoginPresenter's methods take no arguments,
 * while LoginView exposes the phone, the code and the public key as getters. In the same way,
 * RecPresenter.concernStars takes nothing, and RecView supplies the chosen stars through
 * getConcernedStars.
 */
package com.yh.jiran.module.login;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.login.model.entity.RecStarData;
import com.yh.jiran.module.login.model.entity.VersionBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Contract of the login steps: phone login and binding, the profile step and the recommended stars.
 */
public interface LoginContract {
    interface LoginModel extends IModel {
        Observable<JrDatas<VersionBean>> checkVersion(String version);
        Observable<JrData<String>> getLoginCode(String mobile);
        Observable<CommonData> getBindCode(String mobile);
        /**
         * Returns the raw response as a String rather than a typed entity, as RecModel.getRecStar
         * does too.
         */
        Observable<String> verifyCode(String mobile, String code, String publicKey);
        Observable<LoginData> bindPhone(String code, String mobile);
    }

    interface LoginView extends IView {
        String getPhone();
        String getVeriCode();
        String getPublicKey();
        void showSend();
        void login(LoginData data);
    }

    interface LoginPresenter extends IPresenter {
        void getLoginCode();
        void getBindCode();
        void login();
        void bindPhone();
    }

    interface InfoModel extends IModel {
        Observable<CommonData> checkInfo(String name, String img, String introduct);
        /**
         * The two overloads differ only by the image argument, so the profile can be checked with
         * or without an image.
         */
        Observable<CommonData> checkInfo(String name, String introduct);
        /**
         * Takes a File, while InfoPresenter.checkInfo is given an image path.
         */
        Observable<JrData<String>> uploadImage(File file);
    }

    interface InfoView extends IView {
        void showRepeat();
        void jump();
    }

    interface InfoPresenter extends IPresenter {
        void checkRepeat(String name);
        void checkInfo(String name, String imagePath);
    }

    interface RecModel extends IModel {
        Observable<String> getRecStar(int offset, int limit);
        Observable<CommonData> concernStars(String starId);
    }

    interface RecView extends IView {
        void refreshRecs(List<RecStarData.Data> recs);
        /**
         * A list of star ids, while RecModel.concernStars takes a single starId string.
         */
        List<String> getConcernedStars();
        void jump();
    }

    interface RecPresenter extends IPresenter {
        /**
         * Takes a page number and a page size, while RecModel.getRecStar takes an offset and a
         * limit.
         */
        void present(int pageNum, int pageSize);
        void concernStars();
    }
}
