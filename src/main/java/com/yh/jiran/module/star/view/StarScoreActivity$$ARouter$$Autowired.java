/*
 * Copies the launching intent's "mStarId" string extra into a StarScoreActivity's mStarId field
 * whenever ARouter's inject is called on that activity.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarScoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a StarScoreActivity.
    StarScoreActivity substitute = (StarScoreActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
