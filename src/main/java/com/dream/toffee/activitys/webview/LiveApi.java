/*
 * Native handlers called from page script through the JS bridge; each receives the calling web
 * view and the script's arguments. Most handlers either reply through JSBridge.callbackJS using
 * the callbackId argument, at once or after a request, or post an event carrying the ArgList on
 * the EventBus so that subscribers do the work. The state shared with other code is the user
 * session from UserComponent, PlayerData, and the SharedData counters and marks, keyed by names
 * the page supplies.
 */
package com.dream.toffee.activitys.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dream.toffee.AppForegroundWatcher;
import com.dream.toffee.bridge.BridgeArgs.ArgHolder;
import com.dream.toffee.common.LevelData;
import com.dream.toffee.me.bean.PlayerData;
import com.dream.toffee.user.model.UserModels.ShowIdLibraryEvent;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.google.gson.Gson;
import com.lansabex.bridge.ArgList;
import com.lansabex.bridge.JSBridge;
import com.lansabex.bridge.JSCompileExecutor;
import com.lansabex.bridge.type.JSError;
import com.lansabex.bridge.type.JSReturnCallback;
import com.lansabex.widget.HWebView;
import com.dalsarel.Kerry;
import com.dalsarel.core.UpdateManager;
import com.dalsarel.data.SharedData;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.StringCallback;
import com.dalsarel.util.LogUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5调用Native事件
 */

public class LiveApi {
    private static final String TAG = "LiveApi";

