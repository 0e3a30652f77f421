/*
 * Mutable bean for one effect: an id, a name, icon, animation, show and router URLs, an end time
 * and a time type code, each with a plain getter and setter that store values unchecked.
 */
package com.galdador.xhx.serviceapi.effect.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class EffectBean {
    private String id;
    private String mName;
    private String mIconUrl;
    private String mSvgaUrl;
    /**
     * Stays 0 until setEndTime is called; nothing here converts or checks the value.
     */
    private long mEndTime;
    private String mRouterUrl;
    /**
     * An int code kept as given; this class defines no values for it and checks none.
     */
    private int mTimeType;
    private String mShowUrl;

    public void setTimeType(int timeType) {
        mTimeType = timeType;
    }

    public int getTimeType() {
        return mTimeType;
    }

    public void setShowUrl(String showUrl) {
        mShowUrl = showUrl;
    }

    public String getShowUrl() {
        return mShowUrl;
    }

    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        mSvgaUrl = svgaUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public String getRouterUrl() {
        return mRouterUrl;
    }

    public void setRouterUrl(String routerUrl) {
        mRouterUrl = routerUrl;
    }
}
