package com.qualara.social.api.share;

import com.qualara.social.api.share.content.ImageContent;

/**
 * The content a share request holds, as its buttons read it: contentType 1 is an image share.
 */
public class SocialResponse {
    public final int contentType;
    public final ImageContent image;
    public final ImageContent thumb;

    public SocialResponse(int contentType, ImageContent image, ImageContent thumb) {
        this.contentType = contentType;
        this.image = image;
        this.thumb = thumb;
    }
}
