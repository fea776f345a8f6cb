/*
 * Fills StarDescActivity's injected fields from the launching intent. mStarId is copied directly
 * from the "mStarId" string extra. mStar is parsed from the "mStar" JSON extra into a StarBean,
 * but only when a SerializationService is registered; otherwise it is left unchanged and an error
 * is logged.
 */
package com.yh.jiran.module.star.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.star.model.entity.StarBean;

public class StarDescActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarDescActivity substitute = (StarDescActivity)target;
    // This plain string needs no service, so it is always assigned, and it is null when the extra
    // is absent.
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    if (null != serializationService) {
      // The anonymous TypeWrapper preserves the StarBean type for the parser.
      substitute.mStar = serializationService.parseObject(substitute.getIntent().getStringExtra("mStar"), new TypeWrapper<StarBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mStar' in class 'StarDescActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
