package com.yh.jiran.eventbus.im;

import java.io.Serializable;

/**
 * Java serialization stores the constant name, so renaming a constant breaks stored values.
 */
public enum IMType implements Serializable {

    /**
     * 单聊
     */
    PRIVATE,
    /**
     * 普通群聊
     */
    GROUP,
    /**
     * 同心圈群聊
     */
    STAR_GROUP,
    /**
     * 中介群聊（同心圈 + 个人）
     */
    STAR_AGENCY,
    /**
     * 系统消息
     */
    SYSTEM,
    /**
     * 其他
     */
    OTHER

}
