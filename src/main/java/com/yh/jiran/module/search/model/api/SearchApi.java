package com.yh.jiran.module.search.model.api;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 搜索接口定义
 */
public interface SearchApi {

    /**
     * 全局动态搜索
     * @param body 请求输入对象
     * @return 动态列表
     */
    @POST("search")
    Observable<JrDatas<DynamicBean>> globalDynamicSearch(@Body RequestBody body);

    /**
     * 全局星声产地搜索
     */
    @POST("search")
    Observable<SearchStarData> globalStarSearch(@Body RequestBody body);

    /**
     * 全局用户搜索
     */
    @POST("search")
    Observable<JrDatas<UserBean>> globalUserSearch(@Body RequestBody body);
}
