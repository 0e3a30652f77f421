/*
 * Plain holder of share content and target values, read and written through getters and setters
 * that do no checks.
 */
package com.share;

/**
 * What to share: title, text, image and page; shareType 2 shares the image itself. type picks the
 * target inside a platform (QQ: 1 = Qzone).
 */
public class ShareParam {
    /**
     * Text fields start empty rather than null, so unset fields read as empty strings; a setter
     * given null still stores null.
     */
    private String title = "";
    private String text = "";
    private String imageUrl = "";
    private String siteUrl = "";
    /**
     * Both ints default to 0 when unset.
     */
    private int shareType;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
