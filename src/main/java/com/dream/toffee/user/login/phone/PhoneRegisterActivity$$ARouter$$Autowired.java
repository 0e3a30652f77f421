/*
 * Copies two launch-intent extras into a PhoneRegisterActivity: "enter_type" into enterType and
 * "isBindPhoneDialog" into isBindPhoneDialog. When an extra is absent, the field keeps the value
 * it already had. The serialization service is looked up again on every inject call.
 */
package com.dream.toffee.user.login.phone;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneRegisterActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PhoneRegisterActivity substitute = (PhoneRegisterActivity) target;
        substitute.enterType = substitute.getIntent().getIntExtra("enter_type", substitute.enterType);
        substitute.isBindPhoneDialog = substitute.getIntent().getBooleanExtra("isBindPhoneDialog", substitute.isBindPhoneDialog);
    }
}
