/*
 * Declares the Retrofit endpoints the mining model calls; every one is a POST whose whole input is
 * the request body, and each returns an RxJava Observable of the parsed response. Some paths are
 * shared by several methods that differ only in the type the response is read into, so the method
 * chosen decides the expected response shape, not the path.
 */
package com.yh.jiran.module.mining.model.entity;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MiningApi {
    @POST("task/taskManagementList")
    Observable<JrData<MiningTaskBean>> miningTasks(@Body RequestBody requestBody);

    @POST("task/taskListQuery")
    Observable<JrDatas<ArticleData.ArticleBean>> miningEditArticleList(@Body RequestBody requestBody);

    /**
     * Same path as miningEditArticleList but read as a single JrData instead of a JrDatas wrapper.
     */
    @POST("task/taskListQuery")
    Observable<JrData<MiningEditInviteData>> miningEditInviteList(@Body RequestBody requestBody);

    @POST("task/update")
    Observable<CommonData> taskEdit(@Body RequestBody requestBody);

    @POST("task/creat")
    Observable<CommonData> taskCreate(@Body RequestBody requestBody);

    @POST("task/taskList")
    Observable<MiningDetailInviteData> getInviteDetailList(@Body RequestBody requestBody);

    @POST("task/taskList")
    Observable<JrDatas<MiningDetailBean>> getArticleDetailList(@Body RequestBody requestBody);

    @POST("task/taskList")
    Observable<JrDatas<MiningUserBean>> getMiningUserList(@Body RequestBody requestBody);

    @POST("task/UserIntegralQuery")
    Observable<JrData<StarTokenData>> getUserScore(@Body RequestBody requestBody);
}
