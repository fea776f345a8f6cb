/*
 * Fills ChooseConversationActivity's mGroup field from the "mGroup" intent extra. The extra is
 * read as a string and parsed into a GroupInfoBean by ARouter's SerializationService. When no such
 * service is registered, the field is left untouched and an error is logged.
 */
package com.yh.jiran.module.im.hao;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

public class ChooseConversationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseConversationActivity substitute = (ChooseConversationActivity)target;
    if (null != serializationService) {
      substitute.mGroup = serializationService.parseObject(substitute.getIntent().getStringExtra("mGroup"), new TypeWrapper<GroupInfoBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mGroup' in class 'ChooseConversationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
