/*
 * Holds one album entry as a serializable value: an id, an image URL, pixel width and height, a
 * video flag and an audit status, each read and written through plain getters and setters. Being
 * Serializable lets a list of these travel as an Intent extra, as ImagePagerActivity does, which
 * also treats an id of -1 as a placeholder entry in the owner's own album. The no-argument
 * constructor leaves every field at its default of 0, null or false.
 */
package com.dream.toffee.me.bean;

import java.io.Serializable;

/**
 * 个人中心设置相册存储
 * 序列化存储
 */
public class ImageBean implements Serializable {
    /**
     * id
     */
    private long mId;
    /**
     * 存储图片url
     */
    private String mImageUrl;
    /**
     * 存储图片宽高
     */
    private int mWidth;
    private int mHeight;
    /**
     * 存储图片是否是视频，是视频截屏放在图片位置
     */
    private boolean mIsVideo;
    /**
     * 存储图片审核状态
     */
    private int mAuditStatus;

    /**
     * Arguments come in a different order from the fields: width and height come before isVideo
     * and the URL, and the audit status comes last.
     */
    public ImageBean(long id, int width, int height, boolean isVideo,
                     String imageUrl, int auditStatus) {
        this.mId = id;
        this.mWidth = width;
        this.mHeight = height;
        this.mIsVideo = isVideo;
        this.mImageUrl = imageUrl;
        this.mAuditStatus = auditStatus;
    }

    public ImageBean() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public int getAuditStatus() {
        return mAuditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.mAuditStatus = auditStatus;
    }
}
