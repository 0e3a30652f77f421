package com.dream.serviceapi.hall.event;

/**
 * Events of the hall.
 */
public class HallEvent {

    /** The main tabs changed and are to be drawn again. */
    public static class MainTabRefresh {}

    public static class NewUserGiftCheckEvent {}
}
