/*
 * Holds a Serializable name and three string values named for total, month and day. The accessors
 * read and write the fields directly, with no checks or conversion.
 */
package com.dream.toffee.room.data.beans;

import java.io.Serializable;

/**
 * 家族bean
 */

public class FamilyBean implements Serializable{

    /**
     * All four fields start null and are exposed only through the getter and setter pairs below.
     */
    private String Name;
    private String CvTotal;
    private String CvMonth;
    private String CvDay;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCvTotal() {
        return CvTotal;
    }

    public void setCvTotal(String cvTotal) {
        CvTotal = cvTotal;
    }

    public String getCvMonth() {
        return CvMonth;
    }

    public void setCvMonth(String cvMonth) {
        CvMonth = cvMonth;
    }

    public String getCvDay() {
        return CvDay;
    }

    public void setCvDay(String cvDay) {
        CvDay = cvDay;
    }
}
