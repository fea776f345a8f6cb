package com.yh.jiran.custom.dialog.member.callback;

/**
 * Operations on a group member; each constant's comment states its meaning.
 */
public enum MemberOperationType {
    REMOVE_GUEST, // 踢人
    MUTE, // 禁言
    RELIEVE_MUTE // 解除禁言
}
