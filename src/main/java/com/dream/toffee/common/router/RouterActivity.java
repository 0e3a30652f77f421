/*
 * Receives deep-link URIs and hands them to RouterHelper, then finishes itself once the target
 * arrives, is lost, or is not handled at all. Before routing, buildRouteUri rewrites
 * {scheme}://room/{roomId} links, and links that contain the share URL, into query-parameter form
 * tagged with a room type.
 */
package com.dream.toffee.common.router;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.router.RouterProxyActivity;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.app.env.LinkParams;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;

/**
 * 深度链接启动的activity
 *
 */
public class RouterActivity extends RouterProxyActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void route(Uri routeUri) {
    // Both callbacks finish this proxy, so it does not stay on the back stack after dispatch.
    boolean handle = RouterHelper.route(buildRouteUri(routeUri), this, new NavCallback() {
      @Override
      public void onLost(Postcard postcard) {
        Logger.i(RouterActivity.class.getSimpleName(),"onLost");
        finish();
      }

      @Override
      public void onArrival(Postcard postcard) {
        Logger.i(RouterActivity.class.getSimpleName(),"onArrival");
        finish();
      }
    });
    if (!handle) {
      Logger.i(RouterActivity.class.getSimpleName(),"handler is false");
      finish();
    }
  }

  /**
   * Builds a new Uri with parameters appended. Example: when the scheme equals AppConfig.scheme,
   * {scheme}://room/123 has path /123, so roomId becomes 123 and the result gains
   * LinkParams.TYPE_KEY=room and roomid=123.
   */
  public Uri buildRouteUri( Uri uri){
    Uri.Builder builder = Uri.parse(uri.toString()).buildUpon();

    if (StringUtil.isSame(AppConfig.scheme, uri.getScheme()) && "room".equals(uri.getHost())) {
      // {scheme}://room/{roomId}
      String path = uri.getPath();
      // substring(1) drops the leading slash; a null or empty path yields an empty roomId.
      String roomId = (path == null || path.isEmpty()) ? "" : path.substring(1);
      builder.appendQueryParameter(LinkParams.TYPE_KEY, "room")
          .appendQueryParameter("roomid", roomId);
      Logger.i(RouterActivity.class.getSimpleName() + " specialLink", builder.toString());
    } else {
      if (builder.toString().contains(WebUrlProvider.INSTANCE.getShareUrl())) {
        // Share-URL links get only the type parameter, not a roomid; the toString result here is
        // discarded.
        builder.appendQueryParameter(LinkParams.TYPE_KEY, "room").toString();
      }

      Logger.i(RouterActivity.class.getSimpleName() + " commonLink", builder.toString());
    }
    return Uri.parse(builder.toString());
  }

}
