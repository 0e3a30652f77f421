package com.galdador.xhx.serviceapi.user.avatar;

/**
 * Accounts that logged in on this device before.
 */
public interface HistoryAccountApi {

    void loadHistoryAccounts();

    void onAccountRemoved(long accountId, int position);
}
