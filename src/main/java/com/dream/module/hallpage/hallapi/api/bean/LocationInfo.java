/*
 * A mutable location holder with latitude and longitude as doubles, plus province, city, district
 * and address strings, each with a plain getter and setter. Unset coordinates read as 0.0 and
 * unset strings as null. So from the fields alone, a real 0,0 position cannot be told apart from
 * one never set.
 */
package com.dream.module.hallpage.hallapi.api.bean;

public class LocationInfo {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
