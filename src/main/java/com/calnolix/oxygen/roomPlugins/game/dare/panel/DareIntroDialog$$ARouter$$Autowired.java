/*
 * ARouter calls inject with a DareIntroDialog to fill its introUrl from the dialog's fragment
 * arguments. Each call also looks up SerializationService through ARouter.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.panel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DareIntroDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast fails with ClassCastException for any other target.
        DareIntroDialog substitute = (DareIntroDialog) target;
        // Reads the string "dare_intro_url" argument into introUrl, keeping the field's value when absent.
        substitute.introUrl = substitute.getArguments().getString("dare_intro_url", substitute.introUrl);
    }
}
