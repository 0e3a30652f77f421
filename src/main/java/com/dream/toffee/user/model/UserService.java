package com.dream.toffee.user.model;

import app.proto2.ProtoMessages5;

/**
 * User module's service interface.for external.
 */
public interface UserService {


    /**
     * 获取快速登陆对话框
     */
    public LoginDialog getPhoneQuickLoginService();

    /**
     * Returns ban details as the generated ProtoMessages5.BanInfo message.
     */
    public ProtoMessages5.BanInfo getBanTip();
}
