/*
 * Settings model that returns the user API's logout Observable as is, without subscribing or
 * choosing threads.
 */
package com.yh.jiran.module.user.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.login.model.entity.CommonData;
import com.yh.jiran.module.user.UserContract;

import io.reactivex.Observable;

public class SettingModel implements UserContract.SettingModel {

    @Override
    public Observable<CommonData> logout() {
        return NetWorks.getUserApi().logout();
    }
}
