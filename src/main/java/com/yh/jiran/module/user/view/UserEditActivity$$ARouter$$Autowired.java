/*
 * Copies the intent extras "user_id", "imgUrl", "userName" and "desc" into the matching fields of
 * the UserEditActivity passed in as target. UserEditActivity.initView reaches this through
 * ARouter.getInstance().inject(this) before it reads those fields.
 */
package com.yh.jiran.module.user.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserEditActivity substitute = (UserEditActivity)target;
    substitute.mUserId = substitute.getIntent().getStringExtra("user_id");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.desc = substitute.getIntent().getStringExtra("desc");
  }
}
