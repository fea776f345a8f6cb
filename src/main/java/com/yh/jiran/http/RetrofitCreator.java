/*
 * Builds two shared Retrofit instances for BASE_URL, both with scalar and Gson converters and an
 * RxJava2 call adapter so that service methods can return Observables. get() hands out the one
 * backed by a plain OkHttpClient. withHeader() hands out the one whose OkHttpClient runs an
 * interceptor that adds userId, signature and random headers to every request. Each instance sits
 * in a nested holder class, so it is built when the JVM first initializes that holder.
 */
package com.yh.jiran.http;

import com.yh.jiran.encrypt.AES;
import com.yh.jiran.encrypt.Base64;
import com.yh.jiran.encrypt.RSAEncrypt;
import com.yh.jiran.greendao.manager.AccountManager;
import com.yh.jiran.module.login.model.entity.Account;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 「Retrofit 相关类的创建」
 *
 */
public final class RetrofitCreator {

    /**
     * The backend's address: the setting "jiran.api.baseUrl" (a system property), else the app's own.
     */
    static final String BASE_URL = System.getProperty("jiran.api.baseUrl", "https://app.example/app-api/api/v3/");

    /**
     * 「无 header」
     */
    public static Retrofit get() {
        // Touching RetrofitHolder initializes both of its static fields, so both Retrofit
        // instances and both OkHttp clients get built on the first call to either getter.
        return RetrofitHolder.RETROFIT_CLIENT;
    }

    /**
     * 「有 header」-- 带 userId、signature、random
     */
    public static Retrofit withHeader() {
        return RetrofitHolder.RETROFIT_HEADER_CLIENT;
    }


    //--------------------------------Retrofit
    private static final class RetrofitHolder {
        /**
         * Retrofit tries converters in the order they are added, so the scalars converter is given
         * String and primitive bodies before Gson sees them.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpHolder.OK_HTTP_CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        private static final Retrofit RETROFIT_HEADER_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpHeaderHolder.OK_HTTP_HEADER_CLIENT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    //--------------------------------OkHttp
    private static final class OkHttpHolder {
        /**
         * Connect timeout in seconds; read and write timeouts keep the OkHttp defaults.
         */
        private static final int TIME_OUT = 30;

        private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    private static final class OkHttpHeaderHolder {
        private static final int TIME_OUT = 30;

        /**
         * The builder is mutated by addInterceptor(); it must be declared above
         * OK_HTTP_HEADER_CLIENT because static fields initialize in textual order, and would be
         * null there otherwise.
         */
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();

        private static final OkHttpClient OK_HTTP_HEADER_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();


        private static OkHttpClient.Builder addInterceptor() {

            // Runs on every request made through this client and rebuilds the request with the
            // three extra headers.
            BUILDER.addInterceptor(chain -> {
                Request original = chain.request();

                // Nonce is "000" followed by the current time in milliseconds; signature and
                // random are both derived from this same value.
                String nonceStr = "000" + String.valueOf(System.currentTimeMillis());
                Request.Builder builder = original.newBuilder();
                // userId and both derived headers read AccountManager's current account each time
                // a request is sent.
                Request request = builder
                        .addHeader("userId", AccountManager.getInstance().current().getUserId())
                        .addHeader("signature", getParameter("signature", nonceStr))
                        .addHeader("random", getParameter("random", nonceStr))
                        .method(original.method(), original.body())
                        .build();
                // Sends the rebuilt request in place of the original and returns whatever response
                // the rest of the chain produces.
                return chain.proceed(request);
            });

            return BUILDER;
        }

        /**
         * Chooses the encoding by key: "random" RSA-encrypts the nonce bytes (platform default
         * charset) with the account's public key and Base64-encodes the result; any other key
         * AES-encrypts the nonce keyed by the account token and returns hex.
         */
        private static String getParameter(String key, String timeStr) {
            final Account account = AccountManager.getInstance().current();
            // Stays empty if the RSA branch throws, so the random header is then sent as an empty
            // string.
            String result = "";
            if ("random".equals(key)) {
                try {
                    result = Base64.encode(RSAEncrypt.encrypt(RSAEncrypt.getPublicKey(account.getPublicKey()), timeStr.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Reached for "signature", the only other key the interceptor passes.
                result = AES.encryptHex(account.getToken(), timeStr);
            }
            return result;
        }
    }
}
