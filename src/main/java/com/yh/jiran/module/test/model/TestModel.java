/*
 * Builds Retrofit clients for the test screens. getData posts the request body to the courier
 * service and yields the reply as text. Each base URL comes from a system property and falls back
 * to the default in the call.
 */
package com.yh.jiran.module.test.model;

import com.yh.jiran.module.test.TestContract;
import com.yh.jiran.module.test.model.api.TestPost;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The test screens' public services. Their addresses are settings (system properties
 * "jiran.gank.baseUrl", "jiran.bing.baseUrl", "jiran.courier.baseUrl"), else the services' own.
 */
public class TestModel implements TestContract.Model {

    public static String gankUrl() {
        return System.getProperty("jiran.gank.baseUrl", "https://gank.io/api/");
    }

    public static String bingUrl() {
        return System.getProperty("jiran.bing.baseUrl", "https://cn.bing.com/");
    }

    public static String courierUrl() {
        return System.getProperty("jiran.courier.baseUrl", "https://www.kuaidi100.com/");
    }

    /**
     * A new Retrofit is built on each call. Scalars is added before Gson, so a String return type
     * is passed through as raw text instead of being parsed as JSON. The RxJava 2 adapter lets the
     * interface return Observables. Retrofit rejects a base URL whose path lacks a trailing "/",
     * so a property value must keep it.
     */
    public static <T> T create(String baseUrl, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

    @Override
    public Observable<String> getData(RequestBody params) {
        // Only the courier address is used for this request.
        return create(courierUrl(), TestPost.class).postTest(params);
    }
}
