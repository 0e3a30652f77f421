package com.qualara.social.api.share;

/**
 * The share platforms, each with the class that shares to it.
 */
public enum SocialApiConfig {
    WECHAT("com.qualara.social.tecent.share.wx.ShareWX"),
    QQ("com.qualara.social.tecent.share.qq.ShareQQ"),
    SINAWEIBO("com.qualara.social.sina.share.sinaweibo.ShareWeiBo");

    private final String className;

    SocialApiConfig(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
