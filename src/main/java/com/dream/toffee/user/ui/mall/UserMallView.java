/*
 * Screen-side callbacks for the mall: the goods list, the gold balance, plain and transfer-error
 * messages, and the recipient profile looked up before giving.
 */
package com.dream.toffee.user.ui.mall;

import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import java.util.List;

import app.proto2.ShopProtos;

public interface UserMallView {
    void showGoods(List<ShopProtos.AssetInfo> list);

    void showGold(ResponseModels.RoomHolder roomHolder);

    void showToast(String str);

    void showTransferError(String str);

    void showTransferUser(UserProfile userProfile);

}
