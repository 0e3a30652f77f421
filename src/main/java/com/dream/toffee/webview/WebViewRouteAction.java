/*
 * A router action for web pages. When the URI's isrefresh value is 1, it finishes the requesting
 * activity instead of routing; otherwise default routing opens the web view activity path with
 * title, url, content, share and thumb parameters copied from the URI.
 */
package com.dream.toffee.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.router.action.RouterAction;

public class WebViewRouteAction extends RouterAction{

    @Override
    public void perform(RouterRequest request) {
        boolean isClose = UriParams.getInt(request.getUri(),"isrefresh") == 1;
        if (isClose){
            Context context = request.getContext();
            // A non-activity context means nothing is closed and nothing is opened.
            if (context instanceof Activity){
                ((Activity) context).finish();
            }
        }else {
            super.perform(request);
        }
    }

    @Override
    protected String resolvePath(String page) {
        // Every page name maps to this same path.
        return "/common/webview/XWebViewActivity";
    }

    @Override
    protected void fillPostcard(Postcard postcard, Uri uri) {
        // The URI keys are lowercase while the extras are camelCase; e.g. the "shareurl" query
        // value becomes the "shareUrl" extra, and "share" becomes "shareType".
        postcard.withString("title",UriParams.getString(uri, "title"))
        .withString("url",UriParams.getString(uri, "url"))
        .withString("content",UriParams.getString(uri, "content"))
        .withString("shareUrl",UriParams.getString(uri, "shareurl"))
        .withString("shareTitle",UriParams.getString(uri, "sharetitle"))
        .withString("shareType",UriParams.getString(uri, "share"))
        .withString("thumb",UriParams.getString(uri, "thumb"));
    }


}
