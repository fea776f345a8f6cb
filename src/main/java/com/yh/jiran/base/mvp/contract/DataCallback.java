/*
 * Four outcomes: completion, plain error, failure with a message, and success carrying a T.
 */
package com.yh.jiran.base.mvp.contract;

/**
 * Data 层的数据请求回调接口
 * */
public interface DataCallback<T> {

    void onComplete();

    void onError();

    void onFailure(String msg);

    void onSuccess(T t);

}
