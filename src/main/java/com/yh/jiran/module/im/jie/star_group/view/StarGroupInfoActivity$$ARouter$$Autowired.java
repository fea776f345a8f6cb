/*
 * Copies the "mGroupId" string extra from the launching intent into StarGroupInfoActivity.mGroupId
 * when ARouter injects that activity. It first looks up a SerializationService through ARouter.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarGroupInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarGroupInfoActivity substitute = (StarGroupInfoActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
  }
}
