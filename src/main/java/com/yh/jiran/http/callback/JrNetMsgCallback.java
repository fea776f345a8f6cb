/*
 * Like the no-data callback, but success receives an untyped Object result.
 */
package com.yh.jiran.http.callback;

/**
 * 请求网络线程回调接口（带 data 参数）
 */

public interface JrNetMsgCallback {

    void success(Object data);

    void fail(String msg);

    void error(String msg);
}
