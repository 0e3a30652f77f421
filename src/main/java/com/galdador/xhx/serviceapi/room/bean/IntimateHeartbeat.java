/*
 * Carries a success flag with two optional strings, one for the man and one for the woman; the
 * first constructor suits a bare failure or success with no strings.
 */
package com.galdador.xhx.serviceapi.room.bean;

public class IntimateHeartbeat {
    private boolean success;
    private String heartbeatMan;
    private String heartbeatWoman;

    /**
     * Leaves heartbeatMan and heartbeatWoman null, so their getters return null until the setters
     * are called.
     */
    public IntimateHeartbeat(boolean success) {
        this.success = success;
    }

    public IntimateHeartbeat(boolean success, String heartbeatMan, String heartbeatWoman) {
        this.success = success;
        this.heartbeatMan = heartbeatMan;
        this.heartbeatWoman = heartbeatWoman;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getHeartbeatMan() {
        return heartbeatMan;
    }

    public void setHeartbeatMan(String heartbeatMan) {
        this.heartbeatMan = heartbeatMan;
    }

    public String getHeartbeatWoman() {
        return heartbeatWoman;
    }

    public void setHeartbeatWoman(String heartbeatWoman) {
        this.heartbeatWoman = heartbeatWoman;
    }
}
