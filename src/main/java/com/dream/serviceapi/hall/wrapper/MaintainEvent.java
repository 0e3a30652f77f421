package com.dream.serviceapi.hall.wrapper;

/**
 * System maintenance events.
 */
public class MaintainEvent {

    /** The maintenance dialog is to be shown. */
    public static class ShowMaintainDialog {}
}
