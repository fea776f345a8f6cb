package com.yh.jiran.eventbus;

/**
 * describe : 设置个人资料页面修改了信息后，将此事件发送
 */
public class SettingRefreshEvent {

}
