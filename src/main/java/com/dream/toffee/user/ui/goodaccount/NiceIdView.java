/*
 * Callbacks NiceIdLayout implements to receive loaded accounts, errors, diamond checks and
 * deletion results.
 */
package com.dream.toffee.user.ui.goodaccount;

import java.util.List;

/**
 * 靓号页面的view
 */
public interface NiceIdView {

    void onAccountsLoaded(List<String> resultData, String userId);

    void onError(String msg);

    void onDiamondCheck(String msg, boolean passed);

    void onClear();

}
