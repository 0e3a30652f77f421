/*
 * Declares activity operations: a config query, the banner entrance list, and a sorted rank page
 * looked up by an integer id.
 */
package com.galdador.xhx.serviceapi.activity;

import java.util.List;

import app.proto2.ActivityProtos;
import app.proto2.RoomProtos;

public interface ActivityService {

    void queryActivityInfoConfig();

    List<RoomProtos.Banner2> getEntranceList();

    ActivityProtos.SortedPage getEntranceRankByActivityId(int dataId);
}
