/*
 * Seat controller with no overrides, so every behaviour comes from ChairCtrlBase; the factory uses
 * it for room type 60.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;

public class ChairCtrlBasic extends ChairCtrlBase {
    public ChairCtrlBasic(RoomHolder room, RoomChairCtrl chairCtrl) {
        super(room, chairCtrl);
    }
}
