/*
 * Keeps the most recent gift info list and force flag taken from a GiftInfoList message.
 */
package com.galdador.xhx.service.gift;

import app.proto2.ProtoMessages5;
import com.galdador.xhx.serviceapi.gift.GiftMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftListHolder implements GiftMarker {
    private List<ProtoMessages5.GiftInfo> gifts;
    private boolean force;

    /**
     * A null message leaves the previous state unchanged. Otherwise the list is emptied and
     * refilled in place, and an empty array leaves it empty.
     */
    public void updateGiftList(ProtoMessages5.GiftInfoList gift) {
        if (gift != null) {
            force = gift.isForce;
            if (gifts == null)
                gifts = new ArrayList<>();
            gifts.clear();
            if (gift.list.length > 0)
                gifts.addAll(new ArrayList<>(Arrays.asList(gift.list)));
        }
    }
}
