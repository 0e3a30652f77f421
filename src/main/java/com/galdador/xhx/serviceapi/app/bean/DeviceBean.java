/*
 * Plain holder for device, SIM and carrier values. Every field has a setter, but only the operator
 * name and subscriber id have getters. toString prints the device id, SIM country and operator
 * name.
 */
package com.galdador.xhx.serviceapi.app.bean;

/**
 * The phone's device id, SIM and carrier details, read once the phone permission is granted.
 */
public class DeviceBean {
    private String deviceId;
    private String simCountryIso;
    /**
     * Can be set but has no getter and is not in toString.
     */
    private String phoneNum;
    private String simOperatorName;
    private String subscriberId;

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public void setSimCountryIso(String simCountryIso) { this.simCountryIso = simCountryIso; }

    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }

    public String getSimOperatorName() { return simOperatorName; }

    public void setSimOperatorName(String simOperatorName) { this.simOperatorName = simOperatorName; }

    public String getSubscriberId() { return subscriberId; }

    public void setSubscriberId(String subscriberId) { this.subscriberId = subscriberId; }

    @Override
    public String toString() {
        // Leaves out phoneNum and subscriberId.
        return "DeviceBean{deviceId=" + deviceId + ", simCountryIso=" + simCountryIso
                + ", simOperatorName=" + simOperatorName + "}";
    }
}
