/*
 * Keeps the logged-in player's currency balances (gold, silver, charge, ticket) on top of the
 * shared user bean and exposes them through the asset interface. The phone number is persisted in
 * SharedData under the keys "phone" and "lastphone".
 */
package com.galdador.xhx.service.user.session;

import android.text.TextUtils;

import app.proto2.ProtoMessages2;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.user.account.UserAsset;
import com.galdador.xhx.serviceapi.user.bean.UserBean;

@DontProguardClass
public class MasterProfile extends UserBean implements UserAsset {
    /**
     * The four balances are filled together by UserSession.applyWealth from a Currency message.
     */
    private long mGold;
    private long mSilver;
    private int mCharge;
    private int mTicket;
    private String mPhoneNum;

    /**
     * Always overwrites "phone", even with an empty string, but updates "lastphone" only for a
     * non-empty number. So clearing the phone, as UserSession.reset does with "", keeps the last
     * real number readable through getLastPhoneNum.
     */
    public void setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
        SharedData.getInstance().putString("phone", phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            SharedData.getInstance().putString("lastphone", phoneNum);
        }
    }

    @Override
    public long getGold() {
        return mGold;
    }

    public void setGold(long gold) {
        this.mGold = gold;
    }

    public long getSilver() {
        return mSilver;
    }

    public void setSilver(long mSilver) {
        this.mSilver = mSilver;
    }

    @Override
    public int getTicket() {
        return mTicket;
    }

    public void setTicket(int ticket) {
        this.mTicket = ticket;
    }

    @Override
    public int getCharge() {
        return mCharge;
    }

    @Override
    public ProtoMessages2.AssetItem[] getEffect() {
        return mEffects;
    }

    public void setCharge(int charge) {
        this.mCharge = charge;
    }

    /**
     * Reads the persisted value rather than mPhoneNum, so it returns whatever the latest
     * setPhoneNum stored, or "" if nothing was stored.
     */
    public String getPhoneNum() {
        return SharedData.getInstance().getString("phone", "");
    }

    public String getLastPhoneNum() {
        return SharedData.getInstance().getString("lastphone", "");
    }
}
