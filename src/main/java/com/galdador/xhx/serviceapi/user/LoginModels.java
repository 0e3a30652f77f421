/*
 * Defines the user service's log tags, storage key names and small constants as public static
 * fields, each set once when the class loads. None is final, so any code can reassign them.
 */
package com.galdador.xhx.serviceapi.user;

import com.dalvenix.core.AppConfig;

public class LoginModels {
    public static String SERVICE_NAME = "UserService";
    /**
     * Each tag is SERVICE_NAME plus a suffix, so LOGIN_TAG is "UserService_LoginTAG".
     */
    public static String LOGIN_TAG = SERVICE_NAME + "_LoginTAG";
    public static String PASSWORD_TAG = SERVICE_NAME + "_PasswordTAG";
    public static String MONEY_TAG = SERVICE_NAME + "_MoneyTAG";
    public static String PAY_TAG = SERVICE_NAME + "_PayTAG";
    public static String USER_TAG = SERVICE_NAME + "_UserTAG";
    public static String USER_HOME_PAGE_TAG = SERVICE_NAME + "_UserHomePageTAG";
    public static String SMS_TAG = SERVICE_NAME + "_SMSTAG";
    /**
     * These aliases copy the values at class load, so reassigning LOGIN_TAG afterwards leaves TAG
     * unchanged.
     */
    public static String TAG = LOGIN_TAG;
    public static String TAG_PASSWORD = PASSWORD_TAG;
    public static String TAG_USER = USER_TAG;
    public static String TAG_MONEY = MONEY_TAG;
    public static String TAG_GENERAL = SERVICE_NAME;

    /**
     * Keys are AppConfig.KEY_PREFIX, an underscore, SERVICE_NAME and a suffix, so TOKEN_KEY ends
     * in "_UserService_token"; GOOD_ACCOUNT_KEY below has no prefix.
     */
    public static String TOKEN_KEY = AppConfig.KEY_PREFIX + "_" + SERVICE_NAME + "_token";
    public static String LOGIN_TYPE_KEY = AppConfig.KEY_PREFIX + "_" + SERVICE_NAME + "_loginType";
    public static String DEVICE_ID_KEY = AppConfig.KEY_PREFIX + "_" + SERVICE_NAME + "_DeviceId";
    public static String GOOD_ACCOUNT_KEY = SERVICE_NAME + "_GOOD_ACCOUNT";

    public static String UNKNOWN_ID = "-1";
    public static String UNSET_ID = "-2";

    public static int STATE_NONE = 0;
    public static int STATE_ACTIVE = 1;
    public static int MAX_RETRY_COUNT = 6;
    public static int STEP_SIZE = 1;
    public static int OFFSET = 0;

}
