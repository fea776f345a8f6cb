/*
 * Empty marker event; its arrival alone is the signal.
 */
package com.yh.jiran.eventbus;

public class ScrollToCommentEvent {
}
