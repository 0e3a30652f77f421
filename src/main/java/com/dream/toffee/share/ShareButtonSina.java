/*
 * Share button for the SINAWEIBO platform, with the weibo icon and label. ShareButton's click flow
 * passes the platform and subtype 5 into the request and reports share type 6 to the provider.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.R;
import com.qualara.social.api.share.SocialApiConfig;

public class ShareButtonSina extends ShareButton {
    public ShareButtonSina(Context context) {
        super(context);
    }

    public ShareButtonSina(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButtonSina(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SocialApiConfig getSharePlatform() {
        return SocialApiConfig.SINAWEIBO;
    }

    /**
     * Subtype 5 is passed to the request through setSubType; this platform's only button is this
     * one.
     */
    @Override
    protected int getSharePlatformSubType() {
        return 5;
    }

    @Override
    protected int getSharePlatformIcon() {
        return R.drawable.share_weibo;
    }

    @Override
    protected String getPlatformName(Context context) {
        return context.getString(R.string.common_share_sina);
    }

    @Override
    protected int getShareType() {
        return 6;
    }
}
