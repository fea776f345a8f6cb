/*
 * Marker for presenters; unlike BaseContact.IPresenter, it declares no methods.
 */
package com.yh.jiran.base.mvp.contract;

public interface IPresenter {
}
