/*
 * Shares content through the Tencent QQ SDK, sending it either to QZone or to a QQ chat depending
 * on the content's platform sub type. init must run first: it creates the Tencent instance from
 * the held activity and a single IUiListener that forwards SDK results to whichever SocialListener
 * the latest share call stored. Each share call builds a Bundle of SDK parameters from the
 * ShareContent, picks the image or non-image request by share style, and adds the app name from
 * resources.
 */
package com.qualara.social.tecent.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.qualara.social.api.share.BaseShare;
import com.qualara.social.api.share.ShareContent;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.callback.SocialError;
import com.qualara.social.api.share.callback.SocialListener;
import com.qualara.social.api.util.RoomPresenter;
import com.qualara.social.tecent.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareQQ extends BaseShare {

    /**
     * Stays null if init ran without a live activity, and share then returns false.
     */
    private Tencent tencent;
    private IUiListener listener;
    /**
     * Replaced on every share call, so a result that arrives late from an earlier share is
     * reported to the newest listener.
     */
    private SocialListener shareListener;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        initTencent();
        createListener();
    }

    private void createListener() {
        // Each callback skips reporting when no share listener has been stored.
        listener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (shareListener != null) {
                    shareListener.onSuccess(SocialApiConfig.QQ);
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (shareListener != null) {
                    // Only the SDK error's message is passed on to the caller.
                    shareListener.onError(SocialApiConfig.QQ, new SocialError(uiError.errorMessage));
                }
            }

            @Override
            public void onCancel() {
                if (shareListener != null) {
                    shareListener.onCancel(SocialApiConfig.QQ);
                }
            }
        };
    }

    private void initTencent() {
        final Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "init: activity must not null");
            return;
        }
        tencent = Tencent.createInstance(RoomPresenter.getQqAppId(activity), activity);

    }

    @Override
    public boolean share(ShareContent content, SocialListener listener) {
        if (content == null) {
            Log.e(tag, "share: shareContent is null!");
            return false;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(tag, "share: activity must not null");
            return false;
        }

        if (tencent == null) {
            Log.e(tag, "share: mTencent must not null");
            return false;
        }

        // Stored before the SDK call so that the shared IUiListener reports this share's outcome.
        shareListener = listener;

        // sub type 4 goes to QZone, 3 to QQ
        if (content.platformSubType == 4) {
            tencent.shareToQzone(activity, buildQzoneParams(content, activity), this.listener);
        } else if (content.platformSubType == 3) {
            tencent.shareToQQ(activity, buildQQParams(content, activity), this.listener);
        } else {
            // An unsupported sub type such as 1 is reported to the caller's listener, and the
            // method returns false without calling the SDK.
            if (listener != null) {
                listener.onError(SocialApiConfig.QQ, new SocialError(
                        "share to qq error: platform sub type not support!"));
            }
            return false;
        }
        // True means the request was handed to the SDK, not that sharing succeeded. The outcome
        // arrives later through the listener.
        return true;
    }

    private Bundle buildQzoneParams(@NonNull ShareContent shareContent, @NonNull Activity activity) {
        Bundle params = new Bundle();
        // req_type starts at 1; an image with share style 2 overwrites it with 5.
        params.putInt("req_type", 1);
        params.putString("title", shareContent.title);
        params.putString("summary", shareContent.summary);
        if (shareContent.webPage != null) {
            params.putString("targetUrl", shareContent.webPage.getUrl());
        }

        if (shareContent.image != null) {
            // style 2 shares an image
            if (shareContent.shareStyle == 2) {
                params.putInt("req_type", 5);
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareContent.image.getUrl());
                // The QZone bundle takes image locations as a list, even for a single image.
                params.putStringArrayList("imageLocalUrl", imageUrls);
            } else {
                params.putInt("req_type", 1);
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareContent.image.getUrl());
                if ("".equals(shareContent.image.getUrl())) {
                    params.putStringArrayList("imageLocalUrl", imageUrls);
                } else {
                    params.putStringArrayList("imageUrl", imageUrls);
                }
            }
        }

        // appName comes from the app_name string resource of this module's R.
        params.putString("appName", activity.getResources().getString(R.string.app_name));

        return params;
    }


    /**
     * Unlike the QZone bundle, req_type is set only when an image is present, and the image
     * location goes in as a single string rather than a list.
     */
    private Bundle buildQQParams(@NonNull ShareContent shareContent, @NonNull Activity activity) {


        Bundle params = new Bundle();

        params.putString("title", shareContent.title);
        params.putString("summary", shareContent.summary);
        if (shareContent.webPage != null) {
            params.putString("targetUrl", shareContent.webPage.getUrl());
        }

        if (shareContent.image != null) {

            // style 2 shares an image
            if (shareContent.shareStyle == 2) {
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", shareContent.image.getUrl());
            } else {
                params.putInt("req_type", 1);
                params.putString("imageUrl", shareContent.image.getUrl());
                // cflag 2 is added only on the image path that is not style 2.
                params.putInt("cflag", 2);
            }

        }

        params.putString("appName", activity.getResources().getString(R.string.app_name));

        return params;


    }
}
