package com.qualara.social.api.share;

import android.graphics.Bitmap;

import com.qualara.social.api.share.content.ImageContent;
import com.qualara.social.api.share.content.LinkContent;

/**
 * What one share sends: shareStyle 2 shares the image, any other a web page; platformSubType picks
 * the target inside the platform (WeChat 1 = timeline; QQ 3 = QZone, 4 = QQ).
 */
public class ShareContent {
    public String title;
    public String summary;
    public ImageContent image;
    public LinkContent webPage;
    public Bitmap thumb;
    public int shareStyle;
    public int platformSubType;
}
