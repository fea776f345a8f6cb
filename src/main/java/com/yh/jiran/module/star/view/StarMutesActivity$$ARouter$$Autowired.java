/*
 * Copies the "mStarId" and "mStarName" string extras from the launching intent into the
 * StarMutesActivity fields of the same names; a missing extra leaves the field null. Runs when the
 * activity calls ARouter's inject(this).
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarMutesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a StarMutesActivity fails this cast with a ClassCastException.
    StarMutesActivity substitute = (StarMutesActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mStarName = substitute.getIntent().getStringExtra("mStarName");
  }
}
