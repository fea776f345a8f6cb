/*
 * Payload of the invite edit list response: a star entry and a list of MiningGroupBean groups,
 * with a readable toString.
 */
package com.yh.jiran.module.mining.model.entity;

import java.util.List;

public class MiningEditInviteData {

    public MiningStarBean star;
    public List<MiningGroupBean> group;

    @Override
    public String toString() {
        return "MiningEditInviteData{" +
                "star=" + star +
                ", group=" + group +
                '}';
    }

}
