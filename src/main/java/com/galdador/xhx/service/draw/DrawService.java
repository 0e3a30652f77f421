/*
 * Bridges the room lucky-draw feature between the server and the rest of the app. After login,
 * onLogin registers this service with MarsDispatcher for six push ids, each paired with a
 * RoomProtos2 message class. onPush routes each incoming push by id to a handler that type-checks
 * the message and reposts it, or a bare marker event, on EventBus, sometimes filtered by the
 * current user's id. The LuckyDrawService methods go the other way: each sends one numbered
 * ProtocolCommand whose anonymous subclass logs the outcome and, in all but luckyDrawStage, posts
 * the error text as a LoginModels.PasswordInfo event. getDrawCount uses a plain HTTP GET instead
 * of the command channel.
 */
package com.galdador.xhx.service.draw;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.StringCallback;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawData;
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import java.util.Map;

import app.proto2.RoomProtos2;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawService extends BaseService implements ConnectListener, LuckyDrawService {
    /**
     * Shared log tag for every Logger call in this class except the one in getDrawCount, which
     * passes its own tag.
     */
    private static final String TAG = "RoomService_room_draw";

    @Override
    public void onLogin() {
        super.onLogin();
        Logger.info(TAG, "DrawService onLogin()");

        // These ids are watched only once onLogin has run. The class given for each id is what the
        // matching handler later tests with instanceof, so changing a pairing here without
        // changing that handler makes the handler silently drop the message.
        MarsDispatcher.getInstance().registerPushWatcher(this, 100157, RoomProtos2.ExcludePlayerIdsMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100158, RoomProtos2.ParticipatorCountMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100159, RoomProtos2.EmptyMessageA.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100160, RoomProtos2.PlayersOwnerMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100161, RoomProtos2.PlayersEndTimeMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100162, RoomProtos2.WinnersMessage.class);

    }

    @Override
    public void onPush(int kind, MessageNano head, Map<String, String> dic) {
        Logger.info(TAG, "onPush id = " + kind);
        switch (kind) {
            case 100157:
                handleExcludeNotice(head);
                break;
            case 100158:
                handleDrawResult(head);
                break;
            case 100159:
                EventBus.post(new RoomEvents.DrawNoticeEvent());
                break;
            case 100160:
                handleOwnerDrawNotice(head);
                break;
            case 100161:
                handleDrawStatus(head);
                break;
            case 100162:
                handleDrawInfo(head);
                break;
            default:
                break;
        }
    }

    private void handleExcludeNotice(MessageNano head) {
        boolean isExclude = false;
        if (head instanceof RoomProtos2.ExcludePlayerIdsMessage) {
            RoomProtos2.ExcludePlayerIdsMessage excludePlayerIdsMessage = (RoomProtos2.ExcludePlayerIdsMessage) head;
            // The current user's id is read from the session on each push, so it reflects
            // whichever account is logged in when the message arrives.
            long uid = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
            // The scan stops at the first match. For uid 42 and excludePlayerId [7, 42], it sets
            // isExclude on the second entry and nothing is posted. An empty array leaves isExclude
            // false, so the event is posted.
            for (int i = 0; i < excludePlayerIdsMessage.excludePlayerId.length; i++) {
                if (uid == excludePlayerIdsMessage.excludePlayerId[i]) {
                    isExclude = true;
                    break;
                }
            }
            // Only notify when the current user is not in the excluded list
            if (isExclude == false) {
                EventBus.post(new RoomEvents.ExcludeNoticeEvent());
            }
        }
    }

    /**
     * Reached for id 100158. Despite the method name, it forwards the participant-count message
     * unchanged inside a ParticipatorCountEvent and silently drops any other message type.
     */
    private void handleDrawResult(MessageNano head) {
        if (head instanceof RoomProtos2.ParticipatorCountMessage) {
            RoomProtos2.ParticipatorCountMessage nyJoinCountMsg = (RoomProtos2.ParticipatorCountMessage) head;
            EventBus.post(new RoomEvents.ParticipatorCountEvent(nyJoinCountMsg));
        }
    }

    /**
     * Reached for id 100162. It wraps the winners message in a WinnersEvent without filtering by
     * user, so listeners receive the whole message.
     */
    private void handleDrawInfo(MessageNano head) {
        if (head instanceof RoomProtos2.WinnersMessage) {
            RoomProtos2.WinnersMessage nyDrawResultMsg = (RoomProtos2.WinnersMessage) head;
            EventBus.post(new RoomEvents.WinnersEvent(nyDrawResultMsg));
        }
    }

    /**
     * Reached for id 100161. It forwards the end-time message as a PlayersEndTimeEvent without
     * reading any of its fields.
     */
    private void handleDrawStatus(MessageNano head) {
        if (head instanceof RoomProtos2.PlayersEndTimeMessage) {
            RoomProtos2.PlayersEndTimeMessage nyDrawStateMsg = (RoomProtos2.PlayersEndTimeMessage) head;
            EventBus.post(new RoomEvents.PlayersEndTimeEvent(nyDrawStateMsg));
        }
    }

    private void handleOwnerDrawNotice(MessageNano head) {
        if (head instanceof RoomProtos2.PlayersOwnerMessage) {
            RoomProtos2.PlayersOwnerMessage playersOwnerMsg = (RoomProtos2.PlayersOwnerMessage) head;
            long uid = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
            // Posts only when someone other than the current user is the owner. For example,
            // ownerId 42 with uid 42 posts nothing, while ownerId 7 with uid 42 posts the event.
            if (playersOwnerMsg.ownerId != uid) {
                EventBus.post(new RoomEvents.OwnerDrawNoticeEvent());
            }
        }
    }

    @Override
    public void luckyDrawSignUp() {
        RoomProtos2.EmptyMessageF req = new RoomProtos2.EmptyMessageF();
        ProtocolCommand.Command40062 mCommand40062 = new ProtocolCommand.Command40062(req) {
            @Override
            public void onResponse(RoomProtos2.EmptyMessageE response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawSignUpReq-success ");
                EventBus.post(new LoginModels.PasswordInfo("报名成功"));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                Logger.error(TAG, " LuckyDrawSignUpReq-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        // The request is only sent when execute is called. The anonymous subclass above supplies
        // the callbacks it reports to.
        mCommand40062.execute();
    }

    @Override
    public void luckyDrawCancel() {
        RoomProtos2.EmptyMessageD req = new RoomProtos2.EmptyMessageD();
        ProtocolCommand.Command40063 mCommand40063 = new ProtocolCommand.Command40063(req) {
            @Override
            public void onResponse(RoomProtos2.EmptyMessageC response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawCancel-success ");
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                Logger.error(TAG, " LuckyDrawCancel-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        mCommand40063.execute();
    }

    @Override
    public void luckyDrawEnd(int option) {
        RoomProtos2.OptionMessage req = new RoomProtos2.OptionMessage();
        req.option = option;
        ProtocolCommand.Command40061 mCommand40061 = new ProtocolCommand.Command40061(req) {
            @Override
            public void onResponse(RoomProtos2.EmptyMessageG response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawEnd-success ");
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                Logger.error(TAG, " LuckyDrawEnd-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        mCommand40061.execute();
    }

    @Override
    public void luckyDrawMakeResult() {
        RoomProtos2.EmptyRequest9 req = new RoomProtos2.EmptyRequest9();
        ProtocolCommand.Command40060 mCommand40060 = new ProtocolCommand.Command40060(req) {
            @Override
            public void onResponse(RoomProtos2.EmptyReply4 response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawMakeResult-success ");
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                Logger.error(TAG, " LuckyDrawMakeResult-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        mCommand40060.execute();
    }

    @Override
    public void luckyDrawStart(int type, RoomProtos2.OptionItem[] options) {
        RoomProtos2.OptionGroup req = new RoomProtos2.OptionGroup();
        req.type = type;
        req.options = options;
        ProtocolCommand.Command40059 mCommand40059 = new ProtocolCommand.Command40059(req) {
            @Override
            public void onResponse(RoomProtos2.EmptyAck2 response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawStartRes-success ");
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                Logger.error(TAG, " LuckyDrawStartRes-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        mCommand40059.execute();
    }

    @Override
    public void luckyDrawStage() {
        RoomProtos2.EmptyMessageB req = new RoomProtos2.EmptyMessageB();
        ProtocolCommand.Command40064 mCommand40064 = new ProtocolCommand.Command40064(req) {
            @Override
            public void onResponse(RoomProtos2.AuthMessage response, boolean fromCache) {
                Logger.info(TAG, " LuckyDrawStage-success ");
                EventBus.post(new RoomEvents.DrawStageEvent(response));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                Logger.error(TAG, " LuckyDrawStage-errorcode:%d,errorMsg:%s", new Object[]{error.getCode(), error.getMessage()});
            }
        };
        mCommand40064.execute();
    }

    @Override
    public void getDrawCount() {
        // The URL carries the session's account key and the current time in milliseconds, so each
        // call produces a distinct URL.
        String url = AppConfig.baseUrl + "/cache/servlet?header=" + "000331"
                + "&key=" + ServiceManager.get(UserComponent.class).getUserSession().getAccountKey() + "&t=" + System.currentTimeMillis();
        HttpClient.get()
                .url(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, okhttp3.Call e, okhttp3.Response response) {
                        String json = data;
                        LuckyDrawData.LuckyDrawPrize drawRspInfo;
                        Logger.info("getDrawCount", "获取抽奖次数" + json);
                        // An empty or null body is skipped. A body that is not JSON, or lacks an
                        // integer code, throws JSONException, which is printed and otherwise
                        // ignored, so no event is posted.
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject result = new JSONObject(json);
                                int retCode = result.getInt("code");
                                // Only code 0 posts, and what is posted is a newly constructed
                                // LuckyDrawPrize with none of its fields set from the response. A
                                // body of {"code":1} posts nothing.
                                if (retCode == 0) {
                                    drawRspInfo = new LuckyDrawData.LuckyDrawPrize();
                                    EventBus.post(drawRspInfo);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

}
