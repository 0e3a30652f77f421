/*
 * Adapts a TIMUserProfile to ProfileSummary and adds a selection flag that is kept only in this
 * wrapper, not in the profile.
 */
package com.galdador.xhx.serviceapi.im.bean;

import android.content.Context;

import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友实体
 *
 */
public class FriendProfile implements ProfileSummary{

    private TIMUserProfile profile;
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    @Override
    public String getName() {
        // An empty nickname falls back to the identifier, e.g. nickname "" with identifier "1001"
        // gives "1001"; getNickName must not return null here.
        return !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }


    @Override
    public void onClick(Context context) {
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
