/*
 * Copies the "mType", "mStarId" and "mGroupId" extras into StarPermissionsActivity when it calls
 * ARouter's inject.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarPermissionsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarPermissionsActivity substitute = (StarPermissionsActivity)target;
    // A missing "mType" extra keeps the field's current value, 0 by default, which sends the
    // screen to its default branches.
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
  }
}
