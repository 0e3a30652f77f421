package com.galdador.xhx.serviceapi.user.avatar;

/**
 * The player's nice (pretty) id numbers: the list and slots, the one in use, removing ids and
 * buying a slot. Results come back as UserModels events.
 */
public interface NiceIdCtrl {
    void queryNiceIdList();

    void useNiceId(long id);

    void deleteNiceIds(long[] ids);

    void buyNiceIdSlot();
}
