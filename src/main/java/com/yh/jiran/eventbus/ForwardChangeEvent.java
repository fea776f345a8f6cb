/*
 * Event pairing a DynamicLoc with an int position for a forward change. The no-argument
 * constructor leaves dynamicLoc null and position 0 until the setters fill them.
 */
package com.yh.jiran.eventbus;

import com.yh.jiran.module.dynamic.model.entity.DynamicLoc;

public class ForwardChangeEvent {

    private DynamicLoc dynamicLoc;
    private int position;

    public ForwardChangeEvent() {
    }

    public ForwardChangeEvent(DynamicLoc dynamicLoc, int position) {
        this.dynamicLoc = dynamicLoc;
        this.position = position;
    }

    public DynamicLoc getDynamicLoc() {
        return dynamicLoc;
    }

    public void setDynamicLoc(DynamicLoc dynamicLoc) {
        this.dynamicLoc = dynamicLoc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
