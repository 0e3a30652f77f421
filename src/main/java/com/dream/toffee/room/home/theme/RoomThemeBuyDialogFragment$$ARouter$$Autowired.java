/*
 * Sets the fragment's theme field from the "roomTheme" Parcelable in its arguments when ARouter's
 * inject is called with that fragment.
 */
package com.dream.toffee.room.home.theme;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomThemeBuyDialogFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override 
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RoomThemeBuyDialogFragment substitute = (RoomThemeBuyDialogFragment)target;
        // Requires the fragment to have an arguments bundle; a missing key leaves theme null.
        substitute.theme = substitute.getArguments().getParcelable("roomTheme");
    }
}
