/*
 * Holds one record entry: a duration, a type code, a receipt time, an amount and a nickname. Each
 * value has its own plain getter and setter, with no validation.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class RecordBean {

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

    private int Duration;
    private int Type;
    /**
     * ReceiptTime is a long, while Duration and Amount are ints.
     */
    private long ReceiptTime;
    private int Amount;
    private String Nickname;
}
