/*
 * Seat controller that adds nothing to ChairCtrlBase; the factory returns it for room types up to
 * 1 and for any type without its own controller.
 */
package com.galdador.xhx.service.room.chair.ctrl;

import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;

/**
 * 麦位控制默认实现
 */
public class ChairCtrlDefault extends ChairCtrlBase {

    public ChairCtrlDefault(RoomHolder room, RoomChairCtrl chairCtrl) {
        super(room, chairCtrl);
    }
}
