/*
 * Fills MiningEditActivity's routed fields from its launching intent: the star id string, the
 * mining type int and the task bean. For the mining type, the field's current value is the
 * fallback when the extra is absent. The bean arrives as a serialized string, so it is parsed only
 * when ARouter finds a SerializationService. Otherwise an error is logged and the field stays as
 * it was.
 */
package com.yh.jiran.module.mining.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.mining.model.entity.MiningTaskBean;

public class MiningEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MiningEditActivity substitute = (MiningEditActivity)target;
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mMiningType = substitute.getIntent().getIntExtra("mMiningType", substitute.mMiningType);
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic type, so the parser is asked for a
      // MiningTaskBean.
      substitute.mMiningTaskBean = serializationService.parseObject(substitute.getIntent().getStringExtra("mMiningTaskBean"), new TypeWrapper<MiningTaskBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mMiningTaskBean' in class 'MiningEditActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
