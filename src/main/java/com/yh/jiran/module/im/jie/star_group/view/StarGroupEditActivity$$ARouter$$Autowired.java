/*
 * Copies the string extras "mGroupId" and "mStarId" from the activity's launching intent into its
 * fields of the same names when ARouter injects it. A missing extra leaves its field null.
 */
package com.yh.jiran.module.im.jie.star_group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarGroupEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarGroupEditActivity substitute = (StarGroupEditActivity)target;
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
  }
}
