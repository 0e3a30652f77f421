/*
 * Sends a policy report holding the device id, policy id and report type through a
 * ReportOperationRequest, and logs the outcome only. It is Serializable so that it can travel
 * inside UpdateBean through a fragment Bundle.
 */
package com.qualara.dynuwa;

import android.text.TextUtils;

import app.policy.proto.PolicyMessages;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;

import java.io.Serializable;

public class UpdateReporter implements Serializable{

    private static final String TAG = "DYNuWa_" + UpdateReporter.class.getSimpleName();
    /**
     * When null or empty, the request falls back to the base request's URL; otherwise reports go
     * to this address.
     */
    String reportUrl;

    /**
     * The dialog uses type 1 when shown, 2 when OK is tapped and 3 when a download finishes;
     * nothing is returned or retried on failure.
     */
    public void reportOperation(String deviceId, final int reportType, long policyId) {
        PolicyMessages.PolicyReport report = new PolicyMessages.PolicyReport();
        report.deviceId = deviceId;
        report.policyId = policyId;
        report.reportType = reportType;
        new ProtoRequest.ReportOperationRequest(report){
            @Override
            public String getUrl() {
                return TextUtils.isEmpty(UpdateReporter.this.reportUrl) ? super.getUrl() : UpdateReporter.this.reportUrl;
            }

            @Override
            public void onResponse(PolicyMessages.EmptyMessage response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(TAG,"reportOperation %d success",reportType);
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.warn(TAG,"reportOperation %d failed - %s",reportType,error != null ? error.toString() : "");
            }
        }.execute();
    }
}
