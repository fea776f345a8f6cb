/*
 * Sets MiningTaskActivity's mStarId from the launching intent's string extra of the same name,
 * which leaves it null when that extra is absent.
 */
package com.yh.jiran.module.mining.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MiningTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MiningTaskActivity substitute = (MiningTaskActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
