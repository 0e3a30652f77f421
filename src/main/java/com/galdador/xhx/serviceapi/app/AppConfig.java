package com.galdador.xhx.serviceapi.app;

/**
 * Server URLs the app builds its requests and resource links from. The env config classes
 * (ProdAppConfig, TestAppConfig) fill them at start; AppInitTasks may override some from the
 * dynamic server config.
 */
public class AppConfig {
    public static String baseUrl = "";
    public static String BASE_URL = "";
    public static String RESOURCE_URL = "";
    public static String resourceUrlPrefix = "";
    public static String imageBaseUrl = "";
    public static String IMAGE_BASE_URL = "";
    public static String imgBaseUrl = "";
    public static String host = "";
    public static String cdn = "";
    public static String cdnUrl = "";
    public static String mobileUrl = "";
    public static String ossUrl = "";
    public static String tomsgUrl = "";
}
