/*
 * Copies the fragment's arguments into mStarId and mHostView when ARouter injects it. The argument
 * keys match the field names, so a missing string arrives as null and a missing boolean as false.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarArticlesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarArticlesFragment substitute = (StarArticlesFragment)target;
    substitute.mStarId = substitute.getArguments().getString("mStarId");
    substitute.mHostView = substitute.getArguments().getBoolean("mHostView");
  }
}
