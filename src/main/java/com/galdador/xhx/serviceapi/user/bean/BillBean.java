/*
 * Mutable record of one bill entry: an int status, a long creation time and a gift ticket count,
 * each read back as set.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class BillBean {
    private int Status;
    /**
     * A long here, unlike the int CreateAt in InviteBillBean.
     */
    private long CreateAt;
    private int GiftTicket;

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
}
