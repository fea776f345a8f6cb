/*
 * Fills GroupInfoActivity's mGroupId from the launching Intent when ARouter injects the activity,
 * and also looks up ARouter's SerializationService.
 */
package com.yh.jiran.module.im.jie.group.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 自动注入
 */
public class GroupInfoActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GroupInfoActivity substitute = (GroupInfoActivity) target;
        // The key must be exactly "mGroupId"; getStringExtra returns null when the caller did not
        // pass it.
        substitute.mGroupId = substitute.getIntent().getStringExtra("mGroupId");
    }
}
