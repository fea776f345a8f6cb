/*
 * Lists each system notification kind with the string code it is identified by, which getValue
 * returns. Constants are grouped by topic rather than by code, so codes 1 to 14 appear out of
 * order, and each code is used exactly once.
 */
package com.yh.jiran.module.im.hao.message;

/**
 * 描述：系统消息类型枚举
 */
public enum SystemNotificationType {

    /**
     * 星球通知
     */
    STAR_CHECK_PASS("1"),
    STAR_CLOSE("2"),

    STAR_MUTE("4"),
    STAR_MUTE_RELIEVE("6"),

    /**
     * 嘉宾通知
     */
    GUEST_ACCEPT("3"),
    GUEST_RELIEVE("5"),

    /**
     * 动态精选
     */
    DYNAMIC_IN_ELITE("7"),
    DYNAMIC_OUT_ELITE("8"),

    /**
     * 动态/评论删除
     */
    DYNAMIC_DELETE("9"),
    COMMENT_DELETE("10"),

    /**
     * 群组
     */
    OUT_GROUP("11"),
    GROUP_MUTE("12"),

    /**
     * 角色变化
     */
    BECOME_CHAT_ROOM_HOST("13"),

    /**
     * 解除群禁言
     */
    GROUP_MUTE_RELIEVE("14"),

    ;
    private final String value;

    SystemNotificationType(String s) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
