/*
 * Supplies group details to RongIM. Building an instance registers it as the group info provider.
 * init builds at most one instance, using double-checked locking, so registration happens once.
 * getGroupInfo returns null for every id.
 */
package com.yh.jiran.module.im.hao.provider;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class JrGroupInfoProvider implements RongIM.GroupInfoProvider {
    private static JrGroupInfoProvider mJrGroupInfoProvider;
    private Context mContext;

    public JrGroupInfoProvider(Context context) {
        this.mContext = context;
        //设置id 与 name 的提供者
        RongIM.setGroupInfoProvider(this, true);
    }

    public static void init(Context context) {
        // The first Context passed in is kept, and later calls ignore theirs.
        if (null == mJrGroupInfoProvider) {
            synchronized (JrGroupInfoProvider.class) {
                if (null == mJrGroupInfoProvider) {
                    mJrGroupInfoProvider = new JrGroupInfoProvider(context);
                }
            }
        }
    }

    @Override
    public Group getGroupInfo(String groupId) {
        return null;
    }
}
