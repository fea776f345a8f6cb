/*
 * Builds a POST body for each search kind and sends it through the search API's single "search"
 * endpoint. All three methods send the same five fields: dataType, keyWord, limit, offset and
 * searchType. They differ only in the searchType value ("1" dynamics, "2" stars, "3" users) and in
 * whether dataType is filled. No schedulers are applied here; the presenter chooses the threads.
 */
package com.yh.jiran.module.search.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.model.entity.DynamicBean;
import com.yh.jiran.module.search.SearchContract;
import com.yh.jiran.module.search.model.entity.SearchStarData;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SearchModel implements SearchContract.Model{

    @Override
    public Observable<JrDatas<DynamicBean>> getGlobalDynamics(String keyWord, int pageSize, int curIndex) {
        // Arguments go in as name/value pairs. The caller's pageSize and curIndex become limit and
        // offset, and dataType is sent empty.
        RequestBody body = BodyCreator.get("dataType", "",
                "keyWord", keyWord,
                "limit", pageSize,
                "offset", curIndex,
                "searchType", "1");
        return NetWorks.getSearchApi().globalDynamicSearch(body);
    }

    @Override
    public Observable<SearchStarData> getGlobalStars(String dataType, String keyWord, int limit, int offset) {
        // Only star search forwards the caller's dataType. The presenter reads "1" as a load-more
        // request.
        RequestBody body = BodyCreator.get("dataType", dataType,
                "keyWord", keyWord,
                "limit", limit,
                "offset", offset,
                "searchType", "2");
        return NetWorks.getSearchApi().globalStarSearch(body);
    }

    @Override
    public Observable<JrDatas<UserBean>> getGlobalUsers(String keyWord, int pageSize, int curIndex) {
        // Same fields as the dynamics request; only searchType "3" selects users.
        RequestBody body = BodyCreator.get("dataType", "",
                "keyWord", keyWord,
                "limit", pageSize,
                "offset", curIndex,
                "searchType", "3");
        return NetWorks.getSearchApi().globalUserSearch(body);
    }
}
