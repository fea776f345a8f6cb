/*
 * Creates each Retrofit service proxy the first time it is asked for, stores it in a static field
 * of its own, and hands back that same instance on every later call. Each getter checks its field
 * for null, builds the proxy from one of RetrofitCreator's two shared Retrofit instances, stores
 * it and returns it. Only getLoginApi uses the plain instance from RetrofitCreator.get(). Every
 * other getter, getLoginApiWithHeader included, uses withHeader(), whose requests carry userId,
 * signature and random headers built from the current account. Getters can be called in any order,
 * and no field is ever reset once it is set.
 */
package com.yh.jiran.http;

import com.yh.jiran.module.dynamic.model.api.DynamicApi;
import com.yh.jiran.module.login.model.api.ImageApi;
import com.yh.jiran.module.login.model.api.LoginApi;
import com.yh.jiran.module.message.model.api.MessageApi;
import com.yh.jiran.module.mining.model.entity.MiningApi;
import com.yh.jiran.module.search.model.api.SearchApi;
import com.yh.jiran.module.star.model.api.StarApi;
import com.yh.jiran.module.star.model.api.StarGroupApi;
import com.yh.jiran.module.star.model.api.StarRoleApi;
import com.yh.jiran.module.user.model.api.UserApi;

/**
 * 「用于存储全部的 api」
 *
 */
public class NetWorks {

    /**
     * Proxy built on the header-less Retrofit, kept apart from sLoginApiWithHeader even though
     * both implement LoginApi.
     */
    private static LoginApi sLoginApi = null;

    /**
     * Same LoginApi interface as sLoginApi, but its calls go through the header-adding client, so
     * the two proxies send different headers.
     */
    private static LoginApi sLoginApiWithHeader = null;

    private static ImageApi sImageApi = null;

    private static UserApi sUserApi = null;

    private static StarApi sStarApi = null;

    private static DynamicApi sDynamicApi = null;

    private static SearchApi sSearchApi = null;

    private static MessageApi sMessageApi = null;

    private static StarRoleApi sStarRoleApi = null;

    private static StarGroupApi sStarGroupApi = null;

    private static MiningApi sMiningApi = null;

    /**
     * 「获取用户登录/注册所需的 API」
     */
    public static LoginApi getLoginApi() {
        if (null == sLoginApi) {
            // The client behind get() has no interceptor, so these calls never read AccountManager
            // and carry no userId, signature or random headers.
            sLoginApi = RetrofitCreator.get().create(LoginApi.class);
        }
        return sLoginApi;
    }

    public static LoginApi getLoginApiWithHeader() {
        if (null == sLoginApiWithHeader) {
            // Each request through this proxy reads the current account in the interceptor to fill
            // userId, signature and random.
            sLoginApiWithHeader = RetrofitCreator.withHeader().create(LoginApi.class);
        }
        return sLoginApiWithHeader;
    }

    /**
     * 「获取图片操作所需的 API」
     */
    public static ImageApi getImageApi() {
        if (null == sImageApi) {
            // From here down every getter follows the same null-check, create and store pattern on
            // the header-adding Retrofit.
            sImageApi = RetrofitCreator.withHeader().create(ImageApi.class);
        }
        return sImageApi;
    }

    /**
     * 「获取用户管理所需的 API」
     */
    public static UserApi getUserApi() {
        if (null == sUserApi) {
            sUserApi = RetrofitCreator.withHeader().create(UserApi.class);
        }
        return sUserApi;
    }

    /**
     * 「获取 Star 操作所需的 API」
     */
    public static StarApi getStarApi() {
        if (null == sStarApi) {
            sStarApi = RetrofitCreator.withHeader().create(StarApi.class);
        }
        return sStarApi;
    }

    /**
     * 「获取 Dynamic 操作所需的 API」
     */
    public static DynamicApi getDynamicApi() {
        if (null == sDynamicApi) {
            sDynamicApi = RetrofitCreator.withHeader().create(DynamicApi.class);
        }
        return sDynamicApi;
    }

    /**
     * 「获取 Search 操作所需的 API」
     */
    public static SearchApi getSearchApi() {
        if (null == sSearchApi) {
            sSearchApi = RetrofitCreator.withHeader().create(SearchApi.class);
        }
        return sSearchApi;
    }

    /**
     * 「获取消息相关操作所需的 API」
     */
    public static MessageApi getMessageApi() {
        if (null == sMessageApi) {
            sMessageApi = RetrofitCreator.withHeader().create(MessageApi.class);
        }
        return sMessageApi;
    }

    /**
     * 「获取 Star 角色操作所需的 API」
     */
    public static StarRoleApi getStarRoleApi() {
        if (null == sStarRoleApi) {
            sStarRoleApi = RetrofitCreator.withHeader().create(StarRoleApi.class);
        }
        return sStarRoleApi;
    }

    /**
     * 「获取 Star 群组操作所需的 API」
     */
    public static StarGroupApi getStarGroupApi() {
        if (null == sStarGroupApi) {
            sStarGroupApi = RetrofitCreator.withHeader().create(StarGroupApi.class);
        }
        return sStarGroupApi;
    }

    /**
     * 「获取 MiningApi 的 API」
     */
    public static MiningApi getMiningApi() {
        if (null == sMiningApi) {
            sMiningApi = RetrofitCreator.withHeader().create(MiningApi.class);
        }
        return sMiningApi;
    }
}
