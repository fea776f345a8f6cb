package com.yh.jiran.eventbus.im;

/**
 * describe: 通知按了对话别人加入群组的按钮
 */
public class ConversationSelfFinishEvent {

}
