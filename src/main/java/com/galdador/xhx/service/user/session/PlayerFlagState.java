/*
 * Decodes a player's flag bit mask into booleans and answers bit-membership questions for the
 * relation interface. Flag n (1-based) is bit 1L << (n - 1). UserSession sets flagBits and then
 * calls loadFlags, which reads four named flag numbers from flagBits. isReady returns the
 * official-guide result, so it reflects the mask only after loadFlags has run.
 */
package com.galdador.xhx.service.user.session;

import com.galdador.xhx.serviceapi.user.account.UserRelation;

import proto.client.Common;

public class PlayerFlagState implements UserRelation {
    /**
     * Player flags. A map to set true of false to each flag, from left to
     * right 1,2,3 ... type PlayerFlags
     */

    private long flagsLow;
    private long flagsHigh;
    private long flagBits;
    private boolean bindBank;
    private boolean invite;
    private boolean officialGuide;
    private boolean chargeFirst;
    private boolean extraFlag;

    @Override
    public boolean isReady() {
        return officialGuide;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setFlagBits(long flagBits) {
        this.flagBits = flagBits;
    }

    public void setFlagsHigh(long flagsHigh) {
        this.flagsHigh = flagsHigh;
    }

    public void setFlagsLow(long flagsLow) {
        this.flagsLow = flagsLow;
    }

    @Override
    public boolean isOnline(long id) {
        // Example: id 3 tests mask 0b100 (4), so flagBits 5 (0b101) gives true. Java shifts a long
        // by only the low 6 bits of the distance, so id 65 tests bit 0 and id 0 tests bit 63.
        return ((1l << (id - 1)) & this.flagBits) != 0;
    }

    @Override
    public boolean isBlocked(long bitMap, long id) {
        // Same test as isOnline, but against the caller's mask instead of flagBits; isFollowing is
        // identical.
        return ((1l << (id - 1)) & bitMap) != 0;
    }

    @Override
    public boolean isFollowing(long bitMap, long id) {
        return ((1l << (id - 1)) & bitMap) != 0;
    }

    /**
     * Must run after setFlagBits; it recomputes the four booleans from the current flagBits only
     * and leaves extraFlag unchanged.
     */
    public void loadFlags() {
        bindBank = isOnline(Common.PlayerFlags.PF_BIND_BANK.getNumber());
        invite = isOnline(Common.PlayerFlags.PF_INVITE.getNumber());
        officialGuide = isOnline(Common.PlayerFlags.PF_OFFICIAL_GUIDE.getNumber());
        chargeFirst = isOnline(Common.PlayerFlags.PF_CHARGE_FIRST.getNumber());
    }
}
