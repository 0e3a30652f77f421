package com.dalvenix.core.connect.mars.service;

/**
 * Server profile of the Mars service: short-link (signal) host and API port, long-link (connect)
 * host and ports; debug and test pick the environment.
 */
public abstract class MarsServiceProfile extends MarsProfile {
    protected boolean debug;
    protected boolean test;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public abstract String getSignalHost();

    public abstract String getConnectHost();

    public abstract int[] getLongPorts();

    public abstract int getApiPortNumber();

    public abstract boolean isAuthed();

    public abstract String[] getIpList();

    public abstract String getExtraTag();

    public abstract boolean isExtraFlag();

    @Override
    public String getPrimaryHost() {
        return getSignalHost();
    }

    @Override
    public int getPort() {
        return getApiPortNumber();
    }

    @Override
    public String getPath() {
        // A null tag becomes the root path.
        return getExtraTag() == null ? "/" : getExtraTag();
    }

    @Override
    public boolean isTls() {
        return isAuthed();
    }

    @Override
    public boolean useExtraHeaders() {
        return isExtraFlag();
    }
}
