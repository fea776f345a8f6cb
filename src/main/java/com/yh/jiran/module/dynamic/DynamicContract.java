/*
 * Declares the model-view-presenter contracts for the dynamic screens. Each Model returns RxJava
 * Observables of server responses, each Presenter is what a view calls, and each View receives
 * results from a presenter. There are three groups: the dynamic lists and search, a single
 * dynamic's detail, and publishing a new dynamic. The publishing view supplies the image files
 * itself, while the post fields are passed to the presenter.
 */
package com.yh.jiran.module.dynamic;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.home.model.entity.DiscoverDynamicsData;
import com.yh.jiran.module.home.model.entity.DynamicsData;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.StarDynamicData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

public interface DynamicContract {


    interface Model extends IModel {


        //获取动态列表
        Observable<DynamicsData> getDynamicData(String type, int offset, int pageSize);

        //获取置顶动态
        Observable<JrData<DynamicBean>> getTopDynamic();

        //搜索动态
        Observable<JrDatas<DynamicBean>> getGlobalDynamics(String keyword,int limit, int offset);

        //获取发现下动态
        Observable<DiscoverDynamicsData> getInDiscoverTab(String limit, String page);

        //获取动态tab下的动态列表
        Observable<JrDatas<DynamicBean>> getInDynamicTab(String type, int offset, int pageSize);

        //获取用户普通动态列表
        Observable<JrDatas<DynamicBean>> getInUserNormal(String userId, int offset, int pageSize);

        //获取用户收藏的动态列表
        Observable<JrDatas<DynamicBean>> getInUserCollect(String userId, int offset, int pageSize);

        //获取IP主页动态
        Observable<JrData<StarDynamicData>>
        getInStarHome(String starId, String dynamicClassify, String betweenDate, int offset, int limit);
    }

    interface View extends IView {
        /**
         * The refresh flag here has the same name and type as the refresh argument each list
         * Presenter method takes.
         */
        void refreshUi(boolean refresh, List<DynamicBean> dynamics);

        /**
         * loadingMoreComplete and loadingMoreError report the outcome of a further page,
         * separately from refreshUi.
         */
        void loadingMoreComplete();

        void loadingMoreError();

        void showNone();

        void hideNone();

        void hideLoading(String errMsg);

        void logout();
    }

    /**
     * Each update method takes the same paging arguments as its matching Model query, plus a
     * refresh flag. The exception is globalDynamicSearch, which lists offset before pageSize,
     * while getGlobalDynamics takes limit before offset. Arguments must therefore be reordered
     * between the two.
     */
    interface Presenter extends IPresenter {
        void updateInDynamicTab(boolean refresh, String type, int offset, int pageSize);

        /**
         * The Discover tab is paged by limit and page number as strings. The other lists use an
         * integer offset and page size.
         */
        void updateInDiscoverTab(boolean refresh, String limit, String page);

        void updateInUserNormal(boolean refresh, String userId, int offset, int pageSize);

        void updateInUserCollect(boolean refresh, String userId, int offset, int pageSize);

        void updateInStarHome(boolean refresh, String starId, String dynamicClassify, String betweenDate, int offset, int limit);

        //搜索动态
        void globalDynamicSearch(boolean refresh, String keyword,int offset, int pageSize);
    }


    //动态详情
    interface DynamicDetailModel extends IModel {
        /**
         * Fetches one dynamic by its id.
         */
        Observable<JrData<DynamicDetailBean>> getDynamicDetail(String id);
    }

    interface DynamicDetailView extends IView {
        void refreshDynamicDetail(DynamicDetailBean bean, boolean full);
    }

    interface DynamicDetailPresenter extends IPresenter {
        void updateDynamicDetail(String id, boolean full);
    }


    //发布动态
    interface TweetView extends IView {

        /**
         * tweet takes no file argument, so the presenter must get the images to upload from the
         * view through this method.
         */
        List<File> getImgs();

        void back(boolean success);
    }

    interface TweetPresenter extends IPresenter {

        /**
         * Every post field is a String, including isPublic, and the pictures are a single
         * dynamicPicture string.
         */
        void tweet(String mentionStars,String dynamicContent,
                   String dynamicType,String dynamicPicture,
                   String isPublic,String mentionTopic,
                   String mentionTopicName,String location,
                   String videoCover);

    }

    interface TweetModel extends IModel {

        Observable<CommonData> tweetDynamic(RequestBody body);

        /**
         * The upload takes the whole list of files and answers with one String in JrData.
         */
        Observable<JrData<String>> uploadImgs(List<File> imgs);

    }






}
