/*
 * Generic reply envelope: msg and code sit beside a payload in data. The same type T also types
 * path and the four role lists, so one class serves both single-object replies and member-list
 * replies.
 */
package com.yh.jiran.module.user.model.entity;

import com.yh.jiran.module.dynamic.model.entity.DynamicMuteBean;

import java.util.List;

public class JrData<T> {

    public String msg;
    public int code;
    public T data;
    /**
     * Declared as T rather than String, so it is read as the same type as data.
     */
    public T path;
    public boolean alreadyExisted;//是否成员
    public List<T> memberList;
    public List<T> directorList;
    public List<T> guestList;
    public List<T> forbiddenList;

    public DynamicMuteBean isSpeak;


    @Override
    public String toString() {
        return "JrData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", path=" + path +
                ", alreadyExisted=" + alreadyExisted +
                ", memberList=" + memberList +
                ", directorList=" + directorList +
                ", guestList=" + guestList +
                ", forbiddenList=" + forbiddenList +
                ", isSpeak=" + isSpeak +
                '}';
    }
}
