package com.yh.jiran.custom.dialog.member;

import android.content.Context;
import android.support.annotation.NonNull;

import com.yh.jiran.custom.dialog.member.callback.MemberOperationType;

/**
 * The member action sheet on a star member: the same sheet as a group member's.
 */
public class MemberOperateDialog extends GroupMemberOperateDialog {

    public MemberOperateDialog(@NonNull Context context, MemberOperationType type) {
        super(context, type);
    }
}
