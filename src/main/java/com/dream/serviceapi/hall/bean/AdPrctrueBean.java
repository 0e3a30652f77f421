package com.dream.serviceapi.hall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: its picture and the route it opens.
 */
public class AdPrctrueBean {
    private String bannerUrl;
    private String tranUrl;

    /** The banners among a hall module's data items. */
    public static List<AdPrctrueBean> toBannerList(List<?> items) {
        List<AdPrctrueBean> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof AdPrctrueBean) {
                    list.add((AdPrctrueBean) item);
                }
            }
        }
        return list;
    }

    public String getBannerUrl() { return bannerUrl; }

    public String getTranUrl() { return tranUrl; }
}
