/*
 * Pairs a list position with the member's updated bean; the bean reference is stored as passed, so
 * later changes to it show through getUser.
 */
package com.yh.jiran.eventbus;

import com.yh.jiran.module.star.model.entity.StarUserBean;

/**
 * describe: 成员资料（禁言、身份）变化后刷新成员列表中 position 位置的一行
 */
public class StarMemberRefreshEvent {

    private int mPosition;
    private StarUserBean mUser;

    public StarMemberRefreshEvent(int position, StarUserBean user) {
        mPosition = position;
        mUser = user;
    }

    public int getPosition() {
        return mPosition;
    }

    public StarUserBean getUser() {
        return mUser;
    }
}
