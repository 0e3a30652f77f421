/*
 * Mutable record of one invite bill entry: the friend's id and name, a gold amount, a type code
 * and a creation time, all stored as given.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class InviteBillBean {
    /**
     * The friend id is an int, narrower than UserBean's long id.
     */
    private int FriendId;
    private int Gold;
    private int Type;
    private String FriendName;
    /**
     * The creation time is an int, unlike the long CreateAt in BillBean and the long ReceiptTime
     * in RecordBean.
     */
    private int CreateAt;

    public int getFriendId() {
        return FriendId;
    }

    public void setFriendId(int FriendId) {
        this.FriendId = FriendId;
    }

    public int getGold() {
        return Gold;
    }

    public void setGold(int Gold) {
        this.Gold = Gold;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getFriendName() {
        return FriendName;
    }

    public void setFriendName(String FriendName) {
        this.FriendName = FriendName;
    }

    public int getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(int CreateAt) {
        this.CreateAt = CreateAt;
    }
}
