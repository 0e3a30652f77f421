package com.dream.serviceapi.hall.wrapper;

/**
 * Pushes the hall service passes on.
 */
public class HallNotifyEvents {

    public static class BroadcastDataChanged {}

    public static class TabListPushEvent {}
}
