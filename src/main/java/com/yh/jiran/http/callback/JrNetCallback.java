/*
 * Callback with a no-argument success plus separate fail and error messages.
 */
package com.yh.jiran.http.callback;

/**
 * 请求网络线程回调接口（无 data 参数）
 */

public interface JrNetCallback {

    void success();

    void fail(String msg);

    void error(String msg);
}
