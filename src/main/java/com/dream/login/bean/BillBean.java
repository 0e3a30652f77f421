/*
 * Holds three values of one bill entry: a status code, a creation time and a gift ticket count.
 * Each has a plain getter and setter.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class BillBean {

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public long getCreateAt() {
        return CreateAt;
    }

    public void setCreateAt(long CreateAt) {
        this.CreateAt = CreateAt;
    }

    public int getGiftTicket() {
        return GiftTicket;
    }

    public void setGiftTicket(int GiftTicket) {
        this.GiftTicket = GiftTicket;
    }

    private int Status;
    /**
     * CreateAt is a long here, while InviteBillBean stores its CreateAt as an int.
     */
    private long CreateAt;
    private int GiftTicket;
}
