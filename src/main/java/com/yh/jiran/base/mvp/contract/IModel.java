/*
 * Marker for model types; it declares no members and its body never uses T.
 */
package com.yh.jiran.base.mvp.contract;

public interface IModel<T> {
}
