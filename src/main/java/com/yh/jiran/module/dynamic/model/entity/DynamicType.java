package com.yh.jiran.module.dynamic.model.entity;

/**
 * Layout kinds of a dynamic. The FORWARD_* values cover reposts of another dynamic.
 */
public enum DynamicType {
    //仅文字版
    TEXT,
    //单图
    SINGLE_PIC,
    //多图
    MULTI_PIC,
    //跳转链接
    LINK,
    //普通链接
    LINK_RAW,
    //点赞、收藏、评论
    LIKE_AND_COLLECT,
    //转发数据过期或被删除
    FORWARD_DELETE,
    //转发动态 - 多图
    FORWARD_MULTI_PIC,
    //转发动态 - 跳转链接
    FORWARD_LINK,
    //转发动态 - 单图
    FORWARD_SINGLE_PIC;
}
