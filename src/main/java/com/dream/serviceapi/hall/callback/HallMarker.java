package com.dream.serviceapi.hall.callback;

/**
 * 大厅标记接口
 */
public interface HallMarker {
}
