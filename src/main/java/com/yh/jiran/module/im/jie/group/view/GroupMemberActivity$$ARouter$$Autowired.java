/*
 * Copies the "mGroupId" and "mGroupIdentity" string extras from the launching Intent into the
 * matching fields of GroupMemberActivity when ARouter injects that activity.
 */
package com.yh.jiran.module.im.jie.group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupMemberActivity substitute = (GroupMemberActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
    substitute.mGroupIdentity = substitute.getIntent().getStringExtra("mGroupIdentity");
  }
}
