/*
 * Keeps the logged-in player's session: a SessionState with login info, MasterProfile and
 * PlayerFlagState, plus a login flag, token, zone and a map of other players. Server data flows in
 * through applyPlayerInfo (profile and flags) and applyWealth (balances). The AccountService
 * getters hand these same objects out as relation, asset or current user. Token and login type are
 * written to SharedData and read back from there, so they outlive reset, which replaces only the
 * in-memory state and player map.
 */
package com.galdador.xhx.service.user.session;

import com.dalsarel.data.SharedData;
import com.dalvenix.core.connect.service.ConnectControl;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserProfile;
import com.galdador.xhx.serviceapi.user.account.AccountService;
import com.galdador.xhx.serviceapi.user.account.LoginInfo;
import com.galdador.xhx.serviceapi.user.account.UserAsset;
import com.galdador.xhx.serviceapi.user.account.UserRelation;

import java.util.HashMap;
import java.util.Map;

import app.proto2.GameMessages;
import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

/**
 * 玩家会话
 */
public class UserSession implements AccountService {

    /**
     * Created by reset, so it is non-null after construction; getUser still checks for null.
     */
    private Map<Long, UserProfile> players;
    private int zone;
    private String token;
    private SessionState state;
    /**
     * Separate from SessionState.flagConnected: reset leaves this value alone, while flagConnected
     * returns to false because reset builds a new SessionState.
     */
    private boolean connected;

    @Override
    public UserRelation getRelation() {
        return getFlagsState();
    }

    @Override
    public UserAsset getAsset() {
        return getProfile();
    }

    @Override
    public boolean isLoggedIn() {
        return connected;
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        this.connected = isLoggedIn;
    }

    // 用户状态类
    class SessionState {
        /**
         * reset replaces all of these parts together, so references obtained earlier from
         * getProfile or getFlagsState stop reflecting the session afterwards.
         */
        LoginInfo loginInfo = new LoginInfo();
        MasterProfile profile = new MasterProfile();
        PlayerFlagState flagsState = new PlayerFlagState();
        SessionExtra extra = new SessionExtra();
        /**
         * Reported by isFirstLogin and set through setFlagConnected.
         */
        boolean flagConnected;
    }

    /**
     * reset builds the first state, so every getter works immediately after construction.
     */
    public UserSession() {
        reset();
    }

    public MasterProfile getProfile() {
        return state.profile;
    }

    public MasterProfile getCurrentUser() {
        return state.profile;
    }

    public PlayerFlagState getFlagsState() {
        return state.flagsState;
    }

    /**
     * Stores the token in three places: the field, SharedData under TOKEN_KEY, and the connection
     * service.
     */
    public void setToken2(String token) {
        this.token = token;
        SharedData.getInstance().putString(LoginModels.TOKEN_KEY, token);
        ServiceManager.getService(ConnectControl.class).setToken(token);
    }

    public void setFlagConnected(boolean isConnected) {
        state.flagConnected = isConnected;
    }

    /**
     * Reloads the field from SharedData on every call and returns "" when nothing is stored.
     */
    @Override
    public String getAccountKey() {
        token = SharedData.getInstance().getString(LoginModels.TOKEN_KEY, "");
        return token;
    }

    /**
     * Copies the player record and its surrounding message field by field onto the profile, then
     * refreshes the flag state.
     */
    public void applyPlayerInfo(ProtoMessages5.UserProfile au) {
        ProtoMessages2.PlayerInfo player = au.player;
        state.profile.setId(player.id);
        state.profile.setName(player.nickname);
        state.profile.setWealth(player.wealth);
        state.profile.setWealthLevel(player.wealthLevel);
        //魅力
        state.profile.setCharm(player.charm);
        state.profile.setCharmLevel(player.charmLevel);
        state.profile.setSex(player.sex);
        state.profile.setId2(player.id2);
        state.profile.setIcon(player.icon);
        state.profile.setCreateAt(player.createAt);
        state.profile.setExp(player.onlineExp);
        state.profile.setEffects(au.effect);
        state.profile.setClanInfo(au.clan);

        // The clan id is set only when clan info is present; otherwise the profile keeps its
        // previous clan id.
        if (au.clan != null) {
            state.profile.setClanId(au.clan.id);
        }

        state.profile.setCharmWeekRank(au.charmWeekRank);
        state.profile.setWealthWeekRank(au.wealthWeekRank);
        state.profile.setHasPasswd(player.hasPasswd);
        // Without bind-phone info, the draw flag, bound phone and register type keep their
        // previous values.
        if (au.bindPhoneInfo != null) {
            state.profile.setDraw(au.bindPhoneInfo.isDraw);
            state.profile.setBindphone(au.bindPhoneInfo.phone);
            state.profile.setRegisterType(au.bindPhoneInfo.type);
        }
        state.profile.setPhoneRegister(player.isPhone);

        // The flag bits must be set before loadFlags, which decodes only flagBits; flags2 is
        // stored as flagsHigh but is not decoded there.
        state.flagsState.setFlagBits(player.flags);
        state.flagsState.setFlagsHigh(player.flags2);
        state.flagsState.loadFlags();
        // The extra flag is bit 0 (flag 1) of accountFlags, read with the same bit test, e.g.
        // accountFlags 3 gives true.
        state.flagsState.setExtraFlag(state.flagsState.isBlocked(au.accountFlags, 1));
        state.profile.setBillPlayerCard(au.billPlayer);
    }

    /**
     * Note the mapping: giftTicket becomes the profile's ticket value.
     */
    public void applyWealth(GameMessages.Currency wealth) {
        state.profile.setGold(wealth.gold);
        state.profile.setTicket(wealth.giftTicket);
        state.profile.setCharge(wealth.charge);
        state.profile.setSilver(wealth.silver);
    }

    /**
     * The zone is persisted as the login type, which getLoginType reads back.
     */
    public void setZone(int type) {
        this.zone = type;
        SharedData.getInstance().putInt(LoginModels.LOGIN_TYPE_KEY, type);
    }

    /**
     * Returns -1 if setZone has never stored a value.
     */
    @Override
    public int getLoginType() {
        return SharedData.getInstance().getInt(LoginModels.LOGIN_TYPE_KEY, -1);
    }

    /**
     * setPhoneNum("") clears "phone" in SharedData but leaves "lastphone" in place.
     */
    public void reset() {
        state = new SessionState();
        state.profile.setPhoneNum("");
        players = new HashMap<>();
    }

    @Override
    public boolean isFirstLogin() {
        return state.flagConnected;
    }

    @Override
    public LoginInfo getLoginInfo() {
        return state.loginInfo;
    }

    public Map<Long, UserProfile> getPlayers() {
        return players;
    }

    /**
     * Returns null when the id is absent; the null and size checks only short-circuit that case.
     */
    @Override
    public UserProfile getUser(long id) {
        if (players != null && players.size() != 0 && players.containsKey(id)) {
            return players.get(id);
        }
        return null;
    }
}
