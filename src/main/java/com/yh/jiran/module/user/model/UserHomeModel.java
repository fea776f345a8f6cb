/*
 * User-home model that fetches a user's details: it wraps userId under lookUserId with BodyCreator
 * and posts it to the same detail endpoint the user-center model uses.
 */
package com.yh.jiran.module.user.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class UserHomeModel implements UserContract.UserHomeModel {

    @Override
    public Observable<JrData<UserBean>> getUserData(String userId) {
        RequestBody hashMap = BodyCreator.get("lookUserId",userId);
        return NetWorks.getUserApi().getUserDetail(hashMap);
    }
}
