package com.yh.jiran.module.home.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.home.HomeMineContract;
import com.yh.jiran.module.star.model.entity.StarSelectData;
import com.yh.jiran.utils.BodyCreator;

import io.reactivex.Observable;

public class HomeMineModel implements HomeMineContract.Model {

    @Override
    public Observable<StarSelectData> getMyStars() {
        // An empty name asks for every star of the current user.
        return NetWorks.getStarApi().getMyStars(BodyCreator.get("starName", ""));
    }
}
