/*
 * Groups the mining module's MVP parts: a view that receives refreshed data as strings, a model
 * whose methods each return an RxJava Observable for one remote call, and a presenter for the edit
 * screen. Every model parameter is a String, including paging values such as limit, offset and
 * page, so callers format numbers before calling. MiningModelImpl supplies the model by packing
 * these arguments into request bodies.
 */
package com.yh.jiran.module.mining;

import com.yh.jiran.base.mvp.contract.IModel;
import com.yh.jiran.base.mvp.contract.IPresenter;
import com.yh.jiran.base.mvp.contract.IView;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.mining.model.entity.MiningDetailBean;
import com.yh.jiran.module.mining.model.entity.MiningDetailInviteData;
import com.yh.jiran.module.mining.model.entity.MiningEditInviteData;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;
import com.yh.jiran.module.mining.model.entity.MiningUserBean;
import com.yh.jiran.module.mining.model.entity.StarTokenData;
import com.yh.jiran.module.star.model.entity.ArticleData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;

import io.reactivex.Observable;

public interface MiningContract {
    /**
     * Both callbacks take their payload as a String, so the view itself must parse or display
     * whatever text it is given.
     */
    interface MiningEditView extends IView {
        void refreshUi(String data);
        void refreshList(String data);
    }

    interface MiningModel extends IModel {
        /**
         * The parameter is spelled startId, but MiningModelImpl sends it under the starId key.
         */
        Observable<JrData<MiningTaskBean>> getMiningTask(String startId);

        /**
         * The article and invite edit lists take the same arguments; the implementation adds a
         * fixed relationType to tell the two queries apart, and their results come back in
         * different wrapper types.
         */
        Observable<JrDatas<ArticleData.ArticleBean>> getMiningEditArticleList(String condition, String limit,
                                         String offset,
                                         String queryType,
                                         String startId);

        Observable <JrData<MiningEditInviteData>> getMiningEditInviteList(String condition, String limit,
                                                                  String offset,
                                                                  String queryType,
                                                                  String startId);

        /**
         * isBatch may be empty or null, in which case MiningModelImpl leaves the key out of the
         * request instead of sending it.
         */
        Observable<CommonData> editMiningTask(String isBatch,
                       String startId,
                       String status,
                       String taskId,String taskType);

        /**
         * editMiningRole and createMiningTask build identical requests to the same endpoint in
         * MiningModelImpl.
         */
        Observable<CommonData> editMiningRole(String starId,String taskRule,String taskType);

        Observable<CommonData> createMiningTask(String starId,String taskRule,String taskType);

        /**
         * updateSingleTask names one taskId, while updateAllTask sends isBatch and no taskId.
         */
        Observable<CommonData> updateSingleTask(String startId,String status,String taskId,String taskType);

        Observable<CommonData> updateAllTask(String isBatch, String starId,String status,String taskType);

        /**
         * These detail lists page with page rather than offset, and the invite detail result is a
         * MiningDetailInviteData rather than a JrData or JrDatas wrapper.
         */
        Observable <MiningDetailInviteData> getInviteDetailList(String limit, String page,
                                      String name,
                                      String starId, String status);

        Observable<JrDatas<MiningDetailBean>> getArticleDetailList(String limit, String page,
                                                                   String name,
                                                                   String starId,
                                                                   String status);

        /**
         * relationId and type are passed through as given, whereas the two detail lists above have
         * their type fixed by the implementation.
         */
        Observable<JrDatas<MiningUserBean>> getMiningUserList(String limit, String page,
                                                                   String name,
                                                                   String starId,
                                                                   String relationId,
                                                                   String type);

        Observable <JrData<StarTokenData>> getUserScore(String limit, String offset, String starId);
    }

    /**
     * Presenter methods return void, so any result has to reach the screen through a callback
     * rather than a return value.
     */
    interface MiningEditPresenter extends IPresenter {
        void getDetail(String starId);
        void getList(String condition, String limit, String offset);

        void editMiningRole(String starId,String taskRule,String taskType);

        void deleteElement(String startId,String status,String taskId);
    }
}
