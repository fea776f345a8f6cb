/*
 * Serves the dynamic-list queries by forwarding each call to an API obtained from NetWorks. Most
 * calls build a request body of key-value pairs with BodyCreator.get, while getTopDynamic takes no
 * arguments. getDynamicData goes to the star API and getGlobalDynamics to the search API; every
 * other method uses the dynamic API. Results come back as the API's Observables with no
 * transformation.
 */
package com.yh.jiran.module.dynamic.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.home.model.entity.DiscoverDynamicsData;
import com.yh.jiran.module.home.model.entity.DynamicsData;
import com.yh.jiran.module.star.model.entity.StarDynamicData;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class DynamicsModel implements DynamicContract.Model {

    @Override
    public Observable<DynamicsData> getDynamicData(String type, int offset, int pageSize) {
        // The caller's pageSize is sent under the key limit. For example, offset 20 and pageSize
        // 10 give the pairs offset 20 and limit 10.
        return NetWorks.getStarApi().getDynamics(BodyCreator.get("type", type, "offset", offset, "limit", pageSize));
    }

    @Override
    public Observable<JrData<DynamicBean>> getTopDynamic() {
        return NetWorks.getDynamicApi().getTopDynamic();
    }

    @Override
    public Observable<JrDatas<DynamicBean>> getGlobalDynamics(String keyword,int limit, int offset) {
        // dataType and searchType are fixed for every call, so only keyword, limit and offset vary
        // between searches.
        return NetWorks.getSearchApi().globalDynamicSearch(BodyCreator.get("dataType", "",
                "keyWord", keyword, "limit",limit,"offset", offset,"searchType", "1"));
    }

    @Override
    public Observable<DiscoverDynamicsData> getInDiscoverTab(String limit, String page) {
        // limit and page are passed on as the strings the caller gave.
        return NetWorks.getDynamicApi().getInDiscoverTab(BodyCreator.get("limit", limit, "page", page));
    }

    @Override
    public Observable<JrDatas<DynamicBean>> getInDynamicTab(String type, int offset, int pageSize) {
        return NetWorks.getDynamicApi().getInDynamicTab(BodyCreator.get("type", type, "offset", offset, "limit", pageSize));
    }

    @Override
    public Observable<JrDatas<DynamicBean>> getInUserNormal(String userId, int offset, int pageSize) {
        // The user being viewed is sent as lookUserId, and pageSize again goes under limit.
        return NetWorks.getDynamicApi().getInUserNormal(BodyCreator.get("lookUserId", userId, "offset", offset, "limit", pageSize));
    }

    @Override
    public Observable<JrDatas<DynamicBean>> getInUserCollect(String userId, int offset, int pageSize) {
        return NetWorks.getDynamicApi().getInUserCollect(BodyCreator.get("lookUserId", userId, "offset", offset, "limit", pageSize));
    }

    @Override
    public Observable<JrData<StarDynamicData>> getInStarHome(String starId, String dynamicClassify, String betweenDate, int offset, int limit) {
        // The parameter is already named limit here, so it maps to the limit key directly.
        return NetWorks.getDynamicApi().getInStarHome(BodyCreator.get("starId", starId, "dynamicClassify", dynamicClassify, "offset", offset, "limit", limit));
    }
}
