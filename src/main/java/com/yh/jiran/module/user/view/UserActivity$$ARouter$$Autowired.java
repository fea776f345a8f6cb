package com.yh.jiran.module.user.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Reads the "mLookUserId" intent extra into the field; the field is null when the extra is absent.
 */
public class UserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserActivity substitute = (UserActivity)target;
    substitute.mLookUserId = substitute.getIntent().getStringExtra("mLookUserId");
  }
}
