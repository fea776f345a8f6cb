/*
 * Response of the invite detail query, read directly rather than through a JrData wrapper: message
 * and code fields, a list of detail beans and a separate starData entry.
 */
package com.yh.jiran.module.mining.model.entity;

import java.util.List;

public class MiningDetailInviteData {
    public String msg;
    public int code;
    public List<MiningDetailBean> data;
    public MiningDetailBean starData;

    @Override
    public String toString() {
        return "MiningDetailInviteData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", starData=" + starData +
                '}';
    }
}
