/*
 * Retrofit declarations for the login endpoints. Each is a POST that takes a prebuilt RequestBody,
 * so callers choose the field names and encoding, and each reply arrives as an Observable typed
 * per endpoint.
 */
package com.yh.jiran.module.login.model.api;

import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.login.model.entity.LoginData;
import com.yh.jiran.module.login.model.entity.VersionBean;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("registerAndLogin")
    Observable<JrData<String>> getVeriCode(@Body RequestBody body);

    /**
     * Declared as Observable<String>, so the caller gets the reply without an entity type and must
     * decode it itself.
     */
    @POST("login")
    Observable<String>  verifyCode(@Body RequestBody body);

    @POST("checkVersion")
    Observable<JrDatas<VersionBean>> checkVersion(@Body RequestBody body);

    @POST("changUserPhone")
    Observable<LoginData> bindPhone(@Body RequestBody body);

    @POST("code")
    Observable<CommonData> getBindCode(@Body RequestBody body);


    @POST("changUserWx")
    Observable<LoginData> bindWx(@Body RequestBody body);

    @POST("wxRegisterAndLogin")
    Observable<LoginData> wxLogin(@Body RequestBody body);
}
