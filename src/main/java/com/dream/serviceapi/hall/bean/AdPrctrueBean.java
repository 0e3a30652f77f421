package com.dream.serviceapi.hall.bean;

import app.group.proto.AppMessages;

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
                } else if (item instanceof AppMessages.Banner2) {
                    // a banner module's items (data type 3): the picture and the link it opens
                    AdPrctrueBean bean = new AdPrctrueBean();
                    bean.bannerUrl = ((AppMessages.Banner2) item).url;
                    bean.tranUrl = ((AppMessages.Banner2) item).route;
                    list.add(bean);
                }
            }
        }
        return list;
    }

    public String getBannerUrl() { return bannerUrl; }

    public String getTranUrl() { return tranUrl; }
}
