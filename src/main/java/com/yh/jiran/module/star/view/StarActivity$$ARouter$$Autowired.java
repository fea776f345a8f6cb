/*
 * Copies the "mStarId" string extra of the launching intent into a StarActivity's mStarId field
 * when ARouter injects it, and looks up the serialization service first; the target must be a
 * StarActivity.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarActivity substitute = (StarActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
