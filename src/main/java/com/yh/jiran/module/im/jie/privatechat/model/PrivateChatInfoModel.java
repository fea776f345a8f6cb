/*
 * Fetches a user's profile for the private-chat info screen. getMember wraps the id in a
 * single-entry map under the key lookUserId, turns the map into a request body with BodyFactory,
 * and returns the user-detail call as an Observable.
 */
package com.yh.jiran.module.im.jie.privatechat.model;

import android.util.Log;

import com.yh.jiran.http.BodyFactory;
import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.user.model.entity.JrData;
import com.yh.jiran.module.user.model.entity.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PrivateChatInfoModel implements ImContract.PrivateChatInfoModel {
    @Override
    public Observable<JrData<UserBean>> getMember(String id) {
        return NetWorks.getUserApi().getUserDetail(getBody(id));
    }

    private RequestBody getBody(String id) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("lookUserId", id);
        Log.d("WuJie", "lookUsedId" + id);
        return BodyFactory.createRequestBody(map);
    }
}
