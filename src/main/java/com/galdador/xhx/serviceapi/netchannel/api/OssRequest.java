/*
 * Mutable pair of a request alias and its serialized message bytes, later packed into the upload
 * callback body; either may be null.
 */
package com.galdador.xhx.serviceapi.netchannel.api;

/**
 * oss 请求参数
 * alias 请求的别名
 * req 请求消息的byte[]
 */
public class OssRequest {
    private String alias;
    private byte[] req;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public byte[] getReq() {
        return req;
    }

    public void setReq(byte[] req) {
        this.req = req;
    }
}
