/*
 * Copies the intent extras "mStarId" (a string) and "mMiningType" (an int) into the matching
 * fields of a MiningAddActivity.
 */
package com.yh.jiran.module.mining.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MiningAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MiningAddActivity substitute = (MiningAddActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    // If the intent has no "mMiningType" extra, the field keeps its current value, which is 0
    // unless something set it earlier.
    substitute.mMiningType = substitute.getIntent().getIntExtra("mMiningType", substitute.mMiningType);
  }
}
