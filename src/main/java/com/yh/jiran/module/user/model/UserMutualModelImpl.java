/*
 * Fetches a user's mutual list: BodyCreator takes alternating keys and values, here lookUserId and
 * type, to build one request body, and the user API's getMutualList answers with a JrDatas of
 * UserBean.
 */
package com.yh.jiran.module.user.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.user.UserContract;
import com.yh.jiran.module.user.model.entity.JrDatas;
import com.yh.jiran.module.user.model.entity.UserBean;
import com.yh.jiran.utils.BodyCreator;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class UserMutualModelImpl implements UserContract.UserMutualModel {

    @Override
    public Observable<JrDatas<UserBean>> getMutualData(String userId, String type) {
        RequestBody hashMap = BodyCreator.get("lookUserId", userId, "type", type);
        return NetWorks.getUserApi().getMutualList(hashMap);
    }
}
