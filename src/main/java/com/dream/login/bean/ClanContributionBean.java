/*
 * Holds one named entry with three contribution counters: total, monthly and daily. Each counter
 * is read and written through a plain getter and setter with no checks.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class ClanContributionBean {

    public int getCvTotal() {
        return CvTotal;
    }

    public void setCvTotal(int CvTotal) {
        this.CvTotal = CvTotal;
    }

    public int getCvMonth() {
        return CvMonth;
    }

    public void setCvMonth(int CvMonth) {
        this.CvMonth = CvMonth;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCvDay() {
        return CvDay;
    }

    public void setCvDay(int CvDay) {
        this.CvDay = CvDay;
    }

    /**
     * The three counters are separate ints. Nothing here keeps CvTotal at least CvMonth, or
     * CvMonth at least CvDay, so callers must keep them consistent.
     */
    private int CvTotal;
    private int CvMonth;
    private String Name;
    private int CvDay;
}
