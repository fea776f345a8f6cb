/*
 * Wraps the star API: it fetches a page of recommended stars by offset and limit, and joins one
 * star by id. Both calls return the server reply as an Observable.
 */
package com.yh.jiran.module.login.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.LoginContract;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class RecModel implements LoginContract.RecModel {

    @Override
    public Observable<String> getRecStar(int offset, int limit) {
        return NetWorks.getStarApi().getRecStar(BodyCreator.get(
                "offset", offset
                , "limit", limit
        ));
    }

    @Override
    public Observable<CommonData> concernStars(String starId) {
        // The parameter is starId, but the body key is starsId.
        return NetWorks.getStarApi().joinStars(BodyCreator.get(
                "starsId", starId
        ));
    }
}
