/*
 * Retrofit GET that fills page size and page number into a fixed data path, emitting a parsed
 * GankBeautyResult.
 */
package com.yh.jiran.http.api;

import com.yh.jiran.module.test.model.entity.GankBeautyResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Gank.io 平台接口
 */

public interface GankApi {

    @GET("data/福利/{number}/{page}")
    Observable<GankBeautyResult> getBeauties(@Path("number") int number, @Path("page") int page);
}
