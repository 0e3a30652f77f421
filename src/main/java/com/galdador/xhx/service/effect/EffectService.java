/*
 * Caches effect configurations and each player's current effects, filled by network queries and
 * server pushes, and preloads the media each configured effect needs. Login registers the push
 * watchers and sends both queries; logout clears most caches. A successful config query turns
 * relative urls into absolute, versioned ones, replaces the config cache, then preloads by type:
 * type 1 tail lights as bitmaps or SVGA animations, type 2 enter effects as nine-patch drawables,
 * and type 3 chair effects as local SVGA paths. Player effects go to the room's chair info and out
 * as an EffectModels.PlayerEffects event. The caches are filled by background tasks, so getters
 * return null until a load finishes.
 */
package com.galdador.xhx.service.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.protobuf.nano.MessageNano;
import com.dalsarel.DensityUtil;
import com.cyvovel.wolf.service.protocol.ProtocolCallbacks;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.storage.StorageManager;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.dalvenix.core.util.FileUtil2;
import com.galdador.downloadcenter.task.DownloadListener;
import com.galdador.downloadcenter.task.DownloadTask;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.effect.EffectModels;
import com.galdador.xhx.serviceapi.effect.EffectProvider;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.GameMessages.AssetItem;
import app.proto2.GameMessages.ItemId;
import app.proto2.GameMessages.EffectList;
import app.proto2.GameMessages.EffectTip;
import app.proto2.GameMessages.EmptyResponse;
import app.proto2.ProtoMessages2.ItemMap;
import app.proto2.ProtoMessages2.PlayerEffectRes;
import app.proto2.GameMessages.PlayerEffectsReply;
import app.proto2.GameMessages.PlayerIdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as a BaseService with login and logout hooks, as a ConnectListener that receives pushes in
 * onPush, and as the EffectProvider whose getters read the caches below.
 */
public class EffectService extends BaseService implements ConnectListener, EffectProvider {
    private static final String TAG = "EffectService";
    // 缓存特效配置
    private Map<Integer, ItemId> mEffectConfigMap = new ConcurrentHashMap<>();
    // 缓存玩家当前的特效
    private Map<Long, List<AssetItem>> mPlayerEffects = new HashMap<>();

    /**
     * Keyed by the resolved url. Background Glide loads fill it, so a read before a load finishes
     * returns null.
     */
    private Map<String, Bitmap> mTailLightBitmaps = new ConcurrentHashMap<>();//缓存拖尾图片Map
    /**
     * Soft references let the VM reclaim parsed animations under memory pressure.
     * getDynamicTailVideoEntity then starts a reparse.
     */
    private Map<String, SoftReference<SVGAVideoEntity>> mTailVideoEntities = new HashMap<>();//视频拖尾
    private Map<String, NinePatchDrawable> mEnterEffectMap = new ConcurrentHashMap<>();

    @Override
    public void onLogout() {
        super.onLogout();
        // Drops the session's cached data, so the next login has to fetch the config and its own
        // effects again.
        mEffectConfigMap.clear();
        mPlayerEffects.clear();
        mEnterEffectMap.clear();
        mTailVideoEntities.clear();
    }

    @Override
    public void onLogin() {
        super.onLogin();

        // 注册接收推送
        MarsDispatcher.getInstance().registerPushWatcher(this, 300103, PlayerEffectsReply.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 300104, EffectList.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 300105, EffectTip.class);
        // 登录后请求特效配置和自己的特效
        queryEffectConfig();
        queryPlayerEffect(getSelfPlayerId());
    }

    @Override
    public void onPush(int id, MessageNano messageNano, Map<String, String> map) {
        Logger.info(TAG, " effect long push id=%d", id);
        // Both ids share one handler, which turns them into a single shape. Any other id is only
        // logged.
        switch(id) {
            case 300103:
            case 300104:
                handlePlayerEffect(messageNano);
                break;
            case 300105:
                handleEffectTips(messageNano);
                break;
        }
    }

