/*
 * Copies the fragment's launch arguments into its fields when ARouter injects it. The star ID, the
 * host flag and the star visibility are each read from the arguments Bundle under a key named
 * after the field.
 */
package com.yh.jiran.module.star.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StarChatRoomsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarChatRoomsFragment substitute = (StarChatRoomsFragment)target;
    // A missing key gives null for the strings here, and false for mHostView.
    substitute.mStarId = substitute.getArguments().getString("mStarId");
    substitute.mHostView = substitute.getArguments().getBoolean("mHostView");
    substitute.starVisibility = substitute.getArguments().getString("starVisibility");
  }
}
