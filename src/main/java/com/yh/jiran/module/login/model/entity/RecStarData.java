/*
 * Reply listing recommended stars: message, code and a list of entries, each with an id, image,
 * name, member count and performConcerned flag. Data is a non-static inner class tied to an
 * enclosing RecStarData.
 */
package com.yh.jiran.module.login.model.entity;

import java.util.List;

public class RecStarData {
    public String msg;
    public int code;
    /**
     * Null until set, in which case toString prints data=null.
     */
    public List<Data> data;

    @Override
    public String toString() {
        return  "RecStarData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public class Data {
        public String starId;
        public String starImg;
        public String starName;
        public int numMember;
        public boolean performConcerned;

        @Override
        public String toString() {
            return  "Data{" +
                    "starId='" + starId + '\'' +
                    ", starImg='" + starImg + '\'' +
                    ", starName='" + starName + '\'' +
                    ", numMember=" + numMember +
                    ", performConcerned=" + performConcerned +
                    '}';
        }
    }
}
