/*
 * Hall service interface whose five getters each return an object of a different type from the
 * hall callback package, so callers reach each manager through this one entry point.
 */
package com.dream.serviceapi.hall;

import com.dream.serviceapi.hall.callback.HallCallback;
import com.dream.serviceapi.hall.callback.HallItemsProvider;
import com.dream.serviceapi.hall.callback.HallLifecycleListener;
import com.dream.serviceapi.hall.callback.IntCallback;
import com.dream.serviceapi.hall.callback.PositionCallback;

/**
 * 大厅相关 service 接口
 */
public interface HallService {

    HallCallback getHallManager();

    HallLifecycleListener getHallLocationMgr();
    HallItemsProvider getMainTabManager();
    IntCallback getRankManager();
    PositionCallback getSearchManager();
}
