/*
 * Connects the shared Platform flow to the Sina Weibo SDK. The constructor installs the SDK with
 * the app key, redirect URL and SCOPE, and setActivity builds the share handler that every send
 * uses, so setActivity has to run before any share. Authorization stores the token, refresh token,
 * user id and expiry in getDb() and reports them to listener with action 1. A share builds either
 * an image message or a web page message, and a remote thumbnail is loaded through Glide first
 * when one is given. The host activity must forward onActivityResult so that SSO results reach the
 * handler.
 */
package com.share.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.LiveEvent;
import com.dalsarel.Kerry;
import com.share.Platform;
import com.share.ShareBean;
import com.share.ShareParam;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SinaWeibo extends Platform{

    /**
     * Comma-separated permission list given to AuthInfo in the constructor; the scope argument of
     * doAuthorize is not read.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write," +
                    "friendships_groups_read,friendships_groups_write," +
                    "statuses_to_me_read,follow_app_official_microblog," +
                    "invitation_write";
    public static final String
            NAME = SinaWeibo.class.getSimpleName();
    private ShareBean.SinaWeiboBean bean;
    private WeakReference<Activity> mActivity;
    private SsoHandler mSsoHandler;

    /**
     * Null until setActivity runs; every send, and the event posted after a share, use this
     * instance.
     */
    private WbShareHandler shareHandler;


    public
    SinaWeibo(Context context, ShareBean.SinaWeiboBean bean) {
        super(context);
        this.bean = bean;
        // Runs on each construction with the bean's key and redirect URL, before any activity is
        // known.
        WbSdk.install(context, new AuthInfo(context, bean.getAppKey(), bean.getRedirectUrl(),SCOPE));
    }

    @Override
    public
    void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
        // The handler is bound to the activity passed to this call and registers the app before
        // any share can use it.
        shareHandler = new WbShareHandler(mActivity.get());
        shareHandler.registerApp();
        mSsoHandler = null;
    }

    @Override
    public
    String getName() {
        return NAME;
    }


    @Override
    protected
    void doShare(ShareParam shareParam) {
        sendShare(shareParam);
    }

    @Override
    protected
    void doAuthorize(String[] scope) {
        // Created once per activity and reused until setActivity is called again, so it stays bound
        // to the current activity.
        if(mSsoHandler == null && mActivity != null) {
            mSsoHandler = new SsoHandler(mActivity.get());
        }
        // A new listener is passed on each call, and every outcome reports action 1.
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public
            void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                // A token whose session is not valid counts as a failure, so nothing is stored.
                if(oauth2AccessToken.isSessionValid()){
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("token",oauth2AccessToken.getToken());
                    map.put("userID",oauth2AccessToken.getUid());
                    map.put("refresh_token",oauth2AccessToken.getRefreshToken());
                    // The map carries token, userID and refresh_token, while getDb() also receives
                    // the expiry time from getExpiresTime().
                    getDb().putToken(oauth2AccessToken.getToken());
                    getDb().put("refresh_token",oauth2AccessToken.getRefreshToken());
                    getDb().putUserId(oauth2AccessToken.getUid());
                    getDb().putExpiresIn(oauth2AccessToken.getExpiresTime());
                    if(listener != null){
                        listener.onComplete(SinaWeibo.this,1,map);
                    }
                }else{
                    if(listener != null){
                        listener.onError(SinaWeibo.this,1,null);
                    }
                }

            }

            @Override
            public
            void cancel() {
                if(listener != null){
                    listener.onCancel(SinaWeibo.this,1);
                }
            }

            @Override
            public
            void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                if(listener != null){
                    listener.onError(SinaWeibo.this,1,null);
                }
            }
        });
    }

    @Override
    protected
    boolean checkAuthorize(int action,Object value) {
        // Authorization is skipped for action 9, when the stored session is valid, or when the
        // bean says shares go through the app client; only when none of these holds is the request
        // handed to innerAuthorize and false returned.
        if(action != 9 && !isAuthValid() && !bean.isShareByAppClient()){
            innerAuthorize(action,value);
            return false;
        }
        return true;
    }

    @Override
    protected
    void follow(String uid) {

    }

    @Override
    protected
    void timeline(int count, int page, String uid) {

    }

    @Override
    public
    int getVersion() {
        return 0;
    }

    @Override
    protected
    void userInfo(String uid) {

    }

    @Override
    protected
    void getFriendList(int count, int page, String cursor) {

    }

    @Override
    protected
    void doCustomerProtocol(String url, String method, int type, HashMap<String, Object> values, HashMap<String, String> headers) {

    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the SSO handler receives results, so results are ignored before the first
        // doAuthorize and after setActivity resets it.
        if(mSsoHandler != null){
            mSsoHandler.authorizeCallBack(requestCode,resultCode,data);
        }
    }

    private void sendShare(ShareParam shareParam){
        // Without an activity an error is reported with action 1, and no event is posted.
        if(mActivity == null){
            if(listener != null){
                listener.onError(this,1,null);
            }
            return;
        }
        // Share type 2 sends an image; any other value sends a web page.
        if(shareParam.getShareType() == 2){
            sendImage(shareParam);
        }else{
            sendWeb(shareParam);
        }
        // Posted on every path past the activity check, including after sendImage has reported an
        // error and while sendWeb is still loading its thumbnail.
        EventBus.post(new LiveEvent.ShareWeiboEvent(shareHandler));
    }

    private void sendImage(ShareParam shareParam){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        ImageObject imageObject = new ImageObject();
        imageObject.identify = Utility.generateGUID();
        imageObject.title = shareParam.getTitle();
        imageObject.description = shareParam.getText();
        // A non-empty value is decoded as a local file path, not downloaded.
        String imgUrl = shareParam.getImageUrl();
        if(!TextUtils.isEmpty(imgUrl)){
            // Any exception inside the try, from decoding through sending, reports an error with
            // action 1.
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                imageObject.setImageObject(bitmap);
                imageObject.actionUrl = shareParam.getSiteUrl();//分享网址
                weiboMessage.mediaObject = imageObject;
                shareHandler.shareMessage(weiboMessage,true);
                bitmap.recycle();
            }catch (Exception e){
                e.printStackTrace();
                if(listener != null){
                    listener.onError(SinaWeibo.this,1,null);
                }
            }
        }else{
            // With no image path, the default round head drawable is set only as the thumbnail;
            // the image itself is left unset.
            Bitmap obj = BitmapFactory.decodeResource(Kerry.getContext().getResources(), R.drawable.skin_ic_default_round_dark_head);
            imageObject.setThumbImage(obj);
            imageObject.actionUrl = shareParam.getSiteUrl();
            weiboMessage.mediaObject = imageObject;
            shareHandler.shareMessage(weiboMessage,true);
        }

    }

    private void sendWeb(ShareParam shareParam){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        final WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareParam.getTitle();
        mediaObject.description = shareParam.getText();
        String imgUrl = shareParam.getImageUrl();
        // An empty or null URL uses the default drawable and sends at once; in both branches
        // defaultText repeats the title.
        if(TextUtils.isEmpty(imgUrl)){
            Bitmap obj = BitmapFactory.decodeResource(Kerry.getContext().getResources(), R.drawable.skin_ic_default_round_dark_head);
            mediaObject.setThumbImage(obj);
            mediaObject.actionUrl = shareParam.getSiteUrl();
            mediaObject.defaultText = shareParam.getTitle();
            weiboMessage.mediaObject = mediaObject;
            shareHandler.shareMessage(weiboMessage,true);
        }else{
            // The load is asynchronous. If it fails, a log line is written, no message is
            // sent, and listener receives an error.
            Glide.with(Kerry.getContext()).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>(){

                @Override
                public
                void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    Logger.error("SinaWeibo","glide  onLoadFailed");
                    if(listener != null){
                        listener.onError(SinaWeibo.this,1,null);
                    }
                }

                @Override
                public
                void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    Logger.debug("SinaWeibo","glide  onResourceReady");
                    // Runs later from Glide's callback, so the message is sent only once the
                    // bitmap is ready.
                    mediaObject.setThumbImage(bitmap);
                    mediaObject.actionUrl = shareParam.getSiteUrl();
                    mediaObject.defaultText = shareParam.getTitle();
                    weiboMessage.mediaObject = mediaObject;
                    shareHandler.shareMessage(weiboMessage,true);
                }
            });
        }
    }

    @Override
    public
    void destroy() {
        super.destroy();
        // Requires mActivity to be set: calling destroy before setActivity throws
        // NullPointerException here.
        mActivity.clear();
        mActivity = null;
    }
}
