/*
 * Profile base that supplies an empty IP list and leaves everything else to subclasses.
 */
package com.dalvenix.core.connect.mars.service;

public abstract class BaseMarsServiceProfile extends MarsServiceProfile {
    @Override
    public String[] getIpList() {
        return new String[0];
    }
}
