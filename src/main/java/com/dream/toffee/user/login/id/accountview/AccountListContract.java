/*
 * View contract that shows a list of AccountBean entries or resets the list's state.
 */
package com.dream.toffee.user.login.id.accountview;

import com.galdador.xhx.serviceapi.user.bean.AccountBean;

import java.util.List;

public interface AccountListContract {
    void showAccounts(List<AccountBean> beans);


    void clearAccounts();
}
