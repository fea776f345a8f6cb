/*
 * Retrofit service interface for the user module: each method POSTs to a path relative to the
 * Retrofit base URL and returns an RxJava Observable of the parsed reply. Every call except logout
 * sends a caller-built OkHttp RequestBody as the whole body, so each caller chooses the content
 * type and field names.
 */
package com.yh.jiran.module.user.model.api;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.module.user.model.entity.UserStarBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("user/updateUserInfo")
    Observable<CommonData> updateUserInfo(@Body RequestBody requestBody);

    @POST("user/userDetail")
    Observable<JrData<UserBean>> getUserDetail(@Body RequestBody requestBody);

    @POST("user/concernUserList")
    Observable<JrDatas<UserBean>> getMutualList(@Body RequestBody requestBody);

    @POST("user/attentionUser")
    Observable<CommonData> concernUser(@Body RequestBody requestBody);

    @POST("user/removeAttentionUser")
    Observable<CommonData> removeConcernUser(@Body RequestBody requestBody);

    @POST("user/personalStar")
    Observable<JrData<UserStarBean>> getUserStars(@Body RequestBody requestBody);

    /**
     * Sends no body at all, and its path lacks the user/ prefix the other endpoints share.
     */
    @POST("logout")
    Observable<CommonData> logout();

}
