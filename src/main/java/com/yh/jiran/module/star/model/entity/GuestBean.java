package com.yh.jiran.module.star.model.entity;

import java.io.Serializable;

/**
 * A guest entry of StarBean's guestList. No screen reads its fields; it is Serializable because
 * StarBean is.
 */
public class GuestBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
