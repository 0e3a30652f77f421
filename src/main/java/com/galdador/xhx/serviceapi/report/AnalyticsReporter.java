/*
 * Reporting calls for sign-ins, named events with string values, ReportEvent entries and ad
 * activation by channel type.
 */
package com.galdador.xhx.serviceapi.report;

import java.util.Map;

public interface AnalyticsReporter {
    void reportFirebaseSignIn(String userId);

    void reportValuesEvent(String eventName, Map<String, String> values);

    void reportEntry(ReportEvent event);

    void reportAdActive(int channelType);
}
