/*
 * Plain response holder for a group-info reply: a message, a numeric code and the GroupInfoBean
 * payload, with a toString that prints all three.
 */
package com.yh.jiran.module.im.jie.group.model.entity;

import com.yh.jiran.module.message.model.entity.GroupInfoBean;

public class GroupChatInfoBean {
    public String msg;
    public int code;
    public GroupInfoBean data; // content

    @Override
    public String toString() {
        return "GroupChatInfoBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
