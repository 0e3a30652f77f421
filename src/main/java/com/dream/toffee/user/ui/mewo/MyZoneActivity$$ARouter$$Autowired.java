/*
 * Copies launch extras from a MyZoneActivity's intent into its public fields when ARouter calls
 * inject with that activity. The userbean extra is a serialized string that a
 * SerializationService, looked up through ARouter on each call, turns into a UserProfile. If no
 * such service is registered, it only logs an error and leaves userBean as it was.
 */
package com.dream.toffee.user.ui.mewo;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.galdador.xhx.serviceapi.user.UserProfile;

public class MyZoneActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        MyZoneActivity substitute = (MyZoneActivity) target;
        if (null != serializationService){
            substitute.userBean = serializationService.parseObject(substitute.getIntent().getStringExtra("userbean"), new TypeWrapper<UserProfile>(){}.getType());
        }else{
            Log.e("ARouter::", "You want automatic inject the field 'mUserBean' in class 'MyZoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }

        // Each primitive extra defaults to the field's current value, so a missing key leaves that
        // field unchanged.
        substitute.playerId = substitute.getIntent().getLongExtra("playerid", substitute.playerId);

        substitute.openType = substitute.getIntent().getIntExtra("open_type", substitute.openType);

        substitute.isOpenStore = substitute.getIntent().getBooleanExtra("is_open_store", substitute.isOpenStore);
    }
}
