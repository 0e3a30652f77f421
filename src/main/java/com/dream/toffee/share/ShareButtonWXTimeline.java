/*
 * Share button for the WECHAT platform, with subtype 1 and the moments icon and label.
 * ShareButton's click flow passes these values into the request and reports share type 1 to the
 * provider.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.R;
import com.qualara.social.api.share.SocialApiConfig;

public class ShareButtonWXTimeline extends ShareButton {
    public ShareButtonWXTimeline(Context context) {
        super(context);
    }

    public ShareButtonWXTimeline(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButtonWXTimeline(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SocialApiConfig getSharePlatform() {
        return SocialApiConfig.WECHAT;
    }

    /**
     * This button and ShareButtonWXSession use the same WECHAT platform; the subtype (1 here, 2
     * there) is what the request uses to tell them apart.
     */
    @Override
    protected int getSharePlatformSubType() {
        return 1;
    }

    @Override
    protected int getSharePlatformIcon() {
        return R.drawable.share_weixin_monents;
    }

    @Override
    protected String getPlatformName(Context context) {
        return context.getString(R.string.common_share_wechat_timeline);
    }

    @Override
    protected int getShareType() {
        return 1;
    }
}
