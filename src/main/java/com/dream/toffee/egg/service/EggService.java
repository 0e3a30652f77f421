/*
 * Service that wires up the egg feature and relays its server pushes as events. onStart builds the
 * hit-egg manager, the copywriting manager and one state holder, and hands that holder to both
 * managers. On login it registers six push ids and fetches themes and copywriting. onPush
 * type-checks each payload, updates shared state (on/off position, award group counts, user prompt
 * flags) and posts a matching event. Themes are built in a temporary bean, which becomes the
 * published theme only once its zip has downloaded.
 */
package com.dream.toffee.egg.service;

import android.webkit.URLUtil;

import com.dream.toffee.egg.serviceapi.EggCopywritingProvider;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.egg.serviceapi.EggMgr;
import com.dream.toffee.egg.serviceapi.bean.EggThemeBean;
import com.dream.toffee.protocol.request.ProtoRequest;
import com.google.gson.JsonSyntaxException;
import com.google.protobuf.nano.MessageNano;
import com.lansabex.utils.TextUtil;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceCenter;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.gift.GiftDownloadUtils;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.proto2.ActivityProtos2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import proto.client.Common;

public class EggService extends com.dalvenix.core.service.BaseService
        implements com.dream.toffee.egg.serviceapi.EggService, ConnectListener {

    private static final String TAG = "EggService";
    private static final String EGG_THEME_SUB_PATH = "eggTheme";
    private static final int HAMMAR_ID = 305;

    private com.dream.toffee.egg.service.HitEggManager mEggMgr;
    private com.dream.toffee.egg.service.EggCopywritingMgr mEggCopywritingMgr;
    private com.dream.toffee.egg.service.EggStateHolder mEggSession;
    /**
     * Null before the first theme response and after logout; getEggThemes substitutes an empty
     * bean in those cases.
     */
    private EggThemeBean mEggThemeBean;
    /**
     * Theme under construction. It is reset on each theme response and becomes visible only when
     * the download callback copies this reference into mEggThemeBean.
     */
    private EggThemeBean mEggThemeTempBean;


    @Override
    public void onStart(ManagedService... delegates) {
        super.onStart(delegates);

        mEggMgr = new com.dream.toffee.egg.service.HitEggManager(getHandler());
        mEggCopywritingMgr = new com.dream.toffee.egg.service.EggCopywritingMgr(getHandler());
        mEggSession = new com.dream.toffee.egg.service.EggStateHolder();
        // Both managers share the same holder, so award-group values written by pushes here are
        // seen by them and exposed through getEggSession.
        mEggMgr.setEggState(mEggSession);
        mEggCopywritingMgr.setSession(mEggSession);
    }

    @Override
    public void onLogin() {
        super.onLogin();
        Logger.info(TAG, "EggService onLogin");
        // Each push id is paired with the proto class its payload decodes to; onPush switches on
        // the same ids.
        MarsDispatcher.getInstance().registerPushWatcher(this, 401102, ActivityProtos2.ResultCode.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 401103, ActivityProtos2.CountdownLimit.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 401104, ActivityProtos2.MessageText.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 401109, ActivityProtos2.GiftBroadcast.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 401113, ActivityProtos2.LuckPool.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 401112, ActivityProtos2.LotteryRoomInfo.class);
        // Themes and copywriting are fetched again on every login.
        queryEggThemes();
        mEggCopywritingMgr.init();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        mEggCopywritingMgr.onForeground();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Only the published theme is cleared; the temp bean and the copywriting stay until the
        // next login queries replace them.
        mEggThemeBean = null;
    }


    @Override
    public void onPush(int pid, MessageNano message, Map<String, String> attributes) {
        Logger.debug("EggPush", "Egg push cmd id = " + pid);
        switch (pid) {
            case 401102: {
                // A payload that is not the expected class is dropped without posting an event;
                // the other cases follow the same rule.
                if (message == null || !(message instanceof ActivityProtos2.ResultCode)) {
                    return;
                }
                ActivityProtos2.ResultCode crackEggOpenEvent = (ActivityProtos2.ResultCode) message;

                // Only code 1 counts as switched on, although the raw code is what gets stored as
                // the app-session position.
                boolean crackOpen = crackEggOpenEvent.code == 1;
                Logger.debug("EggPush", "dispatch EggSwitchEvent " + crackEggOpenEvent.toString());
                ServiceCenter.service(ServiceProvider.class).getAppSession()
                        .setPosition(Common.OnOffType.CRACK_EGG.getNumber(), crackEggOpenEvent.code);

                // Switching off clears the egg status. Switching on resets the prompt flags: the
                // main prompt is set, and the other-room and other-user prompts are cleared.
                if(!crackOpen) {
                    mEggMgr.clearEggStatus();
                }

                if(crackOpen) {
                    ServiceCenter.service(UserComponent.class).getUserSession().getUserInfo().setEggPromptSet(true);
                    ServiceCenter.service(UserComponent.class).getUserSession().getUserInfo().setEggPromptOtherRoomSet(false);
                    ServiceCenter.service(UserComponent.class).getUserSession().getUserInfo().setEggPromptOtherUserSet(false);
                }
                postEvent(new EggServiceModels.MsgResult(crackOpen, crackEggOpenEvent.msg));
                break;
            }
            case 401103: {
                if (message == null || !(message instanceof ActivityProtos2.CountdownLimit)) {
                    return;
                }
                ActivityProtos2.CountdownLimit crackEggShiftEvent = (ActivityProtos2.CountdownLimit) message;
                // Converts the timeout in place from an absolute time in seconds to remaining
                // milliseconds, and the posted event carries the changed message. For example,
                // timeout 100 at currentTimeMillis 40,000 gives 60,000 ms.
                crackEggShiftEvent.timeout = crackEggShiftEvent.timeout * 1000 - System.currentTimeMillis();
                mEggSession.getAwardGroup().setMaxNum(crackEggShiftEvent.maxNum);
                mEggSession.getAwardGroup().setNum(crackEggShiftEvent.num);
                Logger.debug("EggPush", "dispatch EggShiftEvent " + crackEggShiftEvent.timeout);
                postEvent(new EggServiceModels.EggShiftHolder(crackEggShiftEvent));
                break;
            }
            case 401104: {
                if (message == null || !(message instanceof ActivityProtos2.MessageText)) {
                    return;
                }
                Logger.debug("EggPush", "changingSpecial dispatch CRACK_SHIFT_NOTICE ");
                // Max award count is forced to 1 before the status is re-queried with argument 1.
                mEggSession.getAwardGroup().setMaxNum(1);
                ActivityProtos2.MessageText notice = (ActivityProtos2.MessageText) message;

                postEvent(new EggServiceModels.EggShiftNoticeHolder(notice));
                mEggMgr.queryEggStatus(1);
                break;
            }
            case 401109: {
                if (message == null || !(message instanceof ActivityProtos2.GiftBroadcast)) {
                    return;
                }
                ActivityProtos2.GiftBroadcast luckEggPrizeNotice = (ActivityProtos2.GiftBroadcast) message;
                Logger.info("EggPush", "dispatch LuckEggPrizeEvent %s", luckEggPrizeNotice.toString());
                postEvent(new EggServiceModels.EggLuckPrizeHolder(luckEggPrizeNotice));
                break;
            }
            case 401113: {
                if (message == null || !(message instanceof ActivityProtos2.LuckPool)) {
                    return;
                }
                ActivityProtos2.LuckPool luckPool = (ActivityProtos2.LuckPool) message;
                Logger.info("EggPush", "dispatch CrackLuck %s", luckPool.toString());
                postEvent(new EggServiceModels.WealthPoolHolder(luckPool));
                break;
            }
            case 401112: {
                // Only the instanceof test is used here, which also rejects a null message.
                if (message instanceof ActivityProtos2.LotteryRoomInfo) {
                    Logger.debug("EggPush", "CrackEggBroadcast dispatch CRACK_Broadcast ");
                    ActivityProtos2.LotteryRoomInfo broadcastResponse = (ActivityProtos2.LotteryRoomInfo) message;
                    Logger.verbose("EggPush", "CrackEggBroadcast msg:%s ", broadcastResponse);
                    postEvent(new EggServiceModels.EggBroadcastHolder(broadcastResponse));
                }
                break;
            }

        }
    }

    @Override
    public EggMgr getEggMgr() {
        return mEggMgr;
    }

    @Override
    public EggCopywritingProvider getEggCopywritingMgr() {
        return mEggCopywritingMgr;
    }

    @Override
    public com.dream.toffee.egg.serviceapi.EggSession getEggSession() {
        return mEggSession;
    }

    @Override
    public void queryEggThemes() {
        Logger.debug(TAG, "queryEggThemes");
        new ProtoRequest.Cmd22006Request(new ActivityProtos2.EmptyResponse()) {
            @Override
            public void onResponse(ActivityProtos2.ThemeList response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(TAG, "queryEggThemes " + response);
                // A fresh temp bean for each response keeps colors from an older theme out of the
                // new one.
                mEggThemeTempBean = new EggThemeBean();
                // A missing or empty list publishes an empty theme at once; a non-empty list
                // leaves the published theme unchanged until the download succeeds.
                if (response == null || response.themes == null || response.themes.length <= 0) {
                    mEggThemeBean = new EggThemeBean();
                    return;
                }
                handleEggThemes(response.themes);
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // On failure, the previously published theme is kept.
                Logger.info(TAG, "queryEggThemes error %s", error.getMessage());
            }
        }.execute();
    }

    @Override
    public EggThemeBean getEggThemes() {
        // With nothing published, each call returns a new empty bean, so changes a caller makes to
        // it are lost.
        return mEggThemeBean == null ? new EggThemeBean() : mEggThemeBean;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinEvent event) {
        Logger.debug(TAG, "onRoomJoinSuccess");
        // Only a join result code of 0 triggers a status refresh.
        if (event.getCode() == 0) {
            mEggMgr.refreshEggStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomLeaveSuccess(RoomEvents.RoomLeaveEvent event) {
        Logger.debug(TAG, "onRoomLeaveSuccess");
        mEggMgr.resetEggState();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder msg) {
        // Rank info types other than these two are ignored.
        if (msg.getRankInfo().type == 12 /*egg copywriting*/) {
            Logger.debug("EggCopywriting", "copywriting update push");
            mEggCopywritingMgr.queryCopywriting();
        } else if (msg.getRankInfo().type == 15 /*egg theme*/) {
            Logger.debug("EggCopywriting", "eggTheme update push");
            queryEggThemes();
        }
    }

    private void handleEggThemes(ActivityProtos2.Theme[] themes) {
        List<ActivityProtos2.Theme> themeList = Arrays.asList(themes);
        // Only the first theme is used. A null first entry changes nothing.
        if (themeList.size() > 0 && themeList.get(0) != null) {
            ActivityProtos2.Theme theme = themeList.get(0);
            Logger.info(TAG, "handleEggTheme them %s", theme.toString());
            // A disabled theme publishes an empty bean, which drops any earlier theme.
            if (theme.status) {
                try {
                    applyThemeColors(theme);
                    // Colors go into the temp bean first. If the download fails or the URL is
                    // rejected, they are never published.
                    downloadEggTheme(AppConfig.BASE_URL + "/" + theme.androidUrl, theme.key);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mEggThemeBean = new EggThemeBean();
                    Logger.warn(TAG, " parse egg theme error %s", e.getMessage());
                }

            } else {
                mEggThemeBean = new EggThemeBean();
            }

        }
    }

    private void applyThemeColors(ActivityProtos2.Theme theme) {
        mEggThemeTempBean.setProgressContentColor(theme.progressCol);
        mEggThemeTempBean.setProgressBorderColor(theme.progressBorderCol);
        mEggThemeTempBean.setProgressBgColor(theme.progressBackgCol);
        mEggThemeTempBean.setPurchaseHammerTitleColor(theme.buyCol);
        mEggThemeTempBean.setSwitchOnColor(theme.onCol);
        mEggThemeTempBean.setSwitchOffColor(theme.offCol);
    }


    private void downloadEggTheme(String url, String key) {
        // A URL that is not http or https returns without a callback, so the temp bean stays
        // unpublished.
        if (TextUtil.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            return;
        }
        GiftDownloadUtils.downloadGiftToPath(EGG_THEME_SUB_PATH, key, url,
                new GiftDownloadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(String path) {
                        Logger.info(TAG, "realDownloadEggAnimZip url=%s, path=%s", url, path);
                        // File fields are filled before the reference is published, so
                        // getEggThemes never returns a theme that has colors but no file paths.
                        applyEggThemeMap(path);
                        mEggThemeBean = mEggThemeTempBean;
                    }

                    @Override
                    public void onError() {
                        Logger.error(TAG, "realDownloadEggAnimZip onError");
                    }
                });
    }

    // Sets each theme bean field named in the session's map to the downloaded path plus the mapped file name.
    private void applyEggThemeMap(String baseUrl) {
        Map<String, String> map = mEggSession.getConfig().getEggThemeBeanMap();
        Set<String> set = map.keySet();
        Class cls = mEggThemeTempBean.getClass();
        for (String k : set) {
            try {
                // A key must name a field declared directly on the bean's class. getDeclaredField
                // throws rather than returning null, so an unknown key is logged and skipped.
                Field field = cls.getDeclaredField(k);
                if (null != field) {
                    field.setAccessible(true);
                    // The two strings are joined with no separator: path "p" and value "a.png"
                    // give "pa.png". The field must also accept a String, or an exception escapes
                    // this loop.
                    field.set(mEggThemeTempBean, baseUrl + map.get(k));
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
