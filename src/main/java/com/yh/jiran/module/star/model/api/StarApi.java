/*
 * Declares the Retrofit endpoints for stars: creating, reading and editing a star, joining and
 * leaving one or many, mute and member management, push settings, the discovery list, dynamics,
 * articles and the helper star. Every method is a POST, and all but getHelpStar send a RequestBody
 * that the caller builds. Each returns an RxJava Observable of the parsed reply, and Retrofit
 * supplies the implementation at runtime. Most replies come in JrData or CommonData wrappers,
 * while getRecStar yields the raw body as a String for the caller to interpret. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package com.yh.jiran.module.star.model.api;

import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.home.model.entity.DiscoverStar;
import com.yh.jiran.module.home.model.entity.DynamicsData;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.star.model.entity.MuteTypeBean;
import com.yh.jiran.module.star.model.entity.StarBean;
import com.yh.jiran.module.star.model.entity.StarCreateBean;
import com.yh.jiran.module.star.model.entity.StarSelectData;
import com.yh.jiran.module.star.model.entity.StarUserBean;
import com.yh.jiran.module.star.model.entity.StarUsersData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StarApi {
    // 创建星球
    @POST("addStar")
    Observable<JrData<StarCreateBean>> createStar(@Body RequestBody body);

    // 获取推荐星球列表
    @POST("star/guideStar")
    Observable<String> getRecStar(@Body RequestBody body);

    // 获取我的星球列表
    @POST("selectStar")
    Observable<StarSelectData> getMyStars(@Body RequestBody body);

    // 获取星球信息
    @POST("star/starData")
    Observable<JrData<StarBean>> getStarInfo(@Body RequestBody body);

    // 星球主页获取
    @POST("star/starPageDetail")
    Observable<JrData<StarBean>> getStarHome(@Body RequestBody body);

    // 星球禁言-禁言
    @POST("star/bannedSpeak")
    Observable<CommonData> mute(@Body RequestBody body);
    // 星球禁言-解除禁言
    @POST("star/renewNormal")
    Observable<CommonData> relieveMute(@Body RequestBody body);

    // 星球禁言列表
    @POST("star/starForbidden")
    Observable<JrData<StarUserBean>> getStarMutes(@Body RequestBody body);
    // 获取星球成员列表
    @POST("star/starMembers")
    Observable<JrData<StarUsersData>> getStarMembers(@Body RequestBody body);

    // 移除星客
    @POST("star/removeGuest")
    Observable<CommonData> removeGuest(@Body RequestBody body);

    // 加入星球
    @POST("star/attentionStar")
    Observable<CommonData> joinStar(@Body RequestBody body);

    // 批量加入星球
    @POST("star/attentionStars")
    Observable<CommonData> joinStars(@Body RequestBody body);

    // 删除星球/退出星球
    @POST("star/removeAttentionStar")
    Observable<CommonData> escStar(@Body RequestBody body);

    // 编辑星球
    @POST("star/updateStar")
    Observable<CommonData> editStar(@Body RequestBody body);

    // 推送设置
    @POST("user/push")
    Observable<CommonData> setPush(@Body RequestBody body);

    // -----------------------------发现
    // 获取发现页星球列表
    @POST("homeStarDiscovery")
    Observable<DiscoverStar> getHotStars(@Body RequestBody body);

    // -----------------------------动态
    // 获取动态列表
    @POST("dynamic/dynamicList")
    Observable<DynamicsData> getDynamics(@Body RequestBody body);
    // 获取禁言类型列表
    @POST("dynamic/banType")
    Observable<JrData<MuteTypeBean>> getMuteType(@Body RequestBody body);


    // --------------------------------星球文章
    // 获取文章列表
    @POST("essay/simpleEssayList")
    Observable<JrData<ArticleData>> getStarArticles(@Body RequestBody body);

    // --------------------------------星球动态 - tab
    // 星球首页-指定星球首页动态
    @Deprecated
    @POST("star/starPageDynamic")
    Observable<JrDatas<DynamicBean>> getStarDynamics(@Body RequestBody body);


    // -------------------------------创建星球时的小助手星球
    @POST("helpStar")
    Observable<JrData<StarBean>> getHelpStar();
}
