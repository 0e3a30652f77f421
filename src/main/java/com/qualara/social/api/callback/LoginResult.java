/*
 * Carries a login outcome: a code, sub-code and message, and for platform logins also the platform
 * type and the user's token data in a nested SocialUserInfo.
 */
package com.qualara.social.api.callback;

import android.support.annotation.Nullable;

/**
 * 登录结果
 */
public class LoginResult {
    private int code;
    private int subCode;
    private String message;

    public LoginResult(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * The factories set an empty string, but the public constructor accepts null.
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    private int platformType;
    /**
     * Always created, so getSocialUserInfo never returns null; results from the plain constructor
     * keep all-empty info and platformType 0.
     */
    private SocialUserInfo socialUserInfo = new SocialUserInfo();

    /** A successful login of the platform (5 QQ, 6 WeChat) with its open id and access token. */
    public static LoginResult of(int platformType, String openId, String accessToken, String userName, String photoUrl) {
        // Sets code 0, sub-code 0 and an empty message, then copies the arguments into the user
        // info as given, nulls included.
        LoginResult r = new LoginResult(0, 0, "");
        r.platformType = platformType;
        r.socialUserInfo.openId = openId;
        r.socialUserInfo.accessToken = accessToken;
        r.socialUserInfo.userName = userName;
        r.socialUserInfo.photoUrl = photoUrl;
        return r;
    }

    public static LoginResult create(int platformType, String openId, String accessToken, String refreshToken,
                                     String expiresIn, String scope) {
        // Builds through of with an empty user name and photo URL and then adds the token fields,
        // so both factories produce code 0.
        LoginResult r = of(platformType, openId, accessToken, "", "");
        r.socialUserInfo.refreshToken = refreshToken;
        r.socialUserInfo.expiresIn = expiresIn;
        r.socialUserInfo.scope = scope;
        return r;
    }

    public int getPlatformType() {
        return platformType;
    }

    public SocialUserInfo getSocialUserInfo() {
        return socialUserInfo;
    }

    /** What the platform tells about the signed-in user. */
    public static class SocialUserInfo {
        /**
         * Empty-string defaults keep the getters non-null unless a factory was passed null.
         */
        private String openId = "";
        private String accessToken = "";
        private String refreshToken = "";
        private String expiresIn = "";
        private String scope = "";
        private String userName = "";
        private String photoUrl = "";

        public String getOpenId() {
            return openId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        /** The WeChat open id the token belongs to. */
        public String getWcAppId() {
            return openId;
        }
    }
}
