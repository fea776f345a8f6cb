/*
 * Retrofit POST of a raw request body to api/test/test, with the answer emitted as a String
 * Observable.
 */
package com.yh.jiran.module.test.model.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TestPost {

    @POST("api/test/test")
    Observable<String> postTest(@Body RequestBody body);
}
