/*
 * Implements the mining model by turning each call's string arguments into a request body with
 * BodyCreator.get, given as alternating names and values, and sending it through the mining
 * Retrofit API obtained from NetWorks. Each method just returns the API's Observable for the
 * caller to subscribe to. Several methods add fixed values the caller cannot choose, such as
 * relationType or type, and several share one endpoint while sending different keys.
 */
package com.yh.jiran.module.mining.model;

import android.text.TextUtils;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.mining.MiningContract;
import com.yh.jiran.module.mining.model.entity.MiningDetailBean;
import com.yh.jiran.module.mining.model.entity.MiningDetailInviteData;
import com.yh.jiran.module.mining.model.entity.MiningEditInviteData;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.mining.model.entity.MiningUserBean;
import com.yh.jiran.module.mining.model.entity.StarTokenData;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class MiningModelImpl implements MiningContract.MiningModel {
    @Override
    public Observable<JrData<MiningTaskBean>> getMiningTask(String startId) {
        // The startId argument goes out under the key starId, the same key the other methods use.
        return NetWorks.getMiningApi().miningTasks(BodyCreator.get("starId",
                startId));
    }

    @Override
    public Observable<JrDatas<ArticleData.ArticleBean>> getMiningEditArticleList(String condition, String limit,
                                                                     String offset, String queryType, String startId) {
        // relationType is fixed to "2" here and to "1" in the invite list, which otherwise sends
        // the same keys to the same taskListQuery endpoint.
        return NetWorks.getMiningApi().miningEditArticleList(BodyCreator.get("condition",condition,
                "limit" ,limit,
                "offset",offset,"queryType",queryType,
                "relationType","2",
               "starId", startId));
    }

    @Override
    public Observable<JrData<MiningEditInviteData>> getMiningEditInviteList(String condition, String limit, String offset, String queryType, String startId) {
        return NetWorks.getMiningApi().miningEditInviteList(BodyCreator.get("condition",condition,
                "limit" ,limit,
                "offset",offset,"queryType",queryType,
                "relationType","1",
                "starId", startId));
    }

    @Override
    public Observable<CommonData> editMiningTask(String isBatch, String startId, String status, String taskId, String taskType) {
        // TextUtils.isEmpty is true for both null and "", and either drops the isBatch key
        // entirely, making this request the same as updateSingleTask.
        if(TextUtils.isEmpty(isBatch)){
            return NetWorks.getMiningApi().taskEdit(BodyCreator.get("starId",
                    startId,"status",status,"taskId",taskId,"taskType",taskType
            ));
        }
        return NetWorks.getMiningApi().taskEdit(BodyCreator.get("isBatch",isBatch,
                "starId",
                startId,"status",status,"taskId",taskId,"taskType",taskType
                ));
    }

    @Override
    public Observable<CommonData> editMiningRole(String starId, String taskRule, String taskType) {
        // Same endpoint and same body as createMiningTask, so editing a rule is sent as a create
        // request.
        return NetWorks.getMiningApi().taskCreate(BodyCreator.get("starId",
                starId,"taskRule",taskRule,"taskType",taskType
                ));
    }

    @Override
    public Observable<CommonData> createMiningTask(String starId, String taskRule, String taskType) {
        return NetWorks.getMiningApi().taskCreate(BodyCreator.get("starId",
                starId,"taskRule",taskRule,"taskType",taskType
        ));
    }

    @Override
    public Observable<CommonData> updateSingleTask(String startId, String status, String taskId, String taskType) {
        // Same body as editMiningTask with an empty isBatch.
        return NetWorks.getMiningApi().taskEdit(BodyCreator.get("starId",
                startId,"status",status,"taskId",taskId,"taskType",taskType
        ));
    }

    @Override
    public Observable<CommonData> updateAllTask(String isBatch, String starId, String status, String taskType) {
        // Batch form of the update: isBatch is sent and taskId is left out, so the request names
        // no single task.
        return NetWorks.getMiningApi().taskEdit(BodyCreator.get("isBatch",isBatch,"starId",
             starId,"status",status,"taskType",taskType
        ));
    }

    @Override
    public Observable<MiningDetailInviteData> getInviteDetailList(String limit, String page, String name, String starId, String status) {
        // The three detail queries share task/taskList; this one fixes type to "3", the article
        // detail list fixes it to "1", and getMiningUserList lets the caller pass type.
        return NetWorks.getMiningApi().getInviteDetailList(BodyCreator.get("limit",limit,
               "page",page,"name",name,"starId",starId,"status",status,"type","3"
        ));
    }

    @Override
    public Observable<JrDatas<MiningDetailBean>> getArticleDetailList(String limit, String page, String name, String starId, String status) {
        return NetWorks.getMiningApi().getArticleDetailList(BodyCreator.get("limit",limit,
                "page",page,"name",name,"starId",starId,"status",status,"type","1"
        ));
    }

    @Override
    public Observable<JrDatas<MiningUserBean>> getMiningUserList(String limit, String page, String name, String starId, String relationId,String type) {
        // Among the taskList calls only this one sends relationId.
        return NetWorks.getMiningApi().getMiningUserList(BodyCreator.get("limit",limit,
                "page",page,"name",name,"starId",starId,
                "relationId",relationId,"type",type
        ));
    }

    @Override
    public Observable<JrData<StarTokenData>> getUserScore(String limit, String offset, String starId) {
        // Paged by offset like the edit lists, unlike the page-based detail lists.
        return NetWorks.getMiningApi().getUserScore(BodyCreator.get("limit",limit,
                "offset",offset, "starId",starId
        ));
    }
}
