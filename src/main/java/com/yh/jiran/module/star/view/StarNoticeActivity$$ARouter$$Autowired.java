/*
 * Copies the "mRobotId" and "mStarId" string extras from the launching intent into
 * StarNoticeActivity's fields; a missing extra yields null, and the activity treats an empty
 * mRobotId as having nothing to load.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarNoticeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a StarNoticeActivity fails this cast with a ClassCastException.
    StarNoticeActivity substitute = (StarNoticeActivity)target;
    substitute.mRobotId = substitute.getIntent().getStringExtra("mRobotId");
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
