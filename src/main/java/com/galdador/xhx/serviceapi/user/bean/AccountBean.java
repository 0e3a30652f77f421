/*
 * Plain mutable record of one saved account: two ids, password, icon, login type, phone number,
 * name and a selection flag. It is the element type of LoginInfo's history list, and the selected
 * flag is UI state with no link to the other fields.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class AccountBean {

    private long mId;
    private String mPassword;
    private String mIcon;
    private int mLoginType;
    private String mPhoneNumber;
    private String mName;
    private long mId2;

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public int getLoginType() {

        return mLoginType;
    }

    public void setLoginType(int mLoginType) {
        this.mLoginType = mLoginType;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public long getId() {
        return mId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public long getId2() {
        return mId2;
    }

    public void setId2(long mId2) {
        this.mId2 = mId2;
    }

    /**
     * Defaults to false and is set on each bean on its own, so nothing here keeps at most one
     * account selected in a list.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
