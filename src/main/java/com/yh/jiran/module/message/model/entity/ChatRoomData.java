package com.yh.jiran.module.message.model.entity;

import java.util.List;

/**
 * Data of the message API's getGroupList: one page of a star's chat rooms. No screen reads it yet
 * (StarArticlesFragment.refreshChatRoomIn is empty).
 */
public class ChatRoomData {
    public List<GroupInfoBean> list;
}
