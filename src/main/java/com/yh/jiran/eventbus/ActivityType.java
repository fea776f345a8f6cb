/*
 * Lists the screen kinds that finish and reset events can target.
 */
package com.yh.jiran.eventbus;

public enum ActivityType {
    /**
     * 选星主页面
     */
    STAR_PICK
}
