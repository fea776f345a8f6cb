/*
 * Holds two StarUserBean lists, members and guests, as public fields.
 */
package com.yh.jiran.module.star.model.entity;

import java.util.List;

public class StarUsersData {
    public List<StarUserBean> memberList;
    public List<StarUserBean> guestList;
}
