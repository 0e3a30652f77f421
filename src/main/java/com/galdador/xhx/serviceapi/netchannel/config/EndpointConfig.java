/*
 * Holds a fixed endpoint host, ending in a slash, with no setter.
 */
package com.galdador.xhx.serviceapi.netchannel.config;

public class EndpointConfig {
    private String endpoint = "oss-cn-shenzhen.aliyuncs.com/";

    public String getEndpoint() {
        return endpoint;
    }
}