    /**
     * Replies with the session key, server host, CDN, language, gold and app version. A
     * JSONException is reported, and whatever fields were put before it are still sent.
     */
    public static void loadbase(HWebView web, ArgList args) {
        String callbackIdStr = args.getString("callbackId");


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth-k", ServiceManager.getService(UserComponent.class).getUserSession().getAccountKey())
                    .put("host", AppConfig.host)
                    .put("cdn", AppConfig.cdn)
                    .put("language", PlayerData.getLanguage())
                    .put("gold", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getGold())
                    .put("version", UpdateManager.getVersionName(Kerry.getContext()));
        } catch (JSONException e) {
            EventBus.reportError(e.toString());
        }
        // the session key is kept out of the log
        Object authKey = jsonObject.remove("auth-k");
        // Logging sits between removing the key and adding it back. Moving this line would either
        // put the key in the log or drop it from the reply.
        Logger.debug(jsonObject.toString());
        try {
            // putOpt leaves the key out when it was absent or null, instead of throwing.
            jsonObject.putOpt("auth-k", authKey);
        } catch (JSONException e) {
            EventBus.reportError(e.toString());
        }
        JSBridge.callbackJS(web, callbackIdStr, jsonObject);
    }

    /**
     * Replies with seven profile fields from the current session. The icon is turned into a full
     * address by ImageUrls.getRemoteUrl.
     */
    public static void getrole(HWebView web, ArgList args) {
        String callbackIdStr = args.getString("callbackId");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName())
                    .put("roomname", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getSelfRoomName())
                    .put("signature", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getSignature())
                    .put("roleid", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId())
                    .put("id2", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId2())

                    .put("header", ImageUrls.getRemoteUrl(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getIcon()))
                    .put("sex", ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getSex());
        } catch (JSONException e) {
            EventBus.reportError(e.toString());
        }
        Logger.debugWithTag(TAG, "callbackId: %s, getrole: %s",callbackIdStr, jsonObject.toString());
        JSBridge.callbackJS(web, callbackIdStr, jsonObject);
    }


    /**
     * This handler does not reply through the callback; the parsed pid goes out in
     * GetPlayerDataEvent. Long.parseLong throws NumberFormatException if pid is missing or not
     * numeric.
     */
    public static void getPlayerData(HWebView web, ArgList args) {
        String callbackIdStr = args.getString("callbackId");

        String pid = args.getString("pid");

        try {
            String jsonStr = new Gson().toJson(PlayerData.getInstance());
            JSONObject jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {

        }
        EventBus.post(new LiveEvent.GetPlayerDataEvent(Long.parseLong(pid)));
    }

    /**
     * This and the other handlers that only post events hand the ArgList over unchanged, and the
     * subscriber reads the fields it needs.
     */
    public static void share(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.ShareWebHtmlInfoEvent(args));
    }

    //     分享正常链接
    public static void shareURL(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.ShareUrlEvent(args));
    }

    public static void initVideo(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.VideoInitdataEvent(args));
    }

    /**
     * Returns a fixed 200, whatever the arguments.
     */
    public static int getVideoSize(HWebView web, ArgList args) {
        return  200;
    }

    public static void closeVideo(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.CloseVideoEvent(args));
    }

    public static void videoWindowSize(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.VideoWindowSizeEvent(args));
    }

    public static void showRecharge(HWebView web, ArgList args) {
        Logger.infoWithTag(TAG, "show recharge called!");
        // Initialises the pay manager with the web view's context.
        ServiceManager.getService(PayManagerProvider.class).getPayManager().init(web.getContext());
    }

    /**
     * Evaluates two script expressions with callbacks that only log, then shows the argument list
     * as a toast and logs it.
     */
    public static void testJSBrige(HWebView web, ArgList args) {
        JSCompileExecutor.compileJS(web, new JSReturnCallback() {
            @Override
            public void returnCallback(Object value, JSError error) {
                LogUtil.log("");
            }
        }, "XMLHttpRequest");

        JSCompileExecutor.compileJS(web, new JSReturnCallback() {
            @Override
            public void returnCallback(Object value, JSError error) {
                LogUtil.log("");
            }
        }, "document.title");

        String arg = args.toString();
        ToastUtils.showToastOnMain(web.getContext(), arg);

        Logger.debug(">>>>>> NewApiTest testJSBrige called: " + args.toString());
    }

    public static void buyBijou(HWebView web, ArgList args) {
        Logger.debug("购买天使之心");
        EventBus.post(new LiveEvent.PlayerPayEvent(args));
    }

    public static void cardHeight(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.GetCardHeightEvent(args));
    }

    public static void sendFollow(HWebView web, ArgList args) {
        Logger.debug("帮助H5关注或取消好友");
        EventBus.post(new LiveEvent.HtmlSendFollowEvent(args));
    }

    public static void sendIMMessage(HWebView web, ArgList args) {
        Logger.debug("领取礼物跳私聊页面");
        EventBus.post(new LiveEvent.HtmlSendGiftEvent(args));
    }

    public static void charge(HWebView web, ArgList args) {
        Logger.debug("充    值-----");
        EventBus.post(new LiveEvent.GoChargeEvent());
    }

    public static void openPage(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.HtmlWebInfoOpenEvent(args));
    }

    public static void openBrowser(HWebView web, ArgList args) {
        // Posts a bridge ArgHolder instead of a LiveEvent type.
        EventBus.post(new ArgHolder(args));
    }

    /**
     * Replies with the first clip item's text, or an empty string when there is no clip. The
     * clipboard service is taken from the top activity.
     */
    public static void getClipboardData(HWebView web, ArgList args) {

        ClipboardManager clipboardManager = (ClipboardManager) AppForegroundWatcher.getTopActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        String callbackIdStr = args.getString("callbackId");
        String data = "";
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            // non-text clips have no text
            CharSequence text = item.getText();
            data = text == null ? "" : text.toString();
        }

        JSBridge.callbackJS(web, callbackIdStr, data);

    }

    /**
     * Keeps a per-name counter in SharedData. With 2 stored, isSave true stores and replies 3, and
     * isSave false replies 2. An unknown name starts at 0, and the reply is the count as a string.
     */
    public static void getNumberOfActivities(HWebView web, ArgList args) {
        String callbackIdStr = args.getString("callbackId");
        String name = args.getString("activityName");
        boolean isSave = args.getBoolean("isSave");
        int times = SharedData.getInstance().getInt(name, 0);
        if (isSave) {
            times++;
            SharedData.getInstance().putInt(name, times);
        }
        JSBridge.callbackJS(web, callbackIdStr, "" + times);
    }

    /**
     * With isSave, the given value is stored and echoed back. Otherwise the stored value is read,
     * defaulting to an empty string.
     */
    public static void getMarkOfActivities(HWebView web, ArgList args) {
        String callbackIdStr = args.getString("callbackId");
        String name = args.getString("activityName");
        String value = args.getString("activityValue");
        boolean isSave = args.getBoolean("isSave");
        if (isSave) {
            SharedData.getInstance().putString(name, value);
        } else {
            value = SharedData.getInstance().getString(name, "");
        }
        JSBridge.callbackJS(web, callbackIdStr, value);
    }

    public static void getDeviceID(HWebView web, ArgList args) {
        final String did = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        JSBridge.callbackJS(web, args.getString("callbackId"), did);
    }

    /**
     * The reply is sent from the HTTP callback, so the callbackId is read there from the captured
     * argList.
     */
    public static void getLevel(final HWebView webView, final ArgList argList) {

        // The session key is appended as a query parameter to a path on the client's base URL.
        String url = "12&key=" + ServiceManager.getService(UserComponent.class).getUserSession().getAccountKey();
        HttpClient.paramRequestWithBaseUrl().getRequest(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Integer division: exp 125 gives 2 before LevelData.getDevoteLevel maps it to
                    // a level.
                    int min = jsonObject.getInt("exp") / 60;
                    int level = LevelData.getDevoteLevel(min);
                    JSBridge.callbackJS(webView, argList.getString("callbackId"), String.valueOf(level));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON or lacks exp still gets a reply, an empty string, so
                    // the page's callback is answered.
                    JSBridge.callbackJS(webView, argList.getString("callbackId"), "");
                }

            }
        });
    }


    public static void shareForEightChongli(HWebView web, ArgList args) {
        // The share flag is set before the event is posted, so subscribers already see it as true.
        PlayerData.getInstance().setShare(true);
        EventBus.post(new LiveEvent.VelrinoShareEvent());
    }

    public static void showPlayerIdLibrary(HWebView webView, ArgList args) {
        EventBus.post(new ShowIdLibraryEvent());
    }

    public static void closepage(HWebView web, ArgList args) {
        Logger.warnWithTag(TAG, "finish webview");
        EventBus.post(new LiveEvent.FinishWebViewEvent());
    }

    public static void clearHistory(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.ClearHistoryEvent());
    }

    public static void jumpInternalRoute(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.JumpInternalRouteEvent(args));
    }

    public static void leftButtonSwitchHidden(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.LeftButtonSwitchHiddenEvent(args));
    }

    public static void logoutButtonDidClick(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.LogoutButtonDidClickEvent(args));
    }

    public static void setCanGoBack(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.SetCanGoBackEvent(args));
    }

    /**
     * Writes the page's content to the log at warning level under TAG.
     */
    public static void printLog(HWebView web, ArgList args) {
        {
            String content = args.getString("content");
            Logger.warnWithTag(TAG, content);
        }
    }

    public static void nativePay(HWebView web, ArgList args) {
        EventBus.post(new LiveEvent.NativePayEvent(args));
    }

}
