/*
 * Copies the "mStarId" string extra from the launching intent into the activity's mStarId field.
 * The cast requires a StarInviteCodeActivity, and an absent extra leaves the field null.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarInviteCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarInviteCodeActivity substitute = (StarInviteCodeActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
