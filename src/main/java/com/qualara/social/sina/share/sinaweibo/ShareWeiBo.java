/*
 * Shares content to Sina Weibo through the Weibo SDK and reports the outcome to a SocialListener.
 * init must run before share: it installs the SDK with the app key, redirect URL and scope read
 * from RoomPresenter, creates and registers the share handler, and builds one callback object that
 * forwards success, cancel and failure. Each share call stores its listener in a field that the
 * callback reads. It then wraps the summary as text and adds a web page or an image, depending on
 * shareStyle, before handing the message to the handler.
 */
package com.qualara.social.sina.share.sinaweibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import com.qualara.social.api.share.BaseShare;
import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.callback.ShareError;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.api.util.RoomPresenter;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class ShareWeiBo extends BaseShare {

    /**
     * Created only in initSdk; it stays null if the activity was gone at init, and share then
     * returns false.
     */
    private WbShareHandler shareHandler;
    /**
     * Built once in init and passed to doResultIntent on every share; it reads the listener field
     * when it fires, so it reports to whichever listener the latest share call stored.
     */
    private WbShareCallback shareCallback;
    /**
     * Replaced by each share call and may be null, in which case the callback drops the result.
     */
    private SocialListener listener;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        initSdk();
        initCallback();
    }

    private void initSdk() {
        Activity activity = activityRef.get();
        // If the activity has been collected, the SDK is not installed and shareHandler stays
        // null.
        if (activity == null) {
            Log.e(tag, "init: activity must not null");
            return;
        }
        String appKey = RoomPresenter.getWeiboAppKey(activity);
        String redirectUrl = RoomPresenter.getWeiboRedirectUrl(activity);
        String scope = RoomPresenter.getWeiboScope(activity);
        WbSdk.install(activity, new AuthInfo(activity, appKey, redirectUrl, scope));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
    }

    private void initCallback() {
        shareCallback = new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                if (listener != null) {
                    listener.onSuccess(SocialApiConfig.SINAWEIBO);
                }
            }

            @Override
            public void onWbShareCancel() {
                if (listener != null) {
                    listener.onCancel(SocialApiConfig.SINAWEIBO);
                }
            }

            @Override
            public void onWbShareFail() {
                if (listener != null) {
                    // The SDK callback takes no arguments, so failure is reported with a fixed
                    // ShareError and no reason.
                    listener.onFailure(SocialApiConfig.SINAWEIBO, new ShareError("分享失败"));
                }
            }
        };
    }

    @Override
    public boolean share(ShareContent shareContent, SocialListener listener) {
        // Each precondition failure logs and returns false before the listener is stored, so no
        // callback follows.
        if (shareContent == null) {
            Log.e(tag, "share: shareContent is null!");
            return false;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "share: activity must not null");
            return false;
        }
        if (shareHandler == null) {
            Log.e(tag, "share: mWbShareHandler must not null");
            return false;
        }
        // Stored before any SDK call so that the callback can reach it.
        this.listener = listener;
        WeiboMultiMessage message = new WeiboMultiMessage();
        // The text is the summary for every style; a null summary gives a text object with null
        // text.
        TextObject textObject = buildTextObject(shareContent);
        message.textObject = textObject;
        int type = shareContent.shareStyle;
        // 3: web page, 2: picture, anything else: text only
        if (3 == type) {
            shareWebpage(shareContent, message);
        } else if (2 == type) {
            shareImage(shareContent, message);
        } else {
            // Styles such as 0 or 1 send the message with only the text object set.
            shareHandler.shareMessage(message, false);
        }
        shareHandler.doResultIntent(activity.getIntent(), shareCallback);
        // True only means the message was handed to the SDK; the outcome arrives later through the
        // listener.
        return true;
    }

    private void shareWebpage(@NonNull ShareContent shareContent, @NonNull WeiboMultiMessage message) {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        // Without a web page the object is still sent, just with no action URL.
        if (shareContent.webPage != null) {
            webpageObject.actionUrl = shareContent.webPage.getUrl();
        }
        webpageObject.title = shareContent.title;
        webpageObject.description = shareContent.summary;
        Bitmap thumbBitmap = shareContent.thumb;
        if (thumbBitmap != null) {
            webpageObject.setThumbImage(thumbBitmap);
        }
        attachWebpage(message, webpageObject);
    }

    private void shareImage(@NonNull ShareContent shareContent, @NonNull WeiboMultiMessage message) {
        ImageObject image = new ImageObject();
        // A local image file takes precedence and is decoded from its path; the thumb is used only
        // when image is null. If decoding fails, the bitmap is null and the thumb is not tried.
        Bitmap bitmap = shareContent.image != null ? android.graphics.BitmapFactory.decodeFile(shareContent.image.getPath()) : shareContent.thumb;
        // With no bitmap, an empty image object is still attached and sent.
        if (bitmap != null) {
            image.setImageObject(bitmap);
        }
        attachImage(message, image);
    }

    /**
     * Both attach helpers set one media field and then send, so the text object set in share goes
     * along with it.
     */
    private void attachWebpage(WeiboMultiMessage message, WebpageObject mediaObject) {
        message.mediaObject = mediaObject;
        shareHandler.shareMessage(message, false);
    }

    private void attachImage(WeiboMultiMessage message, ImageObject imageObject) {
        message.imageObject = imageObject;
        shareHandler.shareMessage(message, false);
    }

    private TextObject buildTextObject(ShareContent shareContent) {
        TextObject textObject = new TextObject();
        // The post text comes from the summary, not the title.
        textObject.text = shareContent.summary;
        return textObject;
    }
}
