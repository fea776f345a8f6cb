/*
 * Copies the intent extras "mHostView", "mStarId" and "mStarName" into the matching fields of a
 * StarMemberActivity when ARouter's inject is called on it.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarMemberActivity substitute = (StarMemberActivity)target;
    // A missing boolean extra keeps the field's current value, while missing string extras leave
    // mStarId and mStarName null.
    substitute.mHostView = substitute.getIntent().getBooleanExtra("mHostView", substitute.mHostView);
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mStarName = substitute.getIntent().getStringExtra("mStarName");
  }
}
