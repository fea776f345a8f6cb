/*
 * Pairs a GroupInfoView with a GroupInfoModelImpl created in the constructor; updateGroup has an
 * empty body, so calling it issues no request and leaves the view untouched.
 */
package com.yh.jiran.module.im.jie.group.present;

import com.yh.jiran.module.im.jie.ImContract;
import com.yh.jiran.module.im.jie.group.model.GroupInfoModelImpl;

public class GroupInfoPresenterImpl implements ImContract.GroupInfoPresenter {
    private ImContract.GroupInfoView mView;
    private ImContract.GroupInfoModel mModel;

    public GroupInfoPresenterImpl(ImContract.GroupInfoView view) {
        mView = view;
        mModel = new GroupInfoModelImpl();
    }
    @Override
    public void updateGroup(String groupId) {
    }

}
