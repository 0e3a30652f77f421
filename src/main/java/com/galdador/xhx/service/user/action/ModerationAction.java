/*
 * Sends moderation requests for the logged-in account and reports each outcome through logError,
 * inherited from SessionBoundModule. setTop makes an HTTP GET with the target id and the session's
 * account key and turns the JSON status into an IntHolderA. A null body, a parse failure or a
 * network error all give 0. The ban-style methods all go through sendBanRequest, each with a fixed
 * type code, and each result comes back as a SessionHolder that carries the success flag, the
 * original parameters and a message.
 */
package com.galdador.xhx.service.user.action;

import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.StringCallback;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserConstants;
import com.galdador.xhx.serviceapi.user.avatar.ModerationApi;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import app.proto2.ProtoMessages5;
import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModerationAction extends SessionBoundModule implements ModerationApi {

    @Override
    public void setTop(final long bgId) {
        StringCallback callback = new StringCallback() {

            @Override
            public void onSuccess(String retJson, Call call, Response response) {
                Logger.debug("UserService", "setTop callback  data = %s ", retJson == null ? "null" : retJson);
                if (retJson != null) {
                    try {
                        JSONObject jsonRoot = new JSONObject(retJson);
                        // getInt throws when status is missing or not numeric, which the catch
                        // turns into 0; a body of {"status":1} yields IntHolderA(1).
                        ModerationAction.this.logError(new UserModels.IntHolderA(jsonRoot.getInt("status")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ModerationAction.this.logError(new UserModels.IntHolderA(0));
                    }
                } else {
                    ModerationAction.this.logError(new UserModels.IntHolderA(0));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.debug("UserService", "349回调 -- %s ", e.toString());
                ModerationAction.this.logError(new UserModels.IntHolderA(0));
            }
        };
        // The account key is read from the user session when the call is made.
        String url = "349&id=" + bgId + "&key=" + ServiceManager.getService(UserComponent.class).getUserSession().getAccountKey();
        HttpClient.paramRequestWithBaseUrl().getRequest(url).execute(callback);
    }

    @Override
    public void ban(long bgId, int lockReason, int operType) {
        // ban sends type 2 and passes the caller's lockReason through as the time.
        sendBanRequest(bgId, 2, lockReason, operType);
    }

    @Override
    public void mute(long bgId, int operType) {
        // mute (type 4), block (1), lock (3) and disable (5) ignore any duration from the caller
        // and always send 525600 as the time.
        sendBanRequest(bgId, 4, 525600, operType);
    }

    @Override
    public void block(long bgId, int operType) {
        sendBanRequest(bgId, 1, 525600, operType);
    }

    @Override
    public void lock(long bgId, int operType) {
        sendBanRequest(bgId, 3, 525600, operType);
    }

    @Override
    public void disable(long bgId, int operType) {
        sendBanRequest(bgId, 5, 525600, operType);
    }

    @Override
    public void banChat(long bgId, int lockReason, int operType) {
        // banChat (10), banSpeech (9), banDevice (6) and banRoom (11) pass the caller's lockReason
        // like ban does.
        sendBanRequest(bgId, 10, lockReason, operType);
    }

    @Override
    public void banSpeech(long bgId, int lockReason, int operType) {
        sendBanRequest(bgId, 9, lockReason, operType);
    }

    @Override
    public void banDevice(long bgId, int lockReason, int operType) {
        sendBanRequest(bgId, 6, lockReason, operType);
    }

    @Override
    public void banRoom(long bgId, int lockReason, int operType) {
        sendBanRequest(bgId, 11, lockReason, operType);
    }

    /**
     * Public, so callers can send type codes that have no wrapper. lockReason goes into the time
     * field, and all four arguments are echoed into the SessionHolder so a listener can match each
     * result to its request.
     */
    public void sendBanRequest(final long bgid, final int type, final int lockReason, final int operType) {
        Logger.debug(UserConstants.TAG_USER, "Supermanager banID tagId = %d , type = %d ,time = %d ,operType = %d ", Long.valueOf(bgid), Integer.valueOf(type), Integer.valueOf(lockReason), Integer.valueOf(operType));
        ProtoMessages5.BanPlayer ban = new ProtoMessages5.BanPlayer();
        ban.playerId = bgid;
        ban.banType = type;
        ban.time = lockReason;
        ban.opType = operType;
        new WolfRequest.Cmd30015Handler(ban) {
            @Override
            public void onResponse(ProtoMessages5.EmptyRequest2 response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(UserConstants.TAG_USER, "Supermanager banID success - %s", response);
                ModerationAction.this.logError(new UserModels.SessionHolder(true, bgid, type, lockReason, operType, "成功"));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // A null error falls back to a fixed failure message.
                String errorMsg = error == null ? "失败" : error.getMessage();
                Logger.debug(UserConstants.TAG_USER, "Supermanager banID error - %s", String.valueOf(error));
                ModerationAction.this.logError(new UserModels.SessionHolder(false, bgid, type, lockReason, operType, errorMsg));
            }
        }.execute();

    }
}
