/*
 * Picks the hosts, ports, auth flag and ip list from public static fields, according to the debug
 * and test flags set on the profile. Debug takes priority over test; when neither is set, the
 * release values are used. The statics stay null, 0 or false until other code assigns them, and
 * each getter reads them again on every call.
 */
package com.dalvenix.core.connect.service;

import com.dalvenix.core.connect.mars.service.BaseMarsServiceProfile;

@Deprecated
public class DefaultMarsServiceProfile extends BaseMarsServiceProfile {

    public static String releaseSignalHost;
    public static String debugSignalHost;
    public static String testSignalHost;

    public static String releaseConnectHost;
    public static String debugConnectHost;
    public static String testConnectHost;

    public static int releaseLongPort;
    public static int debugLongPort;
    public static int testLongPort;
    public static int releaseApiPort;
    public static int debugApiPort;
    public static int testApiPort;

    public static String[] releaseIpList;
    public static boolean releaseAuthed;
    public static boolean debugAuthed;
    public static boolean testAuthed;

    public static String extraTag;
    public static boolean extraFlag;

    @Override
    public String getSignalHost() {
        return debug ? debugSignalHost : (test ? testSignalHost : releaseSignalHost);
    }

    @Override
    public String getConnectHost() {
        return debug ? debugConnectHost : (test ? testConnectHost : releaseConnectHost);
    }

    @Override
    public int[] getLongPorts() {
        // Builds a new one-element array on each call.
        return debug ? new int[]{debugLongPort} : (test ? new int[]{testLongPort} : new int[]{releaseLongPort});
    }

    @Override
    public int getApiPortNumber() {
        return debug ? debugApiPort : (test ? testApiPort : releaseApiPort);
    }

    @Override
    public boolean isAuthed() {
        return debug ? debugAuthed : (test ? testAuthed : releaseAuthed);
    }

    @Override
    public String[] getIpList() {
        // Debug and test fall back to the parent's ip list; only release has its own list.
        return debug || test ? super.getIpList() : releaseIpList;
    }

    @Override
    public String getExtraTag() {
        // The extras do not depend on the environment.
        return extraTag;
    }

    @Override
    public boolean isExtraFlag() {
        return extraFlag;
    }
}
