package com.yh.jiran.eventbus;

/**
 * describe: 更新公告内容
 */
public class StarNoticeRefreshEvent {

}
