/*
 * Fills ChatFragmentDialog's friend field for ARouter. inject casts the target and reads the
 * FriendBean serialized under the "FriendBean" argument key. The target must be a
 * ChatFragmentDialog whose arguments are non-null.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

public class ChatFragmentDialog$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChatFragmentDialog substitute = (ChatFragmentDialog) target;
        substitute.friend = (FriendBean)substitute.getArguments().getSerializable("FriendBean");
    }
}
