/*
 * Contract for SMS codes: request and verify take parameter maps, while send takes area code,
 * phone and an int op.
 */
package com.galdador.xhx.serviceapi.user.avatar;

import java.util.Map;

/**
 * SMS verification codes.
 */
public interface SmsApi {

    void requestSmsCode(Map<String, String> paramsMap);

    void verifySmsCode(Map<String, String> paramsMap);

    void sendSmsCode(String areaCode, String phone, int op);
}
