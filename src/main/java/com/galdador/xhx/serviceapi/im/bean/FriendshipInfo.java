package com.galdador.xhx.serviceapi.im.bean;

/**
 * The IM cloud's friendship profiles by identifier. The app keeps its friends on its own server
 * (FriendCache), and the IM cloud's friend list is not reachable, so no identifier has a profile
 * here and callers fall back to the identifier.
 */
public class FriendshipInfo {
    private static final FriendshipInfo INSTANCE = new FriendshipInfo();

    public static FriendshipInfo getInstance() {
        return INSTANCE;
    }

    public FriendProfile getProfile(String identify) {
        return null;
    }
}
