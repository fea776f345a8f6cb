package com.yh.jiran.eventbus;

/**
 * describe: 更新个人兑换界面自己的数据
 */
public class UserTabRefreshEvent {
}
