package com.galdador.xhx.serviceapi.app;

/**
 * Base URLs of the web pages and the pay pages; set by the env config classes at start.
 */
public class HostConfig {
    public static String webBaseUrl = "";
    public static String payBaseUrl = "";
}
