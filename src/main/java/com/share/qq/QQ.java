/*
 * Connects the shared Platform flow to the Tencent QQ SDK: login copies the token and open id into
 * getDb(), and sharing builds a Bundle for either QQ or Qzone. The activity is held weakly and is
 * set by the constructor or setActivity. Without it, doAuthorize and doShare report error code 1
 * and return. The login listener is built lazily, and shareListener is a field; both feed results
 * to the inherited listener. The host activity must forward onActivityResult so the SDK can
 * deliver those results. After destroy drops the activity reference, authorize and share calls
 * fail at once.
 */
package com.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dream.toffee.R;
import com.dalsarel.Kerry;
import com.share.Platform;
import com.share.ShareBean;
import com.share.ShareParam;
import com.dalvenix.core.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class QQ extends Platform {

    public static final String NAME =   QQ.class.getSimpleName();
    /**
     * Values compared against shareParam.getType(): only Qzone (1) selects the Qzone methods,
     * while TYPE_QQ and any other value go to QQ.
     */
    public static final int TYPE_QQ =0,
                            Qzone   =1;
    private Tencent mTencent;
    private WeakReference<Activity> mActivity;
    /**
     * Computed once when the object is built and appended to every image URL or path, so all
     * shares from one instance carry the same value, e.g. a.png becomes a.png?t= followed by the
     * creation time in milliseconds.
     */
    private String suffix = "?t="+System.currentTimeMillis();
    /**
     * Built on the first doAuthorize and kept afterwards; onActivityResult hands it every request
     * other than 10103, so it is null until a login has been started.
     */
    private IUiListener mIUiListener;
    private ShareBean.QQBean bean;

    public
    QQ(final Context context, ShareBean.QQBean bean) {
        super(context);
        this.bean = bean;
        mTencent = Tencent.createInstance(bean.getAppId(),context);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        mActivity = new WeakReference<Activity>( (Activity) context);
    }


    @Override
    public
    void setActivity(Activity activity) {
        // Replaces only the reference and leaves mTencent as it is, so later login and share calls
        // use this activity.
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public
    String getName() {
        return NAME;
    }

    @Override
    protected
    void doAuthorize(String[] scope) {
        if(mActivity == null){
            if(listener != null){
                listener.onError(this,1,null);
            }
            return;
        }
        // Reusing one listener means onActivityResult routes results to the same object that login
        // was given.
        if(mIUiListener == null){
            mIUiListener = new IUiListener() {
                @Override
                public
                void onComplete(Object response) {
                    if (null == response) {
                        if(listener != null){
                            listener.onError(QQ.this,1,null);
                        }
                        return;
                    }
                    // The cast assumes the SDK delivers a JSONObject; getString throws if a key is
                    // missing, and the catch below then leaves res holding only the entries put
                    // before the failure.
                    JSONObject jsonResponse = (JSONObject) response;
                    HashMap<String,Object> res = new HashMap<>();
                    try {
                        String access_token = jsonResponse.getString("access_token");
                        String expiresIn = jsonResponse.getString("expires_in");
                        String openID = jsonResponse.getString("openid");
                        // The session is set on mTencent first and the same values are then copied
                        // into getDb(); expires_in arrives as a string and is parsed for
                        // putExpiresIn, e.g. "3600" is stored as 3600.
                        mTencent.setAccessToken(access_token,expiresIn);
                        mTencent.setOpenId(openID);
                        res.put("token",access_token);
                        res.put("openid",openID);
                        res.put("expires",expiresIn);

                        getDb().putToken(access_token);
                        getDb().put("refresh_token",access_token);
                        getDb().put("openid",openID);
                        getDb().putUserId(openID);
                        getDb().putExpiresIn(Integer.parseInt(expiresIn));
                    }catch (Exception e){
                    }
                    // Reported with action 100 whether or not parsing succeeded, since the catch
                    // above does not return.
                    if(listener != null) {
                        listener.onComplete(QQ.this,100,res);
                    }

                    // Logout runs only after the values have been written to getDb() and reported,
                    // so it ends the SDK session without touching what was stored.
                    if(mActivity != null){
                        mTencent.logout(mActivity.get());
                    }
                }

                @Override
                public
                void onError(UiError uiError) {
                    if(listener != null){
                        listener.onError(QQ.this, 1, null);
                    }
                }


                @Override
                public
                void onCancel() {
                    if(listener != null){
                        listener.onCancel(QQ.this, 1);
                    }
                }
            };
        }
        if(mActivity != null) {
            // Requests scope "all"; the outcome reaches mIUiListener, including through
            // onActivityResult.
            mTencent.login(mActivity.get(), "all", mIUiListener);
        }
    }

    @Override
    protected
    boolean checkAuthorize(int action,Object value) {
        // Action 9, the same value shareListener reports, never triggers authorization; any other
        // action with an invalid session is handed to innerAuthorize, and false tells the caller
        // not to go on.
        if(action != 9 && !isAuthValid()){
            innerAuthorize(action,value);
            return false;
        }
        return true;
    }

    /**
     * The follow, timeline, userInfo, friend list and custom protocol hooks do nothing for this
     * platform, and getVersion always returns 0.
     */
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
    protected
    void doShare(ShareParam shareParam) {
        if(mActivity == null){
            if(listener != null){
                listener.onError(this,1,null);
            }
            return;
        }
        // Share type 2 sends an image; every other value falls through to a web link share.
        if(shareParam.getShareType() == 2){
            shareImage(shareParam);
        }else{
            shareWeb(shareParam);
        }
    }

    private void shareWeb(ShareParam shareParam){
        if(shareParam.getType() == Qzone){
            shareWebToQzone(shareParam);
        }else{
            shareWebToQQ(shareParam);
        }
    }
    private void shareImage(ShareParam shareParam){
        if(shareParam.getType() == Qzone){
            shareImageToQzone(shareParam);
        }else{
            shareImageToQQ(shareParam);
        }
    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // share results go to shareListener, everything else to the login listener
        if(requestCode == 10103 ){
            Tencent.onActivityResultData(requestCode,resultCode,data,shareListener);
        }else {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }

    /**
     * Shared by all four share methods; every outcome is reported to listener with action 9 and a
     * null result.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public
        void onComplete(Object o) {
            Logger.info("qq分享 onComplete= "+ o.toString());
            if(listener != null){
                listener.onComplete(QQ.this,9,null);
            }
        }

        @Override
        public
        void onError(UiError uiError) {
            Logger.info("qq分享 onError= "+uiError.errorDetail+" msg="+uiError.errorMessage);
            if(listener != null){
                listener.onError(QQ.this,9,null);
            }
        }

        @Override
        public
        void onCancel() {
            Logger.info("qq分享 onCancel");
            if(listener != null){
                listener.onCancel(QQ.this,9);
            }
        }
    };

    private void shareWebToQzone(ShareParam shareParam){
        Bundle params = new Bundle();
        // req_type 1 carries a title, summary, target link and a one-element image list.
        params.putInt("req_type", 1);
        params.putString("title", shareParam.getTitle());//标题
        params.putString("summary",shareParam.getText());//摘要
        params.putString("targetUrl",shareParam.getSiteUrl());  //内容的跳转地址
        params.putString("appName",Kerry.getString(R.string.skin_share_app_name));//分享来源
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(shareParam.getImageUrl()+suffix);
        // The test uses the URL before the suffix is added: an empty URL puts the list under
        // imageLocalUrl, any other URL puts it under imageUrl.
        if("".equals(shareParam.getImageUrl())){
            params.putStringArrayList("imageLocalUrl",imageUrlList);
        }else{
            params.putStringArrayList("imageUrl",imageUrlList);
        }

        Activity activity = mActivity.get();
        mTencent.shareToQzone(activity, params, shareListener);
    }
    private void shareImageToQzone(ShareParam shareParam){
        Bundle params = new Bundle();
        // req_type 5 here always passes the image as a list under imageLocalUrl, with the suffix
        // appended.
        params.putInt("req_type", 5);
        params.putString("title", shareParam.getTitle());//标题
        params.putString("summary",shareParam.getText());//摘要
        params.putString("targetUrl",shareParam.getSiteUrl());  //内容的跳转地址
        params.putString("appName",Kerry.getString(R.string.skin_share_app_name));//分享来源
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(shareParam.getImageUrl()+suffix);
        params.putStringArrayList("imageLocalUrl",imageUrlList);
        Activity activity = mActivity.get();
        mTencent.shareToQzone(activity, params, shareListener);
    }

    private void shareImageToQQ(ShareParam shareParam){
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // QQ image shares pass a single string under imageLocalUrl, unlike the one-element list
        // used for Qzone.
        params.putString("imageLocalUrl",shareParam.getImageUrl()+suffix);
        params.putString("title", shareParam.getTitle());//标题
        params.putString("summary",shareParam.getText());//摘要
        params.putString("targetUrl",shareParam.getSiteUrl());  //内容的跳转地址
        // cflag 2 is set for both QQ share methods but not for the Qzone ones.
        params.putInt("cflag",2);
        params.putString("appName",Kerry.getString(R.string.skin_share_app_name));
        mTencent.shareToQQ(mActivity.get(),params,shareListener);
    }

     private void shareWebToQQ(ShareParam shareParam){
        Bundle params = new Bundle();
         params.putInt("req_type", 1);
        // Web shares to QQ always put the image under imageUrl, even when the URL is empty.
        params.putString("imageUrl",shareParam.getImageUrl()+suffix);
        params.putString("title", shareParam.getTitle());//标题
        params.putString("summary",shareParam.getText());//摘要
        params.putString("targetUrl",shareParam.getSiteUrl());  //内容的跳转地址
        params.putInt("cflag",2);
        params.putString("appName",Kerry.getString(R.string.skin_share_app_name));
        mTencent.shareToQQ(mActivity.get(), params, shareListener);
    }

    @Override
    public
    void destroy() {
        super.destroy();
        // The guard makes a second destroy do nothing beyond super.destroy().
        if(mActivity != null){
            mActivity.clear();
            mActivity =null;
        }
    }

}
