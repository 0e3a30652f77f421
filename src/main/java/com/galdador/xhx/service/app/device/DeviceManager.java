/*
 * Supplies a persistent device id and the SIM carrier of the phone. The id is loaded lazily from
 * preferences and, if none is saved, generated once through DeviceUtil and stored, so later runs
 * reuse it. release() copies SIM and line details from TelephonyManager into the session's
 * DeviceBean, then updateOperatorType() classifies the carrier from that bean, first by operator
 * name and then by IMSI prefix, caching the result in operatorType for getCarrier().
 * bindActivity() runs the id load and then release(), in that order.
 */
package com.galdador.xhx.service.app.device;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.DeviceUtil;
import com.dalvenix.core.util.PreferenceUtil;
import com.galdador.xhx.service.app.AppSession;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.app.bean.DeviceBean;
import com.galdador.xhx.serviceapi.app.carrier.CarrierInfo;
import com.galdador.xhx.serviceapi.user.LoginModels;

public class DeviceManager implements CarrierInfo {
    private String tag = "DeviceManager";
    /**
     * Session whose DeviceBean release() fills; updateOperatorType() reads the bean through
     * ServiceManager instead of this field.
     */
    private AppSession appContext;

    /**
     * Bean last read by updateOperatorType(); it is fetched again from the service provider on
     * every call.
     */
    private DeviceBean deviceBean;

    //用户运营商类型（缓存）
    private CarrierInfo.Carrier operatorType = CarrierInfo.Carrier.NULL;

    /**
     * Empty until initDeviceId() runs; getName() treats an empty value as not yet loaded.
     */
    private String deviceId = "";

    public DeviceManager(AppSession appContext) {
        this.appContext = appContext;
    }

    /**
     * 获取设备id
     */
    @Override
    public String getName() {
        // Only a call that finds the id empty touches preferences; if both the stored and the
        // generated id are empty, every call retries the load.
        if (TextUtils.isEmpty(deviceId)) {
            initDeviceId();
        }
        return this.deviceId;
    }

    /**
     * 获取运营商类型
     */
    @Override
    public Carrier getCarrier() {
        // Returns the cached value only; it stays NULL until updateOperatorType() has run and
        // matched something.
        return operatorType;
    }

    private void initDeviceId() {
        // A saved id takes priority, so the id stays the same across launches once stored.
        deviceId = PreferenceUtil.getInstance(BaseApp.gContext).getString(LoginModels.DEVICE_ID_KEY, "");
        if (TextUtils.isEmpty(deviceId)) {
            // An id is generated only when none is saved, and it is written back so the next read
            // finds it.
            deviceId = DeviceUtil.getDeviceId(BaseApp.gContext);
            PreferenceUtil.getInstance(BaseApp.gContext).putString(LoginModels.DEVICE_ID_KEY, deviceId);
        }
        Logger.info(tag, "initDeviceId save mDeviceId = " + deviceId);
    }

    /**
     * 获取设备信息以及状态
     */
    @Override
    public void release() {
        Logger.info(tag, "start initPhone . ");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApp.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // SIM fields are filled only while the operator name is still empty, so once a name is
            // recorded later calls leave the bean as it is; a SIM with a blank operator name is
            // read again on each call.
            if (telephonyManager != null && TextUtils.isEmpty(appContext.getDeviceBean().getSimOperatorName())) {
                // getName() here may trigger the lazy id load if bindActivity() was not the
                // caller.
                appContext.getDeviceBean().setDeviceId(getName());
                appContext.getDeviceBean().setSimCountryIso(telephonyManager.getSimCountryIso());
                appContext.getDeviceBean().setPhoneNum(telephonyManager.getLine1Number());
                appContext.getDeviceBean().setSimOperatorName(telephonyManager.getSimOperatorName());
                appContext.getDeviceBean().setSubscriberId(telephonyManager.getSubscriberId());
            }
            Logger.debug(tag, " device info = %s .", appContext.getDeviceBean().toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(tag, "initDeviceId failed lost promission");
        }
        // Runs even after a failure above, so the carrier can still be derived from whatever the
        // bean already held.
        updateOperatorType();
    }

    public Carrier updateOperatorType() {
        deviceBean = ServiceManager.getService(ServiceProvider.class).getAppSession().getDeviceBean();
        if (deviceBean != null) {
            String internationalNumber = deviceBean.getSubscriberId();//country code = IMSI前3位；operator id = IMSI前5位
            String carrierName = deviceBean.getSimOperatorName();

            // The operator name is checked first, e.g. a name containing "中国移动" yields CMCC.
            if (!TextUtils.isEmpty(carrierName)) {
                //通过运营商名字判断
                if (carrierName.contains("CMCC") || carrierName.contains("中国移动")) {
                    operatorType = CarrierInfo.Carrier.CMCC;
                } else if (carrierName.contains("CUCC") || carrierName.contains("中国联通")) { // 联通
                    operatorType = CarrierInfo.Carrier.CUCC;
                } else if (carrierName.contains("CTCC") || carrierName.contains("中国电信")) {// 电信
                    operatorType = CarrierInfo.Carrier.CTCC;
                }
            }

            // The IMSI prefix is used only when no carrier has been set by the name check or an
            // earlier call; e.g. an empty name with subscriber id 46001... yields CUCC. An
            // unmatched prefix leaves the previous value, and a carrier once set is not reset
            // here.
            if (!TextUtils.isEmpty(internationalNumber) && operatorType == CarrierInfo.Carrier.NULL) {
                if (internationalNumber.startsWith("46000") ||
                        internationalNumber.startsWith("46002") ||
                        internationalNumber.startsWith("46007") ||
                        internationalNumber.startsWith("46004")) {
                    operatorType = CarrierInfo.Carrier.CMCC;
                } else if (internationalNumber.startsWith("46001") ||
                        internationalNumber.startsWith("46006") ||
                        internationalNumber.startsWith("46009")) {
                    operatorType = CarrierInfo.Carrier.CUCC;
                } else if (internationalNumber.startsWith("46003") ||
                        internationalNumber.startsWith("46005") ||
                        internationalNumber.startsWith("46011")) {
                    operatorType = CarrierInfo.Carrier.CTCC;
                }
            }
        }
        // Returns the cached value, which the name and prefix checks may have left unchanged.
        return operatorType;
    }

    @Override
    public void bindActivity(Activity act) {
        // Reloads the id first so that release() finds it already set when it calls getName().
        this.initDeviceId();
        this.release();
    }
}
