/*
 * Holds one entry of an invite record: a friend's id and name, a gold amount, a type code and a
 * creation time. Every value is read and written through a plain getter and setter, with no checks
 * and no derived values.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class InviteBillBean {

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

    /**
     * FriendId is an int, so it cannot hold values above 2147483647.
     */
    private int FriendId;
    private int Gold;
    private int Type;
    private String FriendName;
    /**
     * Held as an int, unlike the long CreateAt in BillBean, so it cannot hold values above
     * 2147483647.
     */
    private int CreateAt;
}
