/*
 * Sends room settings requests and applies pushed setting changes to the shared room state. The
 * request methods cover admins, password, reception text, room images, presidents, welcome text
 * and room actions. Most of them build a request proto inside a task on getTaskExecutor() and run
 * a ProtocolCommand subclass. Its callbacks update room's settingInfo or roomBaseInfo and post a
 * RoomEvents result on CoreEventBus. searchByKeyword and getRoomIntimateHeartbeatConfig send
 * directly on the calling thread instead. Wherever a callback both stores into room and posts, the
 * store comes first, so subscribers reading room already see the new value.
 */
package com.galdador.xhx.service.room.activity;

import app.proto2.ProtoMessages3;
import app.proto2.ProtoMessages5;
import app.proto2.RoomProtos2;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.cyvovel.wolf.service.protocol.WolfPresetService;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.ToastUtils;
import com.galdador.xhx.serviceapi.room.bean.PresenterWelcomInfoBean;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomMemberManager;
import com.galdador.xhx.serviceapi.room.callback.RoomMessageCallback;
import com.galdador.xhx.serviceapi.room.callback.TalkCallback;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

public class RoomSettingService extends BaseRoomService implements RoomMessageCallback {
    /**
     * Talk callback given at construction and held for the service's lifetime.
     */
    private TalkCallback callback;

