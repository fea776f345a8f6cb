/*
 * Holds a success flag and the result message of a call.
 */
package com.yh.jiran.module.dynamic.model.entity;

public class DynamicMuteBean {
    public boolean success;
    //回调文字
    public String resultMsg;
}
