/*
 * Implements GroupInfoProvider with a getGroupInfo that returns null. A private demo method builds
 * a local provider, registers this object as Rong's group provider with caching, reads Rong's
 * group cache, and installs a members provider that reports an empty list.
 */
package com.yh.jiran.module.im.hao;

import android.content.Context;

import com.google.gson.Gson;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongDemo implements RongIM.GroupInfoProvider{
    private Context mContext;

    private void demo(){
        RongIM.GroupInfoProvider groupInfoProvider = new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                Gson gson = new Gson();
                // Turns an empty GroupInfoBean into JSON and back; the parsed copy is not used in
                // the result.
                String temp1 = gson.toJson(new GroupInfoBean());
                GroupInfoBean groupInfoBean2 = gson.fromJson(temp1,GroupInfoBean.class);
                return null;
            }
        };

        // Registers this object, not the local provider built above.
        RongIM.setGroupInfoProvider(this,true);
        RongContext.getInstance().getGroupInfoFromCache("groupId");

        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback IGroupMemberCallback) {
                List<UserInfo> userInfoList = new ArrayList<>();
                // Answers synchronously with an empty member list.
                IGroupMemberCallback.onGetGroupMembersResult(userInfoList);
            }
        });
    }

    @Override
    public Group getGroupInfo(String s) {
        // Returns null for every group id.
        return null;
    }
}
