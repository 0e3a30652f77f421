/*
 * Mutable summary of invite figures: a register count, register gold, charge gold and a further
 * count Num. Each is an int stored as set, with no arithmetic linking them.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class InviteData {
    /**
     * No field is derived from another; for instance, RegisterGold is not computed from
     * RegisterNum.
     */
    private int RegisterNum;
    private int RegisterGold;
    private int ChargeGold;
    private int Num;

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
}
