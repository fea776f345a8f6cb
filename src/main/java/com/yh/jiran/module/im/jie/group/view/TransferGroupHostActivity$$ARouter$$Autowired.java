/*
 * Fills TransferGroupHostActivity's mGroupId from the launching intent's string extra named
 * mGroupId when ARouter injection runs for it; an absent extra leaves the field null.
 */
package com.yh.jiran.module.im.jie.group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransferGroupHostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TransferGroupHostActivity substitute = (TransferGroupHostActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
  }
}
