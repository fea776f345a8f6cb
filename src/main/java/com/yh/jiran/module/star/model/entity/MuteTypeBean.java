package com.yh.jiran.module.star.model.entity;

/**
 * Mute state of a dynamic's author in a star, as returned by getMuteType: status "1" when the
 * author may speak there, "2" or "3" when muted for three days or for good.
 */
public class MuteTypeBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
