package com.galdador.xhx.serviceapi.app.env;

/**
 * Query parameter of a router link that names its action; the same key as LinkParams.TYPE_KEY.
 */
public class RouterConstants {
    public static final String QUERY_PARAM_KEY = LinkParams.TYPE_KEY;
}
