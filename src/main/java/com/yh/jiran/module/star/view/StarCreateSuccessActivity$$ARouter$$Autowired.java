/*
 * Fills StarCreateSuccessActivity.mStar from the launching intent by parsing its "mStar" string
 * extra into a StarCreateBean through the app's registered SerializationService. If no such
 * service is registered, the field is left unchanged and an error is logged.
 */
package com.yh.jiran.module.star.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.star.model.entity.StarCreateBean;

public class StarCreateSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and may be null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarCreateSuccessActivity substitute = (StarCreateSuccessActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type, so the parser knows to
      // produce a StarCreateBean.
      substitute.mStar = serializationService.parseObject(substitute.getIntent().getStringExtra("mStar"), new TypeWrapper<StarCreateBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mStar' in class 'StarCreateSuccessActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
