/*
 * User-center model that fetches a user's details: BodyCreator wraps userId under the key
 * lookUserId into a request body posted to the user API's detail endpoint, and the caller
 * subscribes.
 */
package com.yh.jiran.module.user.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class UserCenterModel implements UserContract.UserCenterModel {

    @Override
    public Observable<JrData<UserBean>> getUserData(String userId) {
        RequestBody hashMap = BodyCreator.get("lookUserId", userId);
        return NetWorks.getUserApi().getUserDetail(hashMap);
    }
}
