/*
 * Pairs one FriendItem with a flag that records whether that friend has been invited. Both values
 * start from the constructor arguments and can be replaced through setters without validation, so
 * a null friend is stored as given.
 */
package com.dream.toffee.data;

import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;

/**
 * 分享邀请的好友项及邀请状态
 */
@DontProguardClass
public class ShareInviteBean {

    private FriendItem mFriendItem;
    private boolean mIsInvited;

    public ShareInviteBean(FriendItem friendItem,boolean invited) {
        mFriendItem = friendItem;
        mIsInvited = invited;

    }

    public FriendItem getFriendItem() {
        return mFriendItem;
    }

    public void setFriendItem(FriendItem friendItem) {
        mFriendItem = friendItem;
    }

    public boolean isInvited() {
        return mIsInvited;
    }

    public void setInvited(boolean invited) {
        mIsInvited = invited;
    }
}
