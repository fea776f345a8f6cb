/*
 * Reads the "mTargetId" string extra from the launching intent and assigns it to the activity's
 * mTargetId field when ARouter injects the activity.
 */
package com.yh.jiran.module.im.jie.system.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageSettingActivity substitute = (MessageSettingActivity)target;
    // getStringExtra returns null when the extra is absent, and setTitle then switches on a null
    // String, which throws NullPointerException, so callers must supply this extra.
    substitute.mTargetId = substitute.getIntent().getStringExtra("mTargetId");
  }
}
