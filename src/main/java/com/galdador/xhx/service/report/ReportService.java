/*
 * Writes each report to the log through Logger under one tag, with a format string for each kind
 * of report. reportEntry passes the event's name and parameters to reportValuesEvent, so both
 * kinds of report come out in the same "event name values" form.
 */
package com.galdador.xhx.service.report;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;

import java.util.Map;

/**
 * Analytics sink. No analytics SDK is in the build, so each report is written to the log.
 */
public class ReportService extends BaseService implements AnalyticsReporter {

    private static final String TAG = "ReportService";

    @Override
    public void reportFirebaseSignIn(String userId) {
        // The device id is read from ReportDeviceUtil each time and logged beside the user id.
        Logger.info(TAG, "signIn userId=%s device=%s", userId, ReportDeviceUtil.INSTANCE.getDeviceId());
    }

    @Override
    public void reportValuesEvent(String eventName, Map<String, String> values) {
        Logger.info(TAG, "event %s %s", eventName, values);
    }

    @Override
    public void reportEntry(ReportEvent event) {
        reportValuesEvent(event.getEventName(), event.getParams());
    }

    @Override
    public void reportAdActive(int channelType) {
        // %d prints the channel type as a number.
        Logger.info(TAG, "adActive channelType=%d", channelType);
    }
}
