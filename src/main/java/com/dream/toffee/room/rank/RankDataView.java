/*
 * View callback that receives a room rank response to display it.
 */
package com.dream.toffee.room.rank;

import app.proto2.RoomProtos2;

public interface RankDataView {
    void showRankData(RoomProtos2.RoomRankResponse roomContributeRank);
}
