/*
 * Holds a member's name with day, month and total contribution values as ints. The setters store
 * values as given, so nothing keeps day at or below month at or below total.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

/**
 * 公会成员贡献值UI信息类
 */
@DontProguardClass
public class ClanContributionBean {

    /**
     * The int fields stay 0 until they are set.
     */
    private int CvDay;
    private int CvMonth;
    private int CvTotal;
    private String Name;

    public int getCvTotal() {
        return CvTotal;
    }

    public void setCvTotal(int cvTotal) {
        CvTotal = cvTotal;
    }

    public int getCvMonth() {
        return CvMonth;
    }

    public void setCvMonth(int cvMonth) {
        CvMonth = cvMonth;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCvDay() {
        return CvDay;
    }

    public void setCvDay(int cvDay) {
        CvDay = cvDay;
    }
}
