/*
 * Fetches one dynamic's detail by id through the dynamic API and returns that Observable
 * unchanged, with no scheduling or mapping done here.
 */
package com.yh.jiran.module.dynamic.model;

import com.yh.jiran.http.NetWorks;
import com.yh.jiran.module.dynamic.DynamicContract;
import com.yh.jiran.module.dynamic.model.entity.DynamicDetailBean;
import com.yh.jiran.module.user.model.entity.JrData;

import io.reactivex.Observable;

public class DynamicDetailModel implements DynamicContract.DynamicDetailModel {

    @Override
    public Observable<JrData<DynamicDetailBean>> getDynamicDetail(String id) {
        return NetWorks.getDynamicApi().getDynamicDetail(id);
    }
}
