/*
 * Shares content to WeChat through the open SDK. init creates the IWXAPI for the held activity
 * with the app id from RoomPresenter, and share builds a WXMediaMessage and sends it as a
 * SendMessageToWX request. Share style 2 produces an image message from the content's image path,
 * and any other style produces a web page message from its URL. The platform sub type picks the
 * chat or timeline scene. The listener is used only to report the not-installed error.
 */
package com.qualara.social.tecent.share.wx;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.qualara.social.api.share.BaseShare;
import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.callback.SocialError;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.api.util.RoomPresenter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareWX extends BaseShare {

    private IWXAPI api;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        initApi();
    }

    private void initApi() {


        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "init: activity must not null");
            return;
        }

        api = WXAPIFactory.createWXAPI(activity, RoomPresenter.getWxAppId(activity), true);


    }

    @Override
    public boolean share(ShareContent content, SocialListener listener) {

        // The install check runs before the null-content check, so with WeChat missing the
        // listener gets error -2 even when content is null.
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError(SocialApiConfig.WECHAT, new SocialError(-2, "Wechat is not installed!"));
            }
            return false;
        }
        if (content == null) {
            Log.e(tag, "share: shareContent is null!");
            return false;
        }
        WXMediaMessage message = buildMessage(content);

        return sendMessage(message, content);
    }

    private boolean sendMessage(WXMediaMessage message, ShareContent content) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = getScene(content);

        // Returns whether the SDK accepted the request; the outcome of the share itself is not
        // seen here.
        return api.sendReq(req);
    }

    private int getScene(@NonNull ShareContent shareContent) {
        // Defaults to a chat session. Only sub type 1 switches to the timeline, so 0 or 2 both go
        // to a session.
        int scene = SendMessageToWX.Req.WXSceneSession;
        // sub type 1 shares to the timeline
        if (shareContent.platformSubType == 1) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return scene;
    }


    private WXMediaMessage buildMessage(@NonNull ShareContent shareContent) {
        WXMediaMessage msg = new WXMediaMessage();

        msg.title = shareContent.title;
        msg.description = shareContent.summary;
        msg.mediaObject = buildMediaObject(shareContent);

        // The thumbnail is optional and is set only when the content carries one.
        if (shareContent.thumb != null) {
            msg.setThumbImage(shareContent.thumb);
        }

        return msg;
    }

    private WXMediaMessage.IMediaObject buildMediaObject(@NonNull ShareContent shareContent) {
        // Style 2 gives an image object and every other style a web page object, so an image share
        // with no image still yields an empty image object.
        return shareContent.shareStyle == 2 ? buildImageObject(shareContent) : buildWebpageObject(shareContent);

    }

    private WXMediaMessage.IMediaObject buildImageObject(ShareContent shareContent) {
        WXImageObject imageObject = new WXImageObject();
        if (shareContent.image != null) {
            // WeChat takes the image's local path, where the QQ sharer uses getUrl.
            imageObject.setImagePath(shareContent.image.getPath());
        }
        return imageObject;
    }

    private WXMediaMessage.IMediaObject buildWebpageObject(@NonNull ShareContent shareContent) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        if (shareContent.webPage != null) {
            // Without a web page, webpageUrl stays unset on the object that is sent.
            webpageObject.webpageUrl = shareContent.webPage.getUrl();
        }
        return webpageObject;
    }
}
