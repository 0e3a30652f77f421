/*
 * Share button for the WECHAT platform, with subtype 2 and the WeChat-friend icon and label.
 * ShareButton's click flow passes these values into the request and reports share type 0 to the
 * provider.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.R;
import com.qualara.social.api.share.SocialApiConfig;

public class ShareButtonWXSession extends ShareButton {
    public ShareButtonWXSession(Context context) {
        super(context);
    }

    public ShareButtonWXSession(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButtonWXSession(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SocialApiConfig getSharePlatform() {
        return SocialApiConfig.WECHAT;
    }

    /**
     * This button and ShareButtonWXTimeline use the same WECHAT platform; the subtype (2 here, 1
     * there) is what the request uses to tell them apart.
     */
    @Override
    protected int getSharePlatformSubType() {
        return 2;
    }

    @Override
    protected int getSharePlatformIcon() {
        return R.drawable.share_weixin_friend;
    }

    @Override
    protected String getPlatformName(Context context) {
        return context.getString(R.string.common_share_wechat_session);
    }

    @Override
    protected int getShareType() {
        return 0;
    }
}
