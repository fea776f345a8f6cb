/*
 * Copies the "mStarId" string extra from the launching intent into StarNoticeTweetActivity.mStarId
 * when that activity calls ARouter.getInstance().inject(this); a missing extra sets the field to
 * null.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarNoticeTweetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarNoticeTweetActivity substitute = (StarNoticeTweetActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
