/*
 * Fluent builder for one share. Setters write into a ShareContent or into the request's own fields
 * and return this for chaining. share reports the start and hands the whole request to ApiRouter,
 * which reads it back through the getters. The platform defaults to WeChat and the listener may be
 * null.
 */
package com.qualara.social.core;

import android.app.Activity;
import android.graphics.Bitmap;

import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.SocialResponse;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.api.share.content.ImageContent;
import com.qualara.social.api.share.content.LinkContent;

/**
 * One share being put together: its content, the platform it goes to and who hears the outcome.
 * Share type 2 shares the image (the thumb's image unless one is set), 3 the web page.
 */
public class SocialRequest {
    private final Activity activity;
    private final ShareContent content = new ShareContent();
    private SocialApiConfig platform = SocialApiConfig.WECHAT;
    private SocialListener listener;
    private ImageContent thumbImage;

    public SocialRequest(Activity activity) {
        this.activity = activity;
    }

    public SocialRequest setTitle(String title) {
        content.title = title;
        return this;
    }

    public SocialRequest setText(String text) {
        content.summary = text;
        return this;
    }

    /**
     * This ImageContent thumb is kept apart from ShareContent.thumb, which only the Bitmap
     * overload sets, and it is used only by getResponse.
     */
    public SocialRequest setThumb(ImageContent thumb) {
        thumbImage = thumb;
        return this;
    }

    public SocialRequest setThumb(Bitmap thumb) {
        content.thumb = thumb;
        return this;
    }

    public SocialRequest setImage(ImageContent image) {
        content.image = image;
        return this;
    }

    public SocialRequest setContent(LinkContent link) {
        content.webPage = link;
        return this;
    }

    public SocialRequest setShareType(int type) {
        content.shareStyle = type;
        return this;
    }

    public SocialRequest setPlatform(SocialApiConfig platform) {
        this.platform = platform;
        return this;
    }

    public SocialRequest setSubType(int subType) {
        content.platformSubType = subType;
        return this;
    }

    public SocialRequest setListener(SocialListener listener) {
        this.listener = listener;
        return this;
    }

    public SocialResponse getResponse() {
        // Share type 2 maps to content type 1 and any other type maps to 0. With no image set, the
        // thumb image is used instead; for example, type 2 with only setThumb(ImageContent)
        // returns that thumb as both image and thumb.
        return new SocialResponse(content.shareStyle == 2 ? 1 : 0, content.image != null ? content.image : thumbImage, thumbImage);
    }

    public SocialApiConfig getApiConfig() {
        return platform;
    }

    /**
     * Returns the activity passed to the constructor.
     */
    public Activity getParams() {
        return activity;
    }

    public ShareContent getData() {
        return content;
    }

    public SocialListener getListener() {
        return listener;
    }

    /** Hands the request to the platform's share API. */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        // onStart fires before ApiRouter gets the request, so the listener hears the start even if
        // routing then fails.
        ApiRouter.getInstance().init(this);
    }
}
