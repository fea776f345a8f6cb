/*
 * Event carrying two flags for a refresh: whether to reload everything from the network and
 * whether to show check boxes. The constructor's toNet argument becomes refreshAll.
 */
package com.yh.jiran.eventbus;

/**
 * describe : 刷新群聊消息事件
 */
public class StarInfoRefreshEvent {

    private boolean refreshAll;//是否请求网络进行全部刷新
    private boolean inCheck;//是否显示选框
    public StarInfoRefreshEvent(boolean toNet, boolean inCheck) {
        this.refreshAll = toNet;
        this.inCheck = inCheck;
    }

    public boolean isRefreshAll() {
        return refreshAll;
    }

    public void setRefreshAll(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

    public boolean isInCheck() {
        return inCheck;
    }

    public void setInCheck(boolean inCheck) {
        this.inCheck = inCheck;
    }
}
