/*
 * Retrofit GET of the relative path today, returning the body as a String.
 */
package com.yh.jiran.module.test.model.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GankService {

    @GET("today")
    Call<String> getGank();
}
