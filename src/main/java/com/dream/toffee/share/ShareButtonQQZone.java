/*
 * Share button for the QQ platform, with subtype 4 and the QQ-zone icon and label. ShareButton's
 * click flow passes these values into the request and reports share type 5 to the provider.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.R;
import com.qualara.social.api.share.SocialApiConfig;

public class ShareButtonQQZone extends ShareButton {
    public ShareButtonQQZone(Context context) {
        super(context);
    }

    public ShareButtonQQZone(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButtonQQZone(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SocialApiConfig getSharePlatform() {
        return SocialApiConfig.QQ;
    }

    /**
     * This button and ShareButtonQQ use the same QQ platform; this subtype of 4, against 3 there,
     * is what the request carries to tell them apart.
     */
    @Override
    protected int getSharePlatformSubType() {
        return 4;
    }

    @Override
    protected int getSharePlatformIcon() {
        return R.drawable.share_qq_zone;
    }

    @Override
    protected String getPlatformName(Context context) {
        return context.getString(R.string.common_share_qq_zone);
    }

    @Override
    protected int getShareType() {
        return 5;
    }
}
