/*
 * Plain response holder for a member-list reply: a message, a numeric code and a list of
 * GroupUserBean, with a toString that prints all three.
 */
package com.yh.jiran.module.im.jie.group.model.entity;

import com.yh.jiran.module.message.model.entity.GroupUserBean;

import java.util.List;

public class GroupMemberBean {
    public String msg;
    public int code;
    public List<GroupUserBean> data; // content
    @Override
    public String toString() {
        return "GroupMemberBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
