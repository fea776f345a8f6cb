/*
 * Declares, for Retrofit, the POST endpoints behind posts and comments: publishing a post,
 * uploading its images, acting on a single post or comment, star notices, and the paged lists for
 * several screens. Each method returns an RxJava Observable, so the HTTP call runs only when a
 * caller subscribes, and its result arrives as one emission or as an error. Responses come in
 * different wrappers: CommonData for plain actions, JrData<T> for one payload, JrDatas<T> for
 * lists, and DiscoverDynamicsData for the discover list. Presenters read their code, msg and data
 * fields.
 */
package com.yh.jiran.module.dynamic.model.api;

import com.yh.jiran.module.dynamic.model.entity.CommentBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.home.model.entity.DiscoverDynamicsData;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.star.model.entity.StarDynamicData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DynamicApi {
    /**
     * 添加动态
     *
     * @param body 参数
     */
    @POST("dynamic/add")
    Observable<CommonData> tweet(@Body RequestBody body);

    /**
     * 上传图片
     *
     * @param imgs 图片文件
     */
    @Multipart
    @POST("upload/files")
    Observable<JrData<String>> uploadFiles(@Part List<MultipartBody.Part> imgs);

    /**
     * 置顶动态(明星版块内)
     *
     * @param body json
     */
    @POST("dynamic/setTopDynamic")
    Observable<CommonData> topDynamicInStar(@Body RequestBody body);

    /**
     * 删除动态
     *
     * @param dynamicId 参数
     */
    @POST("dynamic/delete")
    Observable<CommonData> deleteDynamic(@Query("dynamicId") String dynamicId);

    /**
     * 查询置顶动态
     */
    @POST("dynamic/getTop")
    Observable<JrData<DynamicBean>> getTopDynamic();

    /**
     * 收藏
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/collection")
    Observable<CommonData> collectDynamic(@Query("dynamicId") String dynamicId);

    /**
     * 取消收藏
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/removeCollection")
    Observable<CommonData> removeCollectDynamic(@Query("dynamicId") String dynamicId);

    /**
     * 点赞动态
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/praise")
    Observable<CommonData> likeDynamic(@Query("dynamicId") String dynamicId);

    /**
     * 详细动态
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/detail")
    Observable<JrData<DynamicDetailBean>> getDynamicDetail(@Query("dynamicId") String dynamicId);

    /**
     * 置精
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/putEssence")
    Observable<CommonData> putElite(@Query("dynamicId") String dynamicId);

    /**
     * 取消置精
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/removeEssence")
    Observable<CommonData> removeElite(@Query("dynamicId") String dynamicId);

    /**
     * 转发
     *
     * @param dynamicId 动态id
     */
    @POST("dynamic/share")
    Observable<CommonData> addShare(@Query("dynamicId") String dynamicId);

    /**
     * 评论动态
     *
     * @param body json
     */
    @POST("comment/add")
    Observable<JrData<String>> addComment(@Body RequestBody body);

    /**
     * 通知明星
     *
     * @param body json
     */
    @POST("dynamic/addNotice")
    Observable<JrData<String>> tweetStarNotice(@Body RequestBody body);

    /**
     * 催促明星
     *
     * @param body json
     */
    @POST("dynamic/pushNotice")
    Observable<CommonData> pushStarNotice(@Body RequestBody body);

    /**
     * 评论列表
     */
    @POST("comment/commentList")
    Observable<JrData<List<CommentBean>>> commentList(@Body RequestBody body);

    /**
     * "精彩发现"界面, 动态列表
     */
    @POST("homeDynamicsDiscovery")
    Observable<DiscoverDynamicsData> getInDiscoverTab(@Body RequestBody body);

    /**
     * 明星模块的动态列表
     */
    @POST("star/starPageDynamic")
    Observable<JrData<StarDynamicData>> getInStarHome(@Body RequestBody body);

    /**
     * 动态模块的动态列表
     */
    @POST("dynamic/dynamicList")
    Observable<JrDatas<DynamicBean>> getInDynamicTab(@Body RequestBody body);

    /**
     * 个人主页动态列表
     */
    @POST("user/personalDynamic")
    Observable<JrDatas<DynamicBean>> getInUserNormal(@Body RequestBody body);

    /**
     * 个人主页收藏列表
     */
    @POST("user/personalCollection")
    Observable<JrDatas<DynamicBean>> getInUserCollect(@Body RequestBody body);

    /**
     * 删除评论
     *
     * @param commentId 评论id
     */
    @POST("comment/delete")
    Observable<CommonData> deleteComment(@Query("commentId") String commentId);

    /**
     * 点赞评论
     *
     * @param commentId 评论id
     */
    @POST("comment/praise")
    Observable<CommonData> likeComment(@Query("commentId") String commentId);

    /**
     * 远程动态搜索
     */
    @POST("search")
    Observable<JrDatas<DynamicBean>> globalDynamicSearch(@Body RequestBody body);
}
