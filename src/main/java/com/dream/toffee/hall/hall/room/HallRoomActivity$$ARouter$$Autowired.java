/*
 * Fills HallRoomActivity's classifyId from the launching intent's "classifyid" string extra when
 * ARouter runs this injector for the activity; the id stays null if the extra is absent.
 */
package com.dream.toffee.hall.hall.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HallRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HallRoomActivity t = (HallRoomActivity)target;
    t.classifyId = t.getIntent().getStringExtra("classifyid");
  }
}
