/*
 * ARouter calls inject with a DareResultInfoDialog to set autoDismiss from the dialog's fragment
 * arguments, after fetching SerializationService through ARouter into a field.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.panel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DareResultInfoDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Any target other than a DareResultInfoDialog fails this cast with ClassCastException.
        DareResultInfoDialog substitute = (DareResultInfoDialog) target;
        // Reads the boolean "dare_result_auto_dismiss" argument, keeping the field's value when absent.
        substitute.autoDismiss = substitute.getArguments().getBoolean("dare_result_auto_dismiss", substitute.autoDismiss);
    }
}
