/*
 * Copies the launch Intent extras of StarGroupCreateActivity into its @Autowired fields when
 * inject is called with that activity. A missing mIsEdit extra keeps the field's current value,
 * and missing string extras set mStarId and starVisibility to null.
 */
package com.yh.jiran.module.star.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

public class StarGroupCreateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarGroupCreateActivity substitute = (StarGroupCreateActivity)target;
    substitute.mIsEdit = substitute.getIntent().getBooleanExtra("mIsEdit", substitute.mIsEdit);
    // mGroup arrives as a string, and the SerializationService turns it into a GroupInfoBean.
    // Without that service, mGroup keeps its old value and only an error is logged.
    if (null != serializationService) {
      substitute.mGroup = serializationService.parseObject(substitute.getIntent().getStringExtra
          ("mGroup"), new TypeWrapper<GroupInfoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mGroup' in class 'StarGroupCreateActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.starVisibility = substitute.getIntent().getStringExtra("starVisibility");
  }
}
