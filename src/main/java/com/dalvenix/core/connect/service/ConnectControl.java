/*
 * Declares the calls other code uses to pass session data to the long connection, read its state,
 * and stop or restart it.
 */
package com.dalvenix.core.connect.service;

/**
 * desc : 调用mars相关的接口
 */
public interface ConnectControl {

    void setToken(String token);

    void setUid(long uid);

    void setIsAuthed(boolean isAuthed);

    ConnectEvents.NetworkQuality getNetworkQuality();

    void stopConnect();

    boolean isLongLinkConnected();

    void checkAndStartService();
}
