/*
 * Empty marker event with no fields; sending it is the whole signal.
 */
package com.yh.jiran.eventbus;

public class StarRoleEditEvent {
}
