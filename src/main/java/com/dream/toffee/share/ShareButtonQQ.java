/*
 * Share button for the QQ platform, with subtype 3 and the QQ-friend icon and label. ShareButton's
 * click flow passes these values into the request and reports share type 4 to the provider.
 */
package com.dream.toffee.share;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.R;
import com.qualara.social.api.share.SocialApiConfig;

public class ShareButtonQQ extends ShareButton {
    public ShareButtonQQ(Context context) {
        super(context);
    }

    public ShareButtonQQ(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareButtonQQ(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SocialApiConfig getSharePlatform() {
        return SocialApiConfig.QQ;
    }

    /**
     * This button and ShareButtonQQZone use the same QQ platform; only this subtype (3 here, 4
     * there) and the share type tell them apart.
     */
    @Override
    protected int getSharePlatformSubType() {
        return 3;
    }

    @Override
    protected int getSharePlatformIcon() {
        return R.drawable.share_qq_friend;
    }

    @Override
    protected String getPlatformName(Context context) {
        return context.getString(R.string.common_share_qq);
    }

    @Override
    protected int getShareType() {
        return 4;
    }
}
