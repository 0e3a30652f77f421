package com.galdador.xhx.serviceapi.app;

/**
 * The app server's HTTP address and the base of its resource (image) urls: the host and port the
 * settings name (toffee.server.host / toffee.server.port, this machine by default).
 */
public class ServerConfig {
    public static String url = "http://" + System.getProperty("toffee.server.host", "127.0.0.1") + ":"
            + Integer.getInteger("toffee.server.port", 8080);

    public static String resourceBaseUrl = url;
}
