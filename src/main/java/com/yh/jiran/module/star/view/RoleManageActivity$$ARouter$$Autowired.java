/*
 * Fills a RoleManageActivity's mStarId and starVisibility fields from the intent's string extras
 * of the same names. This runs when the activity calls ARouter's inject.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoleManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoleManageActivity substitute = (RoleManageActivity)target;
    // getStringExtra gives null when the caller did not pass this key.
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.starVisibility = substitute.getIntent().getStringExtra("starVisibility");
  }
}
