/*
 * Wraps a star list reply: the code and msg of the response plus a nested StarData holding the
 * StarBean list.
 */
package com.yh.jiran.module.star.model.entity;

import java.util.List;

public class StarSelectData {
    public String msg;
    public int code;
    public StarData data;

    @Override
    public String toString() {
        return "StarSelectData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * This is a non-static inner class, so creating it needs an enclosing StarSelectData instance.
     */
    public class StarData {
        public List<StarBean> list;

        @Override
        public String toString() {
            return "StarData{" +
                    "list=" + list +
                    '}';
        }
    }
}
