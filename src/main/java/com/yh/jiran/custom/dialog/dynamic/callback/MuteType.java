/*
 * Enumerates three mute choices in order: UNBAN, FOREVER and TEMPORARY.
 */
package com.yh.jiran.custom.dialog.dynamic.callback;

public enum  MuteType {
    UNBAN,
    FOREVER,
    TEMPORARY
}
