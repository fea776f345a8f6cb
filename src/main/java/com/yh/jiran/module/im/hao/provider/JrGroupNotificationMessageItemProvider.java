/*
 * Adds nothing, so group notifications display exactly as in the parent provider.
 */
package com.yh.jiran.module.im.hao.provider;

import io.rong.imkit.widget.provider.GroupNotificationMessageItemProvider;

public class JrGroupNotificationMessageItemProvider extends GroupNotificationMessageItemProvider {
}
