/*
 * Retrofit GET that uses the type argument as its path, emitting a String.
 */
package com.yh.jiran.http.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Bing 图片接口
 */

public interface BingApi {

    @GET("{type}")
    Observable<String> getPic(@Path("type") String type);
}
