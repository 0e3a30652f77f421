/*
 * Sets the target ChatFragment's friend field from the serializable "FriendBean" entry of its
 * arguments bundle when ARouter calls inject. This is the same key that ChatFragment.newInstance
 * writes. The SerializationService is looked up through ARouter first.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;

public class ChatFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatFragment substitute = (ChatFragment)target;
    substitute.friend = (FriendBean)substitute.getArguments().getSerializable("FriendBean");
  }
}
