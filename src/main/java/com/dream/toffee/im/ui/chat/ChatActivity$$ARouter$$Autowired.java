/*
 * Copies the serializable "FriendBean" extra of the target ChatActivity's launching intent into
 * its friend field when ARouter calls inject. It looks up the SerializationService through ARouter
 * first and stores it in a field.
 */
package com.dream.toffee.im.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.friend = (FriendBean)substitute.getIntent().getSerializableExtra("FriendBean");
  }
}
