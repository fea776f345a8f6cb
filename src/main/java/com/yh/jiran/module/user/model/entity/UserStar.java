/*
 * Reply envelope with msg, code and a memberList of StarData records.
 */
package com.yh.jiran.module.user.model.entity;

import java.util.List;

public class UserStar {

    public String msg;
    public int code;
    public List<StarData> memberList;

}
