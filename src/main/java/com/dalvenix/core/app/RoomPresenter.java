package com.dalvenix.core.app;

/** Environment configuration steps run by {@link AppConfig#init()}: common, one mode, then after. */
public interface RoomPresenter {
    void initCommon();

    void initTest();

    void initDebug();

    void initRelease();

    void afterInit();
}
