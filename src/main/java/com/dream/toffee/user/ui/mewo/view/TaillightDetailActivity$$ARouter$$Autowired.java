/*
 * Fills a TaillightDetailActivity's playerId from its launch intent.
 */
package com.dream.toffee.user.ui.mewo.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaillightDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaillightDetailActivity substitute = (TaillightDetailActivity)target;
    // getLongExtra falls back to the field's current value, so without a "playerid" extra playerId
    // stays as it was (0 by default).
    substitute.playerId = substitute.getIntent().getLongExtra("playerid", substitute.playerId);
  }
}
