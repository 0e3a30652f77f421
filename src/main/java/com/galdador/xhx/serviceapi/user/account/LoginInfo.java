/*
 * Keeps the current login details (login type, phone, account name, password) and a list of
 * remembered AccountBean entries. Only setLoginType writes anywhere else, storing the type in
 * SharedData under pre_login_type. reset blanks the password and phone and sets the type to -1
 * without persisting that, and it keeps the account name and the history list.
 */
package com.galdador.xhx.serviceapi.user.account;

import com.dalsarel.data.SharedData;
import com.galdador.xhx.serviceapi.user.bean.AccountBean;

import java.util.ArrayList;
import java.util.List;

public class LoginInfo {

    private int loginType;
    private String phone;
    private String accountName;
    private String password;
    /**
     * Returned by reference from getHistoryAccounts, so callers fill or edit this list in place.
     */
    List<AccountBean> accounts = new ArrayList<>();

    public List<AccountBean> getHistoryAccounts() {
        return accounts;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
        SharedData.getInstance().putInt("pre_login_type", loginType);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccountId() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountKey() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void reset() {
        password = "";
        phone = "";
        loginType = -1;
    }

}
