/*
 * Registers a Rong user-info provider that answers only for the given user, and turns on sending
 * the user's info attached to messages.
 */
package com.yh.jiran.module.im.hao;

import android.net.Uri;

import com.yh.jiran.module.user.model.entity.UserBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class InfoProviderUtils {
    public static void writeUserInfo(final UserBean user) {
        //用户信息
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // Any other id gets null, so this provider supplies nothing for other users.
                if (s.equals(user.id)) {
                    return new UserInfo(user.id,
                            user.userName,
                            Uri.parse(user.userImg == null ? "" : user.userImg));
                }
                return null;
            }
        },true);

        RongIM.getInstance().setMessageAttachedUserInfo(true /*是否需要提供附加信息（用户信息）*/);
    }
}
