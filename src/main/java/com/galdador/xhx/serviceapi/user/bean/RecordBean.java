/*
 * Mutable record of one entry: a type code, a receipt time as a long, an amount, a nickname and a
 * duration, all read and written through plain accessors.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class RecordBean {
    /**
     * Type is a raw int, and this class defines no constants for it.
     */
    private int Type;
    private long ReceiptTime;
    private int Amount;
    private String Nickname;
    /**
     * Duration is an int with no unit fixed here.
     */
    private int Duration;

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public long getReceiptTime() {
        return ReceiptTime;
    }

    public void setReceiptTime(long ReceiptTime) {
        this.ReceiptTime = ReceiptTime;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }
}
