/*
 * Keeps a copy of a gift list and the subset whose showInRoom is true. setBijouList replaces both,
 * and getBijouList returns the subset.
 */
package com.galdador.xhx.service.gift;

import com.galdador.xhx.serviceapi.gift.BijouDataManager;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftFilter implements BijouDataManager {
    private List<GiftsBean> allGifts = new ArrayList<>();
    private List<GiftsBean> roomGifts = new ArrayList<>();


    @Override
    public void setBijouList(List<GiftsBean> bijouList) {
        // Empties the previously held list in place, then copies the list passed in into it.
        this.allGifts.clear();
        // A null argument throws NullPointerException from addAll after the old list has already
        // been cleared.
        this.allGifts.addAll(bijouList);

        filterRoomGifts();
    }

    @Override
    public List<GiftsBean> getBijouList() {
        // Returns the internal list itself, which the next setBijouList clears and refills.
        return roomGifts;
    }

    private void filterRoomGifts() {
        roomGifts.clear();

        for (GiftsBean gift : allGifts) {
            if (gift.showInRoom()) {
                roomGifts.add(gift);
            }
        }
    }
}
