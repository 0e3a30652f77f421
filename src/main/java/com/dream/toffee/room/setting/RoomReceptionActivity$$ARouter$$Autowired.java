/*
 * Fills RoomReceptionActivity's content and receptionStatus from the starting intent's extras,
 * under the same keys the fields are annotated with. A missing status extra keeps the field's
 * current value, while a missing content extra sets content to null.
 */
package com.dream.toffee.room.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomReceptionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RoomReceptionActivity substitute = (RoomReceptionActivity)target;
        substitute.content = substitute.getIntent().getStringExtra("room_reception_content");
        substitute.receptionStatus = substitute.getIntent().getIntExtra("room_reception_status", substitute.receptionStatus);
    }
}
