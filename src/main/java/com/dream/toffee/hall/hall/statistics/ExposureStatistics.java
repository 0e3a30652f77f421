/*
 * Sends hall module events to the analytics reporter as a "statistics_model" event whose single
 * value maps the event name to the serialized module param. The first "exposure" event for each
 * serialized param is remembered in a static map that lasts for the life of the process, and
 * isExposed checks that map using the same serialized string.
 */
package com.dream.toffee.hall.hall.statistics;

import com.dream.module.hallpage.hallapi.api.bean.HallModParam;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.SerializeUtil;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

public class ExposureStatistics {

    private static HashMap<String, Object> exposedParams = new HashMap<>();
    public static String defaultPage = "";
    public static String defaultSource = "";

    public static void reportModel(String eventName, HallModParam param) {
        Map<String, String> values = new HashMap<>();
        String key = SerializeUtil.serialize(param);
        values.put(eventName, key);

        // A param with an empty nav or model is neither reported nor remembered.
        if (StringUtil.isEmpty(param.nav) || StringUtil.isEmpty(param.model)) {
            return;
        }
        ServiceManager.getService(AnalyticsReporter.class)
                .reportValuesEvent("statistics_model", values);

        if (exposedParams.get(key) == null) {
            if ("exposure".equals(eventName)) { // 曝光
                exposedParams.put(key, param);
            }
        }
    }

    public static boolean isExposed(String key) {
        return exposedParams.get(key) != null;
    }
}
