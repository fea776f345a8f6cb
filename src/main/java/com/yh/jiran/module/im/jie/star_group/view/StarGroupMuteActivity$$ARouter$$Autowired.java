/*
 * Fills StarGroupMuteActivity's mGroupId from the launching intent's "mGroupId" string extra.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarGroupMuteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarGroupMuteActivity substitute = (StarGroupMuteActivity)target;
    // If the extra is absent, getStringExtra returns null and mGroupId becomes null.
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
  }
}