    public void queryEffectConfig() {
        Logger.verbose("effect_event", "queryEffectConfig");
        EmptyResponse request = new EmptyResponse();
        new ProtocolCallbacks.ListCallback(request) {
            @Override
            public void onSuccess(ItemMap response, boolean isFromCache) {
                super.onSuccess(response, isFromCache);
                Logger.verbose("effect_event", "queryEffectConfig success");
                // A null or empty list leaves the current cache as it is, so a blank response
                // never wipes known effects.
                if (response.list == null || response.list.size() <= 0)
                    return;

                Logger.info("effect_event", "queryEffectConfig size = %d", response.list.size());
                // resolveConfigUrls changes the ItemId objects in place. Clear and putAll are two
                // separate steps, so a reader in between may briefly see an empty map.
                Map<Integer, ItemId> map = resolveConfigUrls(response.list);
                mEffectConfigMap.clear();
                mEffectConfigMap.putAll(map);
                // Runs after the cache is replaced and works on the same ItemId objects. Type 3
                // urls change again here, from remote urls to local paths.
                preloadEffects(map);
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.error("effect_event", "queryEffectConfig error %s", error.getMessage());
            }
        }.send();
    }

    @Override
    public void queryPlayerEffect(long playerId) {
        Logger.verbose("effect_event", "queryPlayerEffect playerId " + playerId);
        PlayerIdRequest request = new PlayerIdRequest();
        request.playerId = playerId;
        new ProtocolCallbacks.PlayerEffectsCallback(request) {
            @Override
            public void onSuccess(PlayerEffectRes response, boolean isFromCache) {
                super.onSuccess(response, isFromCache);
                Logger.verbose("effect_event", "size is " + response.effect.length);
                // A non-empty result is cached under the player id from the response, pushed to
                // chair info, and posted. An empty result only posts an empty list under the
                // requested id, and any earlier cached list stays.
                if (response.effect != null &&  response.effect.length > 0) {
                    // 缓存该玩家的特效
                    List<AssetItem> effectList = Arrays.asList(response.effect);
                    mPlayerEffects.put(response.playerId, effectList);
                    ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo()
                            .setPlayerEffect(response.playerId, response.effect);
                    // 通知特效改变
                    postEvent(new EffectModels.PlayerEffects(playerId, effectList));
                } else {
                    postEvent(new EffectModels.PlayerEffects(playerId, new ArrayList<AssetItem>()));
                }
            }

            @Override
            public void onError(RequestError error, boolean isFromCache) {
                super.onError(error, isFromCache);
                Logger.error("effect_event", "queryPersonalEffect error %s", error.getMessage());
            }
        }.send();
    }

    @Override
    public List<AssetItem> getPlayerEffects(long playerId) {
        // Returns null for a player never loaded, not an empty list.
        return mPlayerEffects.get(playerId);
    }

    @Override
    public ItemId getEffectById(int effectId) {
        return mEffectConfigMap.get(effectId);
    }

