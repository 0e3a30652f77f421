// Stand-in for Tencent GME (com.tencent.TMG, shipped only as a downloaded jar): a silent local engine; rooms are entered and left, no audio flows.
package com.tencent.TMG;

public class ITMGRoom {
    private final ITMGContext context;

    ITMGRoom(ITMGContext context) {
        this.context = context;
    }

    public int ChangeRoomType(int roomType) {
        context.changedRoomType(roomType);
        return 0;
    }
}
