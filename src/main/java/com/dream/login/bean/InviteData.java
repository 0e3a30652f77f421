/*
 * Groups four int counters for invites: a register count, register gold, charge gold and a plain
 * number. Each counter is read and written through a plain getter and setter. None of the counters
 * is computed from the others.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class InviteData {

    public int getRegisterNum() {
        return RegisterNum;
    }

    public void setRegisterNum(int RegisterNum) {
        this.RegisterNum = RegisterNum;
    }

    public int getRegisterGold() {
        return RegisterGold;
    }

    public void setRegisterGold(int RegisterGold) {
        this.RegisterGold = RegisterGold;
    }

    public int getChargeGold() {
        return ChargeGold;
    }

    public void setChargeGold(int ChargeGold) {
        this.ChargeGold = ChargeGold;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    /**
     * All four counters default to 0 until set. Being ints, each is limited to 2147483647.
     */
    private int RegisterNum;
    private int RegisterGold;
    private int ChargeGold;
    private int Num;
}
