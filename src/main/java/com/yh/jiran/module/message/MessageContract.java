package com.yh.jiran.module.message;

import com.yh.jiran.base.mvp.contract.IView;

/**
 * 消息 契约类
 */
public interface MessageContract {


    /**
     * View视图
     */
    interface ConversationView extends IView {
    }
}