    @Override
    public ItemId getEffectByType(int effect, int type) {
        // Keys are unique, so at most one entry matches the id, and it is returned only if its
        // type also matches. Example: if id 5 is stored with type 1, asking for (5, 2) gives null.
        for (Map.Entry<Integer, ItemId> entry : mEffectConfigMap.entrySet()) {
            if (entry.getKey() == effect && entry.getValue().type == type) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public ItemId getEffect(List<AssetItem> assetItems, int type) {
        // Returns the config of the first asset, in list order, whose id has a config of the given
        // type. Returns null for a null list or when nothing matches.
        if (assetItems != null) {
            for (AssetItem assetItem : assetItems) {
                if (getEffectByType(assetItem.id, type) != null) {
                    return getEffectByType(assetItem.id, type);
                }
            }
        }
        return null;
    }

    /**
     * 预下载好的拖尾图片，url为空时返回null
     */
    @Override
    public Bitmap getTaiLightBitmap(String url) {
        return TextUtils.isEmpty(url) ? null : mTailLightBitmaps.get(url);
    }

    @Override
    public SVGAVideoEntity getDynamicTailVideoEntity(String url) {
        // Covers three cases. If the url was never loaded, it returns null. If the entity was
        // reclaimed, it starts a reparse that re-downloads the file when it is missing, and
        // returns null. Otherwise it returns the entity. Callers learn when an entity is ready
        // from the EffectKey event posted after parsing.
        if (mTailVideoEntities.get(url) == null) {
            return null;
        }
        if (mTailVideoEntities.get(url).get() == null) {
            resolveSvgaUrl(url, true);
            return null;
        }
        return mTailVideoEntities.get(url).get();
    }

    /**
     * 配置好格式的ninepatchDrawable，用于进场特效使用
     */
    public NinePatchDrawable getEnterEffectNinePatchDrawable(String url) {
        return mEnterEffectMap.get(url);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinEvent event) {
        Logger.verbose("effect_event", "onRoomJoinSuccess");
        queryEffectConfig();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder holder) {
        Logger.verbose(TAG, "onSystemConfigUpdate");
        // Only a rank info of type 2 triggers a new fetch. Null or other types are ignored.
        if (holder != null && holder.getRankInfo() != null && holder.getRankInfo().type == 2) {
            queryEffectConfig();
        }
    }

    /**
     * 完善config中调用url规则，即加上base url和版本
     */
    private Map<Integer, ItemId> resolveConfigUrls(Map<Integer, ItemId> configMap) {
        Map<Integer, ItemId> result = new HashMap<>();
        for (Map.Entry<Integer, ItemId> entry : configMap.entrySet()) {
            ItemId itemId = entry.getValue();
            if (!TextUtils.isEmpty(itemId.url)) {
                itemId.url = AppConfig.baseUrl + itemId.url + "?v=" + itemId.ver;
            }
            if (!TextUtils.isEmpty(itemId.bgUrl)) {
                itemId.bgUrl = AppConfig.baseUrl + itemId.bgUrl + "?v=" + itemId.ver;
            }
            if (!TextUtils.isEmpty(itemId.showUrl)) {
                itemId.showUrl = AppConfig.baseUrl + itemId.showUrl + "?v=" + itemId.ver;
            }
            result.put(entry.getKey(), itemId);
            Logger.debug("effect_event", "addConfigMap key=%d, value=%s", entry.getKey(), itemId.toString());
        }
        return result;
    }

    private void handlePlayerEffect(MessageNano messageNano) {
        // 300103 arrives as a PlayerEffectsReply (its class is shared with PushDispatcher), 300104
        // as an EffectList; both carry the player id and the effects. Any other type returns.
        if (messageNano instanceof PlayerEffectsReply) {
            EffectList list = new EffectList();
            list.playerId = ((PlayerEffectsReply) messageNano).playerId;
            list.effect = ((PlayerEffectsReply) messageNano).effect;
            messageNano = list;
        }
        if (messageNano == null || !(messageNano instanceof EffectList)) {
            return;
        }
        EffectList playerEffects = (EffectList) messageNano;
        Logger.error(TAG, "handlePlayerEffect player id = " + playerEffects.playerId);

        // A null effect array is ignored and posts no event. An empty array is still cached and
        // posted.
        if (playerEffects.effect != null) {
            List<AssetItem> effectList = Arrays.asList(playerEffects.effect);
            mPlayerEffects.put(playerEffects.playerId, effectList);
            Logger.verbose(TAG, "handlePlayerEffect player id = " + playerEffects.playerId);
            ServiceManager.getService(RoomContext.class).getRoomSession().getChairsInfo()
                    .setPlayerEffect(playerEffects.playerId, playerEffects.effect);
            postEvent(new EffectModels.PlayerEffects(playerEffects.playerId, effectList));
        }

    }

    private void handleEffectTips(MessageNano messageNano) {
        if (messageNano == null || !(messageNano instanceof EffectTip)) {
            return;
        }
        EffectTip effectTip = (EffectTip) messageNano;

        Logger.verbose(TAG, "handleEffectTips");

        String msg = effectTip.msg;
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            String date = "";
            String count = "";
            // Only a six-element array fills year, month, day, hour, minute and second. Any other
            // length leaves %date empty.
            if (effectTip.timeout.length == 6) {
                date = String.format("%d年%d月%d日%d时%d分%d秒", effectTip.timeout[0], effectTip.timeout[1], effectTip.timeout[2],
                        effectTip.timeout[3], effectTip.timeout[4], effectTip.timeout[5]);
            }
            // Zero units are dropped only at the front. Example: 90061 gives day 1, 3661/3600 =
            // hour 1, 61/60 = minute 1, second 1, so "1天1时1分1秒". 125 gives "2分5秒", and 3605 gives
            // "1时0分5秒". A value of zero or less leaves %count empty.
            if (effectTip.timeoutSecond > 0) {
                int day = effectTip.timeoutSecond / 86400;
                int hour = effectTip.timeoutSecond % 86400 / 3600;
                int minute = effectTip.timeoutSecond % 3600 / 60;
                int second = effectTip.timeoutSecond % 60;
                count = String.format("%d天%d时%d分%d秒", day, hour, minute, second);
                if (day == 0) {
                    count = String.format("%d时%d分%d秒", hour, minute, second);
                    if (hour == 0) {
                        count = String.format("%d分%d秒", minute, second);
                        if (minute == 0) {
                            count = String.format("%d秒", second);
                        }
                    }
                }
            }
            msg = msg.replace("%e",  effectTip.effectName).replace("%count", count).replace("%date", date);

            // The tip goes to the room's talk callback as a type 1 message, keyed by the effect id
            // and holding an empty TalkBean.
            TalkMessage message = new TalkMessage(effectTip.effectId);
            message.setContent(msg);
            message.setType(1);
            message.setData(new TalkBean());
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(message);
        }
    }

    /**
     * The first two steps queue background work. resolveTypeChairUrls runs at once on the callback
     * thread and rewrites type 3 urls in place.
     */
    private void preloadEffects(Map<Integer, ItemId> map) {
        //拖尾
        preloadTailLights(map);
        //入场特效
        preloadEnterEffects(map);
        //麦位特效
        resolveTypeChairUrls(map);
    }

    /**
     * Skips the parse when a live entity is already cached. On success it stores a soft reference
     * under the remote url, so lookups by that url match, and posts EffectKey. A missing file is
     * only printed.
     */
    private void loadTailVideoEntity(final String url, final String svgaPath) {
        if (mTailVideoEntities.get(url) == null || mTailVideoEntities.get(url).get() == null) {
            final SVGAParser svgaParser = new SVGAParser(BaseApp.gContext);
            try {
                svgaParser.parse(new FileInputStream(svgaPath), FileUtil2.getBaseName(svgaPath),
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                Logger.debug("taileLight", "onComplete url: %s", url);
                                mTailVideoEntities.put(url, new SoftReference<>(videoItem));
                                EventCenter.post(new EffectModels.EffectKey(url));
                            }

                            @Override
                            public void onError() {
                                Logger.debug("taileLight", "onError url: %s", url);
                            }
                        }, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void preloadTailLights(Map<Integer, ItemId> map) {
        for (Map.Entry<Integer, ItemId> entry : map.entrySet()) {
            //拖尾特效
            if (entry.getValue().type == 1) {
                if (!TextUtils.isEmpty(entry.getValue().bgUrl)) {
                    resolveSvgaUrl(entry.getValue().bgUrl, true);
                    continue;
                }
                final String url = entry.getValue().url;
                // Queues a load only when the bitmap is not cached and the url is non-empty.
                if (mTailLightBitmaps.get(url) == null && !TextUtils.isEmpty(url)) {
                    ExecutorCenter.getInstance().execute(new ExecutorTask() {
                        @NonNull
                        @Override
                        public String name() {
                            return "preDownloadTailLight" + url;
                        }

                        @Override
                        public void run() {
                            preloadTailLight(url);
                        }
                    });
                }
            }
        }
    }

    private void preloadTailLight(String url) {
        try {
            // Glide's get() blocks until the bitmap is ready, so this runs in an executor task.
            // The 18x12 dp size is converted to pixels. A failure leaves no entry, so the next
            // config preload tries again.
            Bitmap bitmap = Glide.with(BaseApp.gContext).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(DensityUtil.dp2px(18.0F), DensityUtil.dp2px(12.0F)).get();
            mTailLightBitmaps.put(url, bitmap);
            Logger.debug(TAG, "preDownloadTailLight url=%s", url);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "preDownloadTailLight error %s", e.getMessage());
        }
    }

    private void preloadEnterEffects(Map<Integer, ItemId> map) {
        for (Map.Entry<Integer, ItemId> entry : map.entrySet()) {
            // Type 2 follows the same rule: it queues a background load only when no drawable is
            // cached for a non-empty url.
            if (entry.getValue().type == 2) {
                final String url = entry.getValue().url;
                if (mEnterEffectMap.get(url) == null && !TextUtils.isEmpty(url)) {
                    ExecutorCenter.getInstance().execute(new ExecutorTask() {
                        @NonNull
                        @Override
                        public String name() {
                            return "preDownloadEnterEffect" + url;
                        }

                        @Override
                        public void run() {
                            preloadEnterEffect(url);
                        }
                    });
                }
            }
        }
    }

    private void preloadEnterEffect(String url) {
        try {
            // Skips Glide's disk cache and loads at 264x64 dp, converted to pixels.
            Bitmap bitmap = Glide.with(BaseApp.gContext).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(DensityUtil.dp2px(264.0F), DensityUtil.dp2px(64.0F)).get();
            NinePatchDrawable ninePatchDrawable = toNinePatchDrawable(bitmap, BaseApp.gContext);
            // A bitmap without a nine-patch chunk yields null. ConcurrentHashMap rejects a null
            // value, and the exception is caught below, so such a url gets no entry.
            mEnterEffectMap.put(url, ninePatchDrawable);
            Logger.info(TAG, "preDownloadEnterEffect url %s, drawable is null?=%b", url, ninePatchDrawable == null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "preDownloadEnterEffect error %s", e.getMessage());
        }
    }

    private void resolveTypeChairUrls(Map<Integer, ItemId> configMap) {
        for (Map.Entry<Integer, ItemId> entry : configMap.entrySet()) {
            // For type 3, bgUrl and showUrl become local save paths when they point to SVGA files,
            // and a download starts if the file is missing. Other urls stay as they are. The
            // objects are shared with mEffectConfigMap, so its getters return these paths.
            if (entry.getValue().type == 3) {
                entry.getValue().bgUrl = resolveSvgaUrl(entry.getValue().bgUrl,false);
                entry.getValue().showUrl = resolveSvgaUrl(entry.getValue().showUrl, false);
            }
        }
    }

    /**
     * svga地址换成本地保存路径，本地没有时先下载；preload为true时解析为拖尾动画
     */
    private String resolveSvgaUrl(final String url, final boolean preload) {
        // A url without ".svga" comes back unchanged and nothing is downloaded. Otherwise the path
        // is the media dir plus "svga/", the url's base name and ".svga". That path is returned
        // even while the download is still running.
        if (url.contains(".svga")) {
            String path = StorageManager.getInstance().getDir(StorageManager.DirType.Media).getPath()
                    + File.separator + "svga" + File.separator;
            final String savePath = path + FileUtil2.getBaseName(url) + ".svga";
            // The check is by file name only, so urls with the same base name share one local
            // file.
            if (!FileUtil2.exists(savePath)) {
                final String key = url;
                ExecutorCenter.getInstance().execute(new ExecutorTask() {
                    @NonNull
                    @Override
                    public String name() {
                        return "preDownloadTypeChairEffect" + key;
                    }

                    @Override
                    public void run() {
                        // The download can resume, so a partial file can continue from where it
                        // stopped.
                        DownloadTask task = new DownloadTask.Builder(key, savePath)
                                .enableResume(true)
                                .setListener(new DownloadListener() {
                                    @Override
                                    public void onProgress(DownloadTask task, long totalSize, long curSize) {
                                        Logger.verbose("effect_event", "totalSize = " + totalSize + " curSize = " + curSize);
                                    }

                                    @Override
                                    public void onError(DownloadTask task, int errorType, String errorInfo) {
                                        Logger.warn("effect_event", "download errorType = " + errorType + " info = " + errorInfo + " url = ");
                                    }

                                    @Override
                                    public void onStart(DownloadTask task) {
                                        Logger.verbose("effect_event", "download start = ");
                                    }

                                    @Override
                                    public void onComplete(DownloadTask task) {
                                        Logger.verbose("effect_event", "download complete = ");
                                        // Parses only for tail lights. It passes the remote url as
                                        // the key, so the entity is cached under the same url that
                                        // getDynamicTailVideoEntity is called with.
                                        if (preload) {
                                            loadTailVideoEntity(key, savePath);
                                        }
                                    }
                                }).build();
                        task.start();
                    }
                });
            } else if (preload) {
                // When the file already exists, parsing starts at once, with no download.
                loadTailVideoEntity(url, savePath);
            }
            return savePath;
        }
        return url;
    }

    private long getSelfPlayerId() {
        // Reads the id of the logged-in user from the user session.
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    private NinePatchDrawable toNinePatchDrawable(Bitmap bitmap, Context context) {
        // Builds a drawable only when the bitmap carries a valid nine-patch chunk, with empty
        // padding. Otherwise it returns null.
        byte[] chunk = bitmap.getNinePatchChunk();
        boolean isNinePatchChunk = NinePatch.isNinePatchChunk(chunk);
        return isNinePatchChunk ? new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null) : null;
    }

}
