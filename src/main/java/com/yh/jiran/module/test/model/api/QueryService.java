/*
 * Retrofit GET to a caller-supplied URL, with each map entry added as a query parameter and the
 * raw body returned.
 */
package com.yh.jiran.module.test.model.api;

import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface QueryService {

    @GET
    Call<ResponseBody> queryInfo(@Url String url, @QueryMap WeakHashMap<String, Object> params);
}
