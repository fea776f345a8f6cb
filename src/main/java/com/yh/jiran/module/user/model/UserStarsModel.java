/*
 * Fetches the stars tied to a user: userId goes into the body under lookUserId, and the user API's
 * getUserStars returns a JrData of UserStarBean for the caller to subscribe to.
 */
package com.yh.jiran.module.user.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserStarBean;
import com.yh.jiran.utils.BodyCreator;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class UserStarsModel implements UserContract.UserStarsModel {

    @Override
    public Observable<JrData<UserStarBean>> getUserStars(String userId) {

        RequestBody hashMap = BodyCreator.get("lookUserId", userId);

        return NetWorks.getUserApi().getUserStars(hashMap);
    }
}
