package com.yh.jiran.eventbus;

/**
 * describe: 个人信息（用户）页面刷新事件
 */
public class UserHomeRefreshEvent {
}
