/*
 * Copies intent extras into DynamicLinkActivity's autowired fields when ARouter injects it. Each
 * extra is read under the same name as its field. The int and boolean fields fall back to their
 * current values when an extra is absent. The four String fields are always overwritten and become
 * null if missing.
 */
package com.yh.jiran.module.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicLinkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicLinkActivity substitute = (DynamicLinkActivity)target;
    // The current field value is the default, so a missing extra leaves mPosition unchanged.
    substitute.mPosition = substitute.getIntent().getIntExtra("mPosition", substitute.mPosition);
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mDynamicId = substitute.getIntent().getStringExtra("mDynamicId");
    substitute.mDynamicType = substitute.getIntent().getStringExtra("mDynamicType");
    substitute.mComment = substitute.getIntent().getIntExtra("mComment", substitute.mComment);
    substitute.mIsLiked = substitute.getIntent().getBooleanExtra("mIsLiked", substitute.mIsLiked);
  }
}
