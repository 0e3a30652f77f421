/*
 * The gift module's service contract, registered by class name in GiftInit. It supplies the root
 * view group, builds the gift view from a view stub, shows notice card dialogs, resets the big
 * gift, and returns room-owner, screen-centre or per-chair coordinates; ProGuard keeps it.
 */
package com.dream.toffee.gift.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.core.ui.widget.BaseViewStub;
import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.room.bean.ChairCoordinateBean;

@DontProguardClass
public interface IGiftModuleService {

    ViewGroup getRootViewGroup();

    View createGiftView(Context context, BaseViewStub baseViewStub);

    void showNoticeCardDialog(int type, String title, String content, String imageUrl, long giftId, long fromId);

    void resetBigGift();

    ChairCoordinateBean getRoomOwnerCoordinate();

    ChairCoordinateBean getScreenCenterCoordinate();

    ChairCoordinateBean getChairCoordinates(int index);
}
