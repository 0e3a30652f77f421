package com.dalvenix.core.report;

import com.dalvenix.core.log.Logger;

/** Records a report event in the log. */
public class ReportUtil {
    public static void report(String event) {
        Logger.info("ReportUtil", "report %s", event);
    }
}
