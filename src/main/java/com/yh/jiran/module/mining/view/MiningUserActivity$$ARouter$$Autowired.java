/*
 * Copies four string extras from the launching Intent into MiningUserActivity's @Autowired fields,
 * each read under a key equal to the field name. It runs when the activity calls
 * ARouter.getInstance().inject(this); an extra that was not supplied leaves its field null.
 */
package com.yh.jiran.module.mining.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MiningUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MiningUserActivity, or this cast throws ClassCastException.
    MiningUserActivity substitute = (MiningUserActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mType = substitute.getIntent().getStringExtra("mType");
    substitute.mTaskId = substitute.getIntent().getStringExtra("mTaskId");
    substitute.mTaskName = substitute.getIntent().getStringExtra("mTaskName");
  }
}
