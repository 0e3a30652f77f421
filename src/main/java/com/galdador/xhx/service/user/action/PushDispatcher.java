/*
 * Routes server push messages into the shared UserSession and out as EventBus events.
 * registerPushListeners registers one PushListener for a set of numeric message types, each paired
 * with its message class. onPush then branches on the type, and in most branches on the message
 * class, to update profile, wealth, charm and flag state, pass relogin and kick pushes to the
 * LoginServiceImpl, start a log upload through UserBasicMgr, and post event objects. setUserModule
 * and setSessionKickHandler must be called before the matching pushes arrive, because those
 * branches use the fields without null checks.
 */
package com.galdador.xhx.service.user.action;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.service.user.UserBasicMgr;
import com.galdador.xhx.service.user.login.LoginServiceImpl;
import com.galdador.xhx.service.user.session.UserSession;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.Map;

import app.proto2.GameMessages;
import app.proto2.PlayerProtos;
import app.proto2.SystemProtos;
import app.proto2.UserPushMessages;

public class PushDispatcher {
    /**
     * Provides the feedback API used when a 101003 push asks for a log upload.
     */
    private UserBasicMgr userModule;
    /**
     * Receives the 501001 relogin and 501002 kick-out pushes.
     */
    private LoginServiceImpl sessionKickHandler;
    private UserSession session;

    public PushDispatcher(UserSession session) {
        this.session = session;
    }

    public void setUserModule(UserBasicMgr userModule) {
        this.userModule = userModule;
    }

    public void setSessionKickHandler(LoginServiceImpl sessionKickHandler) {
        this.sessionKickHandler = sessionKickHandler;
    }

    /**
     * A single listener instance serves every type. Both 101003 and 101006 are registered with
     * RoomMessage.
     */
    public void registerPushListeners() {
        PushListener listener = new PushListener();
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500004, PlayerProtos.PlayerBrief.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500010, PlayerProtos.PlayerIcon.class);

        MarsDispatcher.getInstance().registerPushWatcher(listener, 501001, UserPushMessages.ReloginPush.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 501002, UserPushMessages.KickOutPush.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500008, PlayerProtos.BanInfo.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500007, PlayerProtos.PlayerWealth.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500006, PlayerProtos.PlayerCharm.class);

        MarsDispatcher.getInstance().registerPushWatcher(listener, 300101, GameMessages.Currency.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500009, PlayerProtos.PlayerFlag.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 101003, SystemProtos.RoomMessage.class);

        MarsDispatcher.getInstance().registerPushWatcher(listener, 101006, SystemProtos.RoomMessage.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 300103, GameMessages.PlayerEffectsReply.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500012, PlayerProtos.PlayerShortId.class);

