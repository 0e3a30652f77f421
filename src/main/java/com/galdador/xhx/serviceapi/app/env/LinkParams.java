package com.galdador.xhx.serviceapi.app.env;

/**
 * Query parameter of a deep link that names its UriRouter action, e.g. toffee://room/1?action=room.
 */
public class LinkParams {
    public static final String TYPE_KEY = "action";
}
