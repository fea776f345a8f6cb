/*
 * ARouter's injector for StarGroupManageActivity: inject copies the "mStarId" string extra from
 * the activity's launching Intent into its mStarId field.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarGroupManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarGroupManageActivity substitute = (StarGroupManageActivity)target;
    // getStringExtra gives null when the caller passed no "mStarId".
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
