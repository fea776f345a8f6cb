package com.yh.jiran.module.mining.model.entity;

/**
 * The star row of the mining edit and add lists. status "1" means its mining task is on.
 */
public class MiningStarBean {
    private String starId;
    private String starName;
    private String starImg;
    private String status;

    public String getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getStarImg() {
        return starImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
