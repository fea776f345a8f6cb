/*
 * Generic server reply carrying a message and a numeric code. The fixed serialVersionUID keeps
 * serialized forms compatible.
 */
package com.yh.jiran.module.login.model.entity;

import java.io.Serializable;

public class CommonData implements Serializable {
    private static final long serialVersionUID = -7088951553142133079L;
    public String msg;
    public int code;

    @Override
    public String toString() {
        return  "CommonData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
