/*
 * Fills PrivateChatInfoActivity's mUserId from the intent string extra of the same name when
 * ARouter inject is called on the activity; if the extra is absent, the field becomes null.
 */
package com.yh.jiran.module.im.jie.privatechat.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrivateChatInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrivateChatInfoActivity substitute = (PrivateChatInfoActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("mUserId");
  }
}
