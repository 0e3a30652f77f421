/*
 * Sends a URI through UriRouter; when no handler claims it, opens the web view activity with the
 * URI as its url and an optional title. When the user has a non-empty account key and the hall
 * activity is not in the app's activity stack, the hall is launched first so that the target opens
 * on top of it.
 */
package com.dream.toffee.common.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriRouter;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class RouterHelper {

  public static boolean routeWithTitle(Uri uri, String title, Context context,
                                       NavCallback callback) {
    Logger.d(RouterHelper.class.getSimpleName(), "uri=%s", uri.toString());
    boolean handled = false;
    try {
      UserComponent service = ServiceManager.getService(UserComponent.class);
      String accessToken = service.getUserSession().getAccountKey();

      if (!TextUtils.isEmpty(accessToken)) {
        try {
          Postcard build = ARouter.getInstance().build("/hall/HallActivity");
          // completion resolves the route's destination class, which lets it be checked against
          // the activity stack without navigating.
          LogisticsCenter.completion(build);
          Class<?> destination = build.getDestination();
          if (!BaseApp.gStack.hasActivity(destination)) {//未启动主界面 先加载主界面然后加载目标界面
            ARouter.getInstance()
                .build("/hall/HallActivity").navigation();
            Logger.i(RouterHelper.class.getSimpleName(), "first load HallActivity");
          }

        } catch (Exception e) {
          // A failure while resolving or launching the hall is only printed; routing of the target
          // URI still goes ahead.
          e.printStackTrace();

        }

      }
      // The returned value reflects only this call, so the web view fallback below still makes the
      // method return false.
      handled = UriRouter.route(new RouterRequest(context, uri, callback));
      if (!handled) {
        Logger.i(RouterHelper.class.getSimpleName(), "Handler is false");
        Postcard postcard = ARouter.getInstance().build("/common/webview/XWebViewActivity");
        if (!TextUtils.isEmpty(title)) {
          postcard.withString("title", title);
        }
        postcard.withString("url", uri.toString());
        // Request code -1 means no result is expected back from the web view.
        ARouter.getInstance().navigation(context, postcard, -1, callback);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return handled;
  }

  /**
   * 重定向uri
   *
   * @param uri      跳转界面uri
   * @param context  上下文环境
   * @param callback 回调
   */
  public static boolean route(Uri uri, Context context, NavCallback callback) {
    // The empty title means the web view fallback gets no title extra.
    return routeWithTitle(uri, "", context, callback);
  }

}
