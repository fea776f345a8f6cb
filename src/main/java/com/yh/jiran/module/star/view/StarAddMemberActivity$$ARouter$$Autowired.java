/*
 * Fills StarAddMemberActivity's routed fields from the Intent extras that have the same names. The
 * group object is read as a serialized string and can only be decoded when a serialization service
 * is registered with the router.
 */
package com.yh.jiran.module.star.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.jiran.module.message.model.entity.GroupInfoBean;

public class StarAddMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarAddMemberActivity substitute = (StarAddMemberActivity)target;
    // When the extra is absent, the getIntExtra default keeps the field's current value.
    substitute.mType = substitute.getIntent().getIntExtra("mType", substitute.mType);
    substitute.mStarId = substitute.getIntent().getStringExtra("mStarId");
    substitute.mRoleId = substitute.getIntent().getStringExtra("mRoleId");
    substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");

      if (null != serializationService) {
          // Without the service, mGroup stays untouched and the only sign of it is an error log
          // line.
          substitute.mGroup = (GroupInfoBean) serializationService.parseObject(substitute.getIntent().getStringExtra("mGroup"), new TypeWrapper<GroupInfoBean>(){}.getType());
      } else {
          Log.e("ARouter::", "You want automatic inject the field 'mGroup' in class 'StarAddMemberActivity' , then you should implement 'SerializationService' to support object auto inject!");
      }
  }
}
