/*
 * Keeps two sharing flags in one shared instance created when the class loads; both start false
 * until set.
 */
package com.dream.toffee.me.bean;

import java.util.Locale;

/**
 * Sharing state handed to web pages (serialized whole by the JS bridge).
 */
public class PlayerData {
    private static final PlayerData INSTANCE = new PlayerData();

    private boolean share;
    private boolean shareWechat;

    public static PlayerData getInstance() {
        return INSTANCE;
    }

    public static String getLanguage() {
        // Read on each call, so a locale change is seen; for example "en" for English.
        return Locale.getDefault().getLanguage();
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isShareWechat() {
        return shareWechat;
    }

    public void setShareWechat(boolean shareWechat) {
        this.shareWechat = shareWechat;
    }
}
