/*
 * Exposes the current round's award state and the shared animation and theme config.
 */
package com.dream.toffee.egg.serviceapi;

import com.dream.toffee.egg.serviceapi.bean.EggConfigInfo;
import com.dream.toffee.egg.serviceapi.bean.EggSessionState;

/**
 * 管理每轮中奖状态
 *
 **/
public interface EggSession {
    EggSessionState getAwardGroup();

    EggConfigInfo getConfig();
}
