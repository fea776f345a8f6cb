/*
 * Single-method callback that receives only an error message string.
 */
package com.yh.jiran.http.callback;

/**
 * 返回错误信息回调
 */

public interface JrDataCallback {

    void error(String msg);
}
