/*
 * Fills the @Autowired field of StarInfoActivity from its launch intent: inject looks up ARouter's
 * SerializationService, casts the target and copies the "mStarId" string extra into mStarId.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarInfoActivity substitute = (StarInfoActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
