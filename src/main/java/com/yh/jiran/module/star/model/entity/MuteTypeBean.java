package com.yh.jiran.module.star.model.entity;

/**
 * Mute state of a dynamic's author in a star, as returned by getMuteType: status "1" when the
 * author is muted there.
 */
public class MuteTypeBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