        MarsDispatcher.getInstance().registerPushWatcher(listener, 501003, UserPushMessages.SessionErrorPush.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 101020, SystemProtos.ClanMember.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500014, PlayerProtos.ChargeGift.class);
        MarsDispatcher.getInstance().registerPushWatcher(listener, 500017, PlayerProtos.PlayerProfile.class);
    }

    /**
     * Replies for other players, null messages and other classes are ignored. Only the current
     * profile's effects are replaced.
     */
    private void updatePlayerEffect(MessageNano notice) {
        if (notice != null && notice instanceof GameMessages.PlayerEffectsReply) {

            GameMessages.PlayerEffectsReply reply = (GameMessages.PlayerEffectsReply) notice;

            if (session != null && reply.playerId == session.getProfile().getId()) {
                session.getProfile().setEffects(reply.effect);

                Logger.info(LoginModels.TAG_GENERAL, "updatePlayerEffect player id = " + reply.playerId);
            }
        }
    }

    private class PushListener implements ConnectListener {
        @Override
        public void onPush(int type, MessageNano obj, Map<String, String> headers) {
            // Most branches require both the type and the class to match. A message with the right
            // type but the wrong class falls through every later branch and is dropped.
            if (type == 500004 && obj instanceof PlayerProtos.PlayerBrief) {
                Logger.debug(LoginModels.TAG_GENERAL, "push room player modify name and id  %s - %s",
                        ((PlayerProtos.PlayerBrief) obj).id,
                        ((PlayerProtos.PlayerBrief) obj).name);
                logError(new RoomEvents.RoomPlayerNameEvent((PlayerProtos.PlayerBrief) obj));
            } else if (type == 500010 && obj instanceof PlayerProtos.PlayerIcon) {
                Logger.debug(LoginModels.TAG_GENERAL, "push room player modify icon  %s - %s", ((PlayerProtos.PlayerIcon) obj).playerId, ((PlayerProtos.PlayerIcon) obj).icon);
                logError(new RoomEvents.RoomPlayerIconEvent((PlayerProtos.PlayerIcon) obj));
            } else if (type == 501001 && obj instanceof UserPushMessages.ReloginPush) {
                Logger.debug(LoginModels.TAG_USER, "push user relogin %s", obj.toString());
                // Relogin and kick-out handling is delegated entirely. sessionKickHandler must
                // already be set.
                sessionKickHandler.onOtherDeviceLogin((UserPushMessages.ReloginPush) obj);
            } else if (type == 501002 && obj instanceof UserPushMessages.KickOutPush) {
                Logger.debug(LoginModels.TAG_USER, "push user kitout %s", obj.toString());
                sessionKickHandler.onKickedOffline((UserPushMessages.KickOutPush) obj);
            } else if (type == 500008 && obj instanceof PlayerProtos.BanInfo) {
                Logger.debug(LoginModels.TAG_USER, " push banId/banspeak %s", obj.toString());
                logError(new AccountResults.ProfileHolder((PlayerProtos.BanInfo) obj));
            } else if (type == 500007 && obj instanceof PlayerProtos.PlayerWealth) {
                Logger.debug(LoginModels.TAG_GENERAL, "push WealthLevel Change %s", obj.toString());
                // The session values change only when the push is for the current profile, but the
                // event is posted for any player id.
                if (session.getProfile().getId() == ((PlayerProtos.PlayerWealth) obj).id) {
                    session.getProfile().setWealth(((PlayerProtos.PlayerWealth) obj).wealth);
                    session.getProfile().setWealthLevel(((PlayerProtos.PlayerWealth) obj).wealthLevel);
                }
                logError(new ResponseModels.NewUserHolder((PlayerProtos.PlayerWealth) obj));
            } else if (type == 500006 && obj instanceof PlayerProtos.PlayerCharm) {
                Logger.debug(LoginModels.TAG_GENERAL, "push CharmLevel Change %s", obj.toString());
                // Same rule as wealth: local charm and charm level change only for the current
                // player, and the event always goes out.
                if (session.getProfile().getId() == ((PlayerProtos.PlayerCharm) obj).id) {
                    session.getProfile().setCharm(((PlayerProtos.PlayerCharm) obj).charm);
                    session.getProfile().setCharmLevel(((PlayerProtos.PlayerCharm) obj).charmLevel);
                }
                logError(new ResponseModels.IconHolder((PlayerProtos.PlayerCharm) obj));
            } else if (type == 300101 && obj instanceof GameMessages.Currency) {
                Logger.debug(LoginModels.TAG_MONEY, "push Money Change %s", obj.toString());
                // The session applies the currency change before the event is posted, so listeners
                // read the updated values.
                session.applyWealth((GameMessages.Currency) obj);
                //post money change
                logError(new ResponseModels.RoomHolder((GameMessages.Currency) obj));
            } else if (type == 500009 && obj instanceof PlayerProtos.PlayerFlag) {
                Logger.debug(LoginModels.TAG_GENERAL, "push flags change %s", obj.toString());
                // flagType 1 sets the flag bits and profile flag, 2 sets the high part and flag2,
                // and 3 sets only the low part. loadFlags and the FlagsChanged event run for every
                // flag push, whatever its flagType.
                if (((PlayerProtos.PlayerFlag) obj).flagType == 1) {
                    session.getFlagsState().setFlagBits(((PlayerProtos.PlayerFlag) obj).flagVal);
                    session.getProfile().setFlag(((PlayerProtos.PlayerFlag) obj).flagVal);
                } else if (((PlayerProtos.PlayerFlag) obj).flagType == 2) {
                    session.getFlagsState().setFlagsHigh(((PlayerProtos.PlayerFlag) obj).flagVal);
                    session.getProfile().setFlag2(((PlayerProtos.PlayerFlag) obj).flagVal);
                } else if (((PlayerProtos.PlayerFlag) obj).flagType == 3) {
                    session.getFlagsState().setFlagsLow(((PlayerProtos.PlayerFlag) obj).flagVal);
                }
                session.getFlagsState().loadFlags();
                EventBus.post(new UserModels.FlagsChanged());
            } else if (type == 101003 && obj instanceof SystemProtos.RoomMessage) {
                Logger.info(LoginModels.TAG_GENERAL, "push SYSTEM_PUSH_LOG_CMD_ID  ");
                // Starts an automatic log upload with the text "auto". userModule must already be
                // set.
                userModule.getUserFeedbackApi().uploadLogFile("auto", 1);
            } else if (type == 300103) {
                updatePlayerEffect(obj);
            } else if (type == 500012 && obj instanceof PlayerProtos.PlayerShortId) {
                PlayerProtos.PlayerShortId msg = (PlayerProtos.PlayerShortId) obj;
                Logger.info(LoginModels.TAG_GENERAL, "BroadcastShortId playerid = " + msg.playerId + "shortId" + msg.shortId);

                // The ids are compared with the asset id of the UserComponent service's session.
                // For example, with asset id 1001 and playerId 1001: shortId 5000 sets id2 to
                // 5000, shortId 0 or below sets id2 to 1001, and shortId 1001 sets id2 to 0.
                if (msg.playerId == ServiceManager.getService(UserComponent.class).getUserSession().getAsset().getId()) {
                    if (msg.shortId != ServiceManager.getService(UserComponent.class).getUserSession().getAsset().getId()) {
                        if (msg.shortId > 0) {
                            session.getProfile().setId2(msg.shortId);
                        } else {
                            session.getProfile().setId2(msg.playerId);
                        }
                    } else {
                        session.getProfile().setId2(0);
                    }
                }
                // IdPairHolder is posted for every player's short id push, not only for the
                // current player.
                EventBus.post(new UserModels.IdPairHolder(msg.shortId, msg.playerId));
            } else if (type == 501003) {
                // The cast relies on 501003 being registered with SessionErrorPush. The push
                // object itself is posted as the event.
                UserPushMessages.SessionErrorPush msg = (UserPushMessages.SessionErrorPush) obj;
                logError(msg);
            } else if (type == 101020 && obj instanceof SystemProtos.ClanMember) {
                Logger.info(LoginModels.TAG_GENERAL, "push CLAN_UPDATE");
                SystemProtos.ClanMember msg = (SystemProtos.ClanMember) obj;
                // The clan id goes onto the session profile as received. The event carries both
                // the player id and the clan id.
                session.getProfile().setClanId(msg.clanId);
                logError(new AppHolders.TimeRangeHolder(msg.playerId, msg.clanId));
            } else if (type == 500014 && obj instanceof PlayerProtos.ChargeGift) {
                Logger.info(LoginModels.TAG_GENERAL, "push UC_IsChargeToday");
                PlayerProtos.ChargeGift msg = (PlayerProtos.ChargeGift) obj;
                // The session's logged-in flag becomes true only when giftIcon is 1. Any other
                // value sets it to false.
                session.setLoggedIn(msg.giftIcon == 1);
                logError(new AppHolders.VipFlagsHolder(msg.isCharge, msg.giftIcon));
            } else if (type == 500017 && obj instanceof PlayerProtos.PlayerProfile) {
                Logger.info(LoginModels.TAG_GENERAL, "push UC_AuditDetail");
                PlayerProtos.PlayerProfile msg = (PlayerProtos.PlayerProfile) obj;

                // A field is applied only when its status is 0. Fields with any other status keep
                // their old value, while the full audit detail is stored regardless.
                if (msg.nickNameStatus == 0) {
                    session.getProfile().setName(msg.nickName);
                }

                if (msg.iconStatus == 0) {
                    session.getProfile().setIcon(msg.icon);
                }

                if (msg.signStatus == 0) {
                    session.getProfile().setSignature(msg.sign);
                }

                if (msg.mindStatus == 0) {
                    session.getProfile().setMind(msg.mind);
                }
                session.getProfile().setUserAuditDetail(msg);
                logError(new ResponseModels.UserAuditDetailChangeEvent());
            }
        }
    }

    private void logError(Object notice) {
        // Posts the object to EventBus unchanged. Every event from onPush except FlagsChanged and
        // IdPairHolder goes through here.
        EventBus.post(notice);
    }
}
