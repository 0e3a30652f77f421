/*
 * Copies the int extras "state" and "mAdminNumber" from the target SearchPlayerActivity's
 * launching Intent into its fields of the same names. When an extra is missing, the field keeps
 * the value it already held, so state stays 0.
 */
package com.dream.toffee.hall.search.searchPlayer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchPlayerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchPlayerActivity substitute = (SearchPlayerActivity)target;
        substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
        substitute.mAdminNumber = substitute.getIntent().getIntExtra("mAdminNumber", substitute.mAdminNumber);
    }
}
