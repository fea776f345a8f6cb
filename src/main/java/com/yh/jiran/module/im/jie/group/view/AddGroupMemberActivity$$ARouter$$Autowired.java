/*
 * Copies the string extras mGroupId, mUserId and mInIds from the launching intent into an
 * AddGroupMemberActivity when ARouter injects it, and leaves a field null when its extra is
 * absent. It also resolves a SerializationService through ARouter first.
 */
package com.yh.jiran.module.im.jie.group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddGroupMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call and held in this instance.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddGroupMemberActivity substitute = (AddGroupMemberActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
    substitute.mUserId = substitute.getIntent().getStringExtra("mUserId");
    substitute.mInIds = substitute.getIntent().getStringExtra("mInIds");
  }
}
