/*
 * Keeps the egg session's award state and its config together and hands both out through
 * EggSession.
 */
package com.dream.toffee.egg.service;

import com.dream.toffee.egg.serviceapi.EggSession;
import com.dream.toffee.egg.serviceapi.bean.EggConfigInfo;
import com.dream.toffee.egg.serviceapi.bean.EggSessionState;

class EggStateHolder implements EggSession {
    private EggState state;
    private EggConfigInfo configInfo;

    public EggStateHolder(){
        configInfo = new EggConfigInfo();
        initState();
    }

    /**
     * Swaps in fresh award state only; the config object and any values written into it survive
     * the reset.
     */
    public void initState(){
        state = new EggState();
    }

    @Override
    public EggSessionState getAwardGroup() {
        return state.info;
    }

    @Override
    public EggConfigInfo getConfig() {
        return configInfo;
    }


    private class EggState {
        public EggSessionState info;
        public EggState(){
            info = new EggSessionState();
        }

    }
}
