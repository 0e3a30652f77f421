package com.galdador.xhx.serviceapi.im.ops;

import com.galdador.xhx.serviceapi.im.callback.ActionCallback;
import com.galdador.xhx.serviceapi.im.callback.ResultCallback;

public interface ImConversationOps {
    boolean isBlocked(long converId);

    void requestGreetContentList();

    /**
     * fetchByType reports through ActionCallback and saveGreetContent through ResultCallback, so
     * their completion signals differ.
     */
    void fetchByType(int type, ActionCallback callback);

    void refresh();

    void  updateName(long converId, String name, ActionCallback callback);

    void sendGreeting(String name, ActionCallback callback);

    void requestFansList(final int index);

    void saveGreetContent(int id, String content, ResultCallback callback);

    void start();

    void setStatus(long id, int status);

    boolean isActive(long id);

    void setName(long id, String name);

    void requestSearchFriend(int searchType, int option, String keyword);

    /** Follows (1) or unfollows (2) id; ck/cv name the analytics event, empty for none. */
    void modifyFriendShip(long id, int type, String ck, String cv);

}
