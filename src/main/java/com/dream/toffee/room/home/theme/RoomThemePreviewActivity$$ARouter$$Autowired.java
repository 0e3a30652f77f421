/*
 * Sets the activity's themeUrl field from the "roomThemeUrl" string extra of its launching intent
 * when ARouter's inject is called with that activity.
 */
package com.dream.toffee.room.home.theme;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomThemePreviewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override 
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RoomThemePreviewActivity substitute = (RoomThemePreviewActivity)target;
        // A missing extra gives null, which replaces the field's empty-string default.
        substitute.themeUrl = substitute.getIntent().getStringExtra("roomThemeUrl");
    }
}
