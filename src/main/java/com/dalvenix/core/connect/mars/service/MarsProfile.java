package com.dalvenix.core.connect.mars.service;

import java.io.Serializable;

/**
 * Where requests go: the short-link (HTTP) host, port, path and scheme. Travels to the Mars service
 * in the intent that starts it.
 */
public abstract class MarsProfile implements Serializable {
    public abstract String getPrimaryHost();

    /** The whole URL requests use when they don't take the long link. */
    public String getBackupHost() {
        return String.format("%s://%s:%d%s", isTls() ? "https" : "http", getPrimaryHost(), getPort(), getPath());
    }

    public abstract int getPort();

    public abstract String getPath();

    public abstract boolean isTls();

    public abstract boolean useExtraHeaders();
}
