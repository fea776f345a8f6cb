package com.yh.jiran.module.star.model.entity;

import java.util.List;

/**
 * Data of getMemberList and getRoleAddList: one page of a star's members.
 */
public class StarMemberData {
    public List<StarUserBean> list;
}
