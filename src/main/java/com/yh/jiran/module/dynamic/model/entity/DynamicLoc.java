package com.yh.jiran.module.dynamic.model.entity;

import java.io.Serializable;

/**
 * 动态列表所在位置
 */
public enum DynamicLoc implements Serializable {
    //首页 - 搜索
    SEARCH_GLOBAL,
    //首页 - 精彩发现
    HOME_TAB_DISCOVER,
    //动态 - 普通主页
    DYNAMIC_TAB,
    //个人主页 - 动态
    USER_HOME_NORMAL,
    //个人主页 - 收藏
    USER_HOME_COLLECT,
    //明星主页
    STAR_HOME
}