    public RoomSettingService(final TalkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRoomAdmin(final long playerId, final int adminType) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.AdminTransfer req = new RoomProtos2.AdminTransfer();
                req.adminType = adminType;
                req.toPlayerId = playerId;
                Logger.debug("RoomService_settingLog", "setRoomAdmin-------playerId: %d, admintype: %d", playerId, adminType);
                new ProtocolCommand.Command40008(req) {

                    @Override
                    public void onResponse(RoomProtos2.PlayerAdminInfo response, boolean fromCache) {
                        Logger.info("RoomService_settingLog", "setRoomAdmin-------success");
                        // The response body is not read. The admin list in roomSession changes
                        // only through adminChangeEvent or the list query in getAdminList.
                        CoreEventBus.post(new RoomEvents.SetRoomAdminSuccessEvent());
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.info("RoomService_settingLog", "setRoomAdmin-------onError");
                        CoreEventBus.post(new RoomEvents.SetRoomAdminFailEvent(error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void getAdminList() {
        Logger.info("RoomService_settingLog", "start get adminList-");
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ScoreInfo req = new RoomProtos2.ScoreInfo();
                new ProtocolCommand.Command40013(req){

                    @Override
                    public void onResponse(RoomProtos2.ScoreList response, boolean fromCache) {
                        // The list is stored first and then read back from settingInfo, so the
                        // event carries the list exactly as room now holds it.
                        room.getSettingInfo().setAdminList(response.value);
                        CoreEventBus.post(new RoomEvents.AdminListEvent(room.getSettingInfo().getAdminList()));
                        Logger.debug("RoomService_settingLog", " net's adminList return success-----size: %d ", response.value.length);
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.debug("RoomService_settingLog", " net's adminList return error- code: %d, errorInfo: %s", error.getCode(), error.getMessage());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void getRoomPassword() {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.EmptyNotice5 req = new RoomProtos2.EmptyNotice5();
                new ProtocolCommand.Command40009(req){

                    @Override
                    public void onResponse(RoomProtos2.PasswordRequest response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        room.getRoomBaseInfo().setPassword(response.password);
                        CoreEventBus.post(new RoomEvents.RoomPasswordEvent(response.password));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        super.onError(error, fromCache);
                    }
                }.execute();
            }
        });
    }

    @Override
    public void setReception(final String reception) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.TextValue req = new RoomProtos2.TextValue();
                req.value = reception;
                Logger.info("RoomService_settingLog", " setReception---start");
                new ProtocolCommand.Command40006(req){

                    @Override
                    public void onResponse(RoomProtos2.ReceptionChange response, boolean fromCache) {
                        Logger.info("RoomService_settingLog", " setReception---success");
                        CoreEventBus.post(new RoomEvents.SetReceptionEvent(response));
                    }

                    @Override
                    public void onRequestError(RequestError error, PrioritizedHandler<?, ?> cmd) {
                        Logger.info("RoomService_settingLog", " setReception---fail");
                        // Failure is reported through a LoginModels.PasswordInfo carrying the
                        // error message, not through a room event.
                        CoreEventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    /**
     * 设置管理员响应
     */
    @Subscribe
    public void adminChangeEvent(RoomProtos2.AdminInfo adminInfo) {
        // adminType 20 adds the player and any other value removes it. For example, an adminType
        // of 20 for a player id that findMember cannot resolve changes nothing, and an adminType
        // of 10 calls removeAdmin by id. No event is posted either way.
        if (adminInfo.adminType == 20) {
            RoomProtos2.MemberInfo mInfo = room.getPlayersInfo().findMember(adminInfo.playerId);
            if (mInfo != null) {
                // The containment check keeps a repeated push from adding the same member twice.
                if (!room.getSettingInfo().containsAdmin(mInfo)) {
                    room.getSettingInfo().addAdmin(mInfo);
                }
            }
        } else {
            room.getSettingInfo().removeAdmin(adminInfo.playerId);
        }
    }

    @Subscribe
    public void receptionSetBack(RoomProtos2.PlayerMessage data) {
        // Stores the text before posting, so subscribers reading roomBaseInfo see the new
        // reception along with the player id that set it.
        room.getRoomBaseInfo().setReception(data.value);
        CoreEventBus.post(new RoomEvents.ReceptionChangedEvent(data.value, data.playerId));
    }

    @Subscribe
    public void broadcastRoomImage(RoomProtos2.ImageFriendRef imageFriendRef){
        // The event carries no data, so subscribers read the new image id from room. That
        // is why the store must come first.
        room.getRoomBaseInfo().setImageId(imageFriendRef.imageId);
        Logger.debug("RoomService_settingLog","broadcastRoomImage --imageid:%d",imageFriendRef.imageId);
        CoreEventBus.post(new RoomEvents.RoomImageChangedEvent());
    }

    @Override
    public void searchByKeyword(final int page, final int pageSize, final String keyWord) {
        ProtoMessages5.KeywordPage req = new ProtoMessages5.KeywordPage();
        req.page = page;
        req.pageSize = pageSize;
        req.keyWord = keyWord;
        new WolfRequest.Cmd30017Handler(req) {
            @Override
            public void onResponse(ProtoMessages5.PagedList response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // The response array is copied into a new list, so the event does not share the
                // proto's array.
                ArrayList dataList = new ArrayList<>();
                Collections.addAll(dataList, response.list);
                CoreEventBus.post(new RoomEvents.KeywordSearchEvent(page, dataList));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }
        }.execute();
    }

    @Override
    public void getRoomIntimateHeartbeatConfig(){
        ProtoMessages3.EmptyReply req = new ProtoMessages3.EmptyReply();
        new WolfPresetService.HeartbeatConfigCommand(req) {
            @Override
            public void onResponse(ProtoMessages3.HeartbeatConfig response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("RoomService_settingLog","getRoomIntimateHeartbeatConfig success=%s",response.toString());
                CoreEventBus.post(new RoomEvents.IntimateHeartbeatConfigEvent(true,response.heartbeatMan,response.heartbeatWoman));
            }

            @Override
            public void onRequestError(RequestError error, PrioritizedHandler<?, ?> cmd) {
                super.onRequestError(error, cmd);
                Logger.info("RoomService_settingLog","getRoomIntimateHeartbeatConfig fail");
                CoreEventBus.post(new RoomEvents.IntimateHeartbeatConfigEvent(false));
            }
        }.execute();
    }

    @Override
    public void queryRoomImages(final long friendId) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("RoomService_settingLog", "start queryRoomImages-friendId:%d", friendId);
                RoomProtos2.FriendRef req = new RoomProtos2.FriendRef();
                req.friendId = friendId;
                new ProtocolCommand.Command40056(req) {

                    @Override
                    public void onResponse(RoomProtos2.ImageList response, boolean fromCache) {
                        Logger.info("RoomService_settingLog", " queryRoomImages-success " + response.images.length);
                        for (RoomProtos2.ImageEntry val : response.images) {
                            Logger.debug("RoomService_settingLog", " roomImage:" + val);
                        }
                        room.getSettingInfo().setRoomImages(response.images);
                        CoreEventBus.post(new RoomEvents.RoomImagesEvent(response.images));
                    }

                    @Override
                    public void onRequestError(RequestError error, PrioritizedHandler<?, ?> cmd) {
                        Logger.debug("RoomService_settingLog", " queryRoomImages-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        // Image load failures and image change failures post the same
                        // RoomImageErrorEvent, so the event type alone does not say which call
                        // failed.
                        CoreEventBus.post(new RoomEvents.RoomImageErrorEvent(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void changeRoomImages(final long friendId, final long imageId) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug("RoomService_settingLog", "start changeRoomImages-imageId:%d", imageId);
                RoomProtos2.ImageFriendLink req = new RoomProtos2.ImageFriendLink();
                req.imageId = imageId;
                req.friendId = friendId;
                new ProtocolCommand.Command40057(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyPing response, boolean fromCache) {
                        Logger.info("RoomService_settingLog", " changeRoomImages-success ");
                    }

                    @Override
                    public void onRequestError(RequestError error, PrioritizedHandler<?, ?> cmd) {
                        Logger.debug("RoomService_settingLog", " changeRoomImages-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        CoreEventBus.post(new RoomEvents.RoomImageErrorEvent(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void getPresidentList() {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("RoomService_settingLog", "getPresidentList");
                RoomProtos2.ScoreInfo req = new RoomProtos2.ScoreInfo();
                new ProtocolCommand.Command40068(req){

                    @Override
                    public void onResponse(RoomProtos2.ScoreList response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        Logger.info("RoomService_settingLog", "getPresidentList-success");
                        refreshPresidents(response.value);
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.debug("RoomService_settingLog", "getPresidentList-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        // A failure event carries a null list, success false and the server
                        // message; the success path sends a list, true and null.
                        CoreEventBus.post(new RoomEvents.PresidentListEvent(null, false,error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    /**
     * Builds a fresh RoomMemberManager on each call, so nothing carries over between calls. It
     * loads the members with setFilteredMembers and posts the manager's members with success true.
     */
    private void refreshPresidents(final RoomProtos2.MemberInfo[] members) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomMemberManager manager = new RoomMemberManager();
                manager.setFilteredMembers(members);
                CoreEventBus.post(new RoomEvents.PresidentListEvent(manager.getMembers(), true, null));
            }
        });
    }

    @Override
    public void setPresident(final long playerId, final int opt) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("RoomService_settingLog", "setPresident");
                RoomProtos2.PlayerOption req = new RoomProtos2.PlayerOption();
                req.playerId = playerId;
                req.opt = opt;
                new ProtocolCommand.Command40069(req){
                    @Override
                    public void onResponse(RoomProtos2.EmptyReply5 response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        Logger.info("RoomService_settingLog", "setPresident-success");
                        if (1 == opt) {
                            CoreEventBus.post(new LoginModels.PasswordInfo(false, "设置成功"));
                        } else if (2 == opt) {
                            CoreEventBus.post(new LoginModels.PasswordInfo(false, "已解除"));
                        }
                        CoreEventBus.post(new RoomEvents.SetPresidentEvent(true, null, playerId, opt));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.debug("RoomService_settingLog", "setPresident-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        // Errors show a toast with the server message; no SetPresidentEvent is
                        // posted.
                        ToastUtils.show(error.getMessage());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void getPresidentPlayers() {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getTaskExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info("RoomService_settingLog", "getPresidentPlayers");
                        RoomProtos2.ScoreInfo req = new RoomProtos2.ScoreInfo();
                        new ProtocolCommand.Command40014(req) {

                            @Override
                            public void onResponse(RoomProtos2.ScoreList response, boolean fromCache) {
                                Logger.info("RoomService_settingLog", "getPresidentPlayers-success");
                                refreshPresidentPlayers(response.value);
                            }

                            @Override
                            public void onError(RequestError error, boolean fromCache) {
                                Logger.debug("RoomService_settingLog", "getPresidentPlayers-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                                CoreEventBus.post(new RoomEvents.PresidentPlayersEvent(null, false, error.getMessage()));
                            }
                        }.execute();
                    }
                });
            }
        });
    }

    /**
     * Like refreshPresidents, but it loads the members with setMembersSorted instead of
     * setFilteredMembers and posts PresidentPlayersEvent.
     */
    private void refreshPresidentPlayers(final RoomProtos2.MemberInfo[] members) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomMemberManager manager = new RoomMemberManager();
                manager.setMembersSorted(members);
                CoreEventBus.post(new RoomEvents.PresidentPlayersEvent(manager.getMembers(), true, null));
            }
        });
    }

    @Override
    public void getPresidentWelcomeInfo() {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.EmptyQuery2 req = new RoomProtos2.EmptyQuery2();
                Logger.info("RoomService_settingLog", "getPresidentWelcomeInfo");
                new ProtocolCommand.Command40070(req){
                    @Override
                    public void onResponse(RoomProtos2.WelcomeConfig response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        Logger.info("RoomService_settingLog", "getPresidentWelcomeInfo-success");
                        CoreEventBus.post(new RoomEvents.PresidentWelcomeInfoEvent(true, response, null));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.debug("RoomService_settingLog", "getPresidentWelcomeInfo-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        CoreEventBus.post(new RoomEvents.PresidentWelcomeInfoEvent(false, null, error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void setPresidentWelcomeInfo(final PresenterWelcomInfoBean bean) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final RoomProtos2.WelcomeSettings req = new RoomProtos2.WelcomeSettings();
                req.male = bean.getMalePetName();
                req.female = bean.getFemalePetName();
                req.welcomeText = bean.getWelcomeText();
                req.autoWelcome = bean.isAutoWelcome();
                Logger.info("RoomService_settingLog", "setPresidentWelcomeInfo");
                new ProtocolCommand.Command40071(req){

                    @Override
                    public void onResponse(RoomProtos2.EmptyNotice6 response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        Logger.info("RoomService_settingLog", "setPresidentWelcomeInfo-success");
                        CoreEventBus.post(new RoomEvents.SetPresidentWelcomeInfoEvent(true, null));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.debug("RoomService_settingLog", "setPresidentWelcomeInfo-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        CoreEventBus.post(new RoomEvents.SetPresidentWelcomeInfoEvent(false, error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void setRoomSetting(final RoomProtos2.PlayerAction action) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                new ProtocolCommand.Command40095(action) {
                    @Override
                    public void onResponse(RoomProtos2.RoomAction response, boolean fromCache) {
                        super.onResponse(response, fromCache);
                        Logger.info("RoomService_settingLog", "setRoom-success");
                        CoreEventBus.post(new RoomEvents.SetRoomEvent(response));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        super.onError(error, fromCache);
                        Logger.debug("RoomService_settingLog", "setRoom-errorcode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        ToastUtils.show(error.getMessage());
                    }
                }.execute();
            }
        });
    }
}
