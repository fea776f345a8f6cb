/*
 * Reply envelope like JrData, but data is a List<T>; getMutualList uses it for a list of UserBean.
 */
package com.yh.jiran.module.user.model.entity;

import java.util.List;

public class JrDatas<T> {

    public String msg;
    public int code;
    public List<T> data;

    @Override
    public String toString() {
        return "JrDatas{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
