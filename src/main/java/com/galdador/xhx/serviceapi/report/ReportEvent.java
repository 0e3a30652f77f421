/*
 * Builds one analytics event as a name plus string parameters, through chained calls that each
 * return this. start must run before addCostTime, which measures from the last start; finish flags
 * the event and adds the network type. getParams hands back the live map, so later additions show
 * up in it.
 */
package com.galdador.xhx.serviceapi.report;

import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportEvent {
    private String eventName;
    private long startTime;
    private Map<String, String> params = new HashMap<>();
    private boolean finished = false;

    public ReportEvent(String eventName){
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public ReportEvent start(){
        startTime = System.currentTimeMillis();
        return this;
    }

    public ReportEvent finish(){
        markFinished();
        addNetType();
        return this;
    }

    // Stores the current network type as a numeric code
    private ReportEvent addNetType(){
        // "wifi" maps to 1, "4G" to 2, "3G" or "2G" to 3, and any other string to 4; the
        // comparisons are case-sensitive.
        String netStatus = NetworkUtil.getNetworkType(BaseApp.gContext);
        String value;
        if (netStatus.equals("wifi")) {
            value = "1";
        } else if (netStatus.equals("4G")) {
            value = "2";
        } else if (netStatus.equals("3G") || netStatus.equals("2G")) {
            value = "3";
        } else {
            value = "4";
        }
        params.put("netType", value);
        return this;
    }

    private ReportEvent markFinished(){
        this.finished = true;
        return this;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Elapsed time is bucketed by upper bound: up to 100 ms gives 1, 300 gives 2, 800 gives 3,
     * 3000 gives 4, and anything beyond gives 5; for example, 250 ms gives 2. Without start,
     * startTime is 0, so the elapsed value is the whole clock reading and lands in 5.
     */
    public ReportEvent addCostTime(){
        long costTime = System.currentTimeMillis() - startTime;
        String value;
        if (costTime <= 100) {
            value = "1";
        } else if (costTime <= 300) {
            value = "2";
        } else if (costTime <= 800) {
            value = "3";
        } else if (costTime <= 3000) {
            value = "4";
        } else {
            value = "5";
        }
        params.put("costTime", value);
        return this;
    }

    /**
     * markSuccess and markFailure write the same status key, so the later call wins.
     */
    public ReportEvent markSuccess(){
        addParam("status", "0");
        return this;
    }

    public ReportEvent markFailure(){
        addParam("status", "-1");
        return this;
    }

    public ReportEvent setErrorCode(int  code){
        addParam("errorCode", String.valueOf(code));
        return this;
    }

    public ReportEvent addParam(String key, String value){
        params.put(key, value);
        return this;
    }
    public ReportEvent addIntParam(String key, int value){
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
