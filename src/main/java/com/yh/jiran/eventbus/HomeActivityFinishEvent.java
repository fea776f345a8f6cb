/*
 * Empty deprecated marker event that carries no data.
 */
package com.yh.jiran.eventbus;

@Deprecated
public class HomeActivityFinishEvent {

}
