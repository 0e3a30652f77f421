/*
 * Keeps the gift catalogue and sends gift requests to the server, posting each result as an event.
 * On login, and when a room is entered or certain config updates arrive, it fetches the gift
 * config. The config is turned into GiftsBeans, cached by id, handed to the download manager and
 * filtered into the bijou list. It also builds the map of related gift numbers. Four push channels
 * registered in onStart are routed by onPush to handlers that build animation beans or chat
 * messages. onStart must run first, because every callback uses the managers and maps it creates.
 */
package com.galdador.xhx.service.gift;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ConfigRequest;
import com.cyvovel.wolf.service.protocol.UserRequest;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.CoreEvents;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.request.policy.RequestPolicy;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ArrayUtil;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.gift.BijouDataManager;
import com.galdador.xhx.serviceapi.gift.GiftMarker;
import com.galdador.xhx.serviceapi.gift.GiftResult;
import com.galdador.xhx.serviceapi.gift.GiftStore;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftWallBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.proto2.GiftProto;
import app.proto2.RoomProtos2;
import app.proto2.UserProto;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物服务
 */
@DependsOn(ServiceProvider.class)
public class GiftService extends BaseService implements ConnectListener, com.galdador.xhx.serviceapi.gift.GiftService {

    /**
     * Codes compared with RequestError.getCode() in sendGift, sendBatchGift and buyGift; either
     * NO_MONEY code turns the failure into an InsufficientBalance event instead of a text message.
     */
    private static final int ERROR_CODE_NO_MONEY_1 = 32002;
    private static final int ERROR_CODE_NO_MONEY_2 = 32001;
    /**
     * Checked only by sendGift, whose error message is then split by handleGiftMessage; the other
     * send paths show the raw message for this code.
     */
    private static final int ERROR_CODE_SENSITIVE_WORD = 31073;
    /**
     * 礼物子目录
     */
    private static final String SUB_PATH = "gift";
    private static final String TAG = "GiftService";
    /**
     * 房间礼物列表
     */
    private Map<Long, List<Integer>> mRoomGiftListMap = new HashMap<>();
    /**
     * 礼物关联列表
     */
    private Map<Integer, List<Integer>> mGiftNumListMap = new HashMap<>();
    /**
     * Keyed by the config item's giftId and read by getIdGiftBean. addGiftBeans only puts into it,
     * so an id dropped from a later config keeps its old bean until onStart clears the map.
     */
    private Map<Integer, GiftsBean> mGiftBeanMap = new HashMap<>();
    /**
     * 礼物数据管理器
     */
    private GiftDataManager mGiftDataManager;
    /**
     * 下载管理器
     */
    private GiftDownloadManager mGiftDownloadManager;

    /**
     * Filled by queryBindPhoneGift from the server's gift list and exposed through
     * getBindPhoneGiftManager as a GiftMarker.
     */
    private GiftListHolder mBindPhoneGiftManager;

    /**
     * 礼物列表
     */
    private List<GiftProto.GiftInfo> mGiftList;
    /**
     * 宝箱文件管理器
     */
    private BijouDataManager mBijouDataManager;

    /**
     * Creates every manager before any request can answer, because the response callbacks
     * dereference them. Clearing the maps means a restart drops room, number and bean caches from
     * a previous session.
     */
    @Override
    public void onStart(ManagedService... dependServices) {
        super.onStart(dependServices);
        Logger.info(TAG, "GiftService onStart");
        // The download manager is a shared instance, so each start rebinds it to the newly created
        // data manager before any config download is started.
        mGiftDownloadManager = GiftDownloadManager.getInstance();
        mGiftDataManager = new GiftDataManager();
        mBindPhoneGiftManager = new GiftListHolder();
        //添加给下载数据管理器
        mGiftDownloadManager.setGiftDataManager(mGiftDataManager);
        mNewUserGiftManager = new NewUserGiftManager();
        // The bijou manager is a RoomGiftFilter; updateBijouGifts writes the category 1 gifts into
        // it after each config response.
        mBijouDataManager = new RoomGiftFilter();
        mGiftFilterManager = new GiftFilter();
        mRoomGiftListMap.clear();
        mGiftNumListMap.clear();
        mGiftBeanMap.clear();

        //注册礼物广播
        MarsDispatcher.getInstance().registerPushWatcher(this, 400101, GiftProto.GiftNotice.class);
        // Each channel id registered here must also have a case in onPush with a matching handler,
        // otherwise its pushes are logged and dropped by the default branch.
        MarsDispatcher.getInstance().registerPushWatcher(this, 100120, RoomProtos2.TimedQuota.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100121, RoomProtos2.UserInfo.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 400102, GiftProto.GiftSendRecord.class);
    }

    /**
     * Routes by channel id only; every handler checks the message's class again and returns
     * quietly on null or on an unexpected type.
     */
    @Override
    public void onPush(int channelId, MessageNano messageNano, Map<String, String> map) {
        Logger.info(TAG, "GiftBroadcast success id = " + channelId);
        switch (channelId) {
            case 400101:
                handleGiftBroadcast(messageNano);
                break;
            case 100120:
                handleOnlineFlowerBroadcast(messageNano);
                break;
            case 100121:
                handleFlowerBroadcast(messageNano);
                break;
            case 400102:
                handleMagicGift(messageNano);
                break;
            default:
                break;
        }
    }

    /**
     * Fires three independent async requests whose responses may arrive in any order. The
     * bind-phone query uses source 2, so it posts only the IntHolder result and not
     * BindPhoneGiftUpdate.
     */
    @Override
    public void onLogin() {
        super.onLogin();
        Logger.info(TAG, "GiftService onLogin");
        //获取礼物配置
        reqGiftConfig();
        //获取动态礼物Id
        queryGiftDynamicIds();
        //获取绑定手机礼物
        queryBindPhoneGift(2);
    }

    @Override
    public com.galdador.xhx.serviceapi.gift.GiftDataManager getGiftDataManager() {
        return mGiftDataManager;
    }

    /**
     * Created in onStart and given each new config through setNewUserGifts inside reqGiftConfig.
     */
    private NewUserGiftManager mNewUserGiftManager;

    @Override
    public com.galdador.xhx.serviceapi.gift.NewUserGiftManager getNewUserGiftManager() {
        return mNewUserGiftManager;
    }

    /**
     * A GiftFilter created in onStart; nothing else in this class writes to it, it is only handed
     * out by the getter.
     */
    private GiftStore mGiftFilterManager;

    @Override
    public GiftStore getGiftFilterManager() {
        return mGiftFilterManager;
    }

    /**
     * Returns null if called before onStart has created the holder.
     */
    public GiftMarker getBindPhoneGiftManager() {
        return mBindPhoneGiftManager;
    }

    /**
     * Transfers gifts to another user. A response with flag false posts nothing at all. An error
     * posts a failed GiftSendResult carrying the error text and a null payload.
     */
    @Override
    public void transferGift(int giftId, long receiverId, int num) {
        Logger.debug(TAG, "transferGift giftId=%d, receiverId=%d, num=%d", giftId, receiverId, num);
        GiftProto.SendGiftNotice sendGiftNotice = new GiftProto.SendGiftNotice();
        sendGiftNotice.giftEntry = giftId;
        sendGiftNotice.toId = receiverId;
        sendGiftNotice.giftNum = num;
        new WolfRequest.TransferGiftCall(sendGiftNotice) {
            @Override
            public void onResponse(GiftProto.SendGiftRequest response, boolean bIsLastResponse) {
                super.onResponse(response, bIsLastResponse);
                Logger.debug(TAG, "transferGift success %b", response.flag);
                // Only a true flag counts as success; callers waiting for a result get no event
                // for a false flag.
                if (response.flag) {
                    postEvent(new GiftResult.GiftSendResult(true,"转赠成功",response));
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.warn(TAG, "transferGift error %s ", error.getMessage());
                postEvent(new GiftResult.GiftSendResult(false,error.getMessage(),null));
            }
        }.execute();

    }

    @Override
    public BijouDataManager getBijouDataManager() {
        return mBijouDataManager;
    }

    /**
     * 查询礼物动态Id
     */
    public void queryGiftDynamicIds() {
        // Sends an empty query and replaces the data manager's animation resources with the
        // returned list.
        Logger.info(TAG, "queryGiftDynamicIds");
        GiftProto.EmptyQuery emptyQuery = new GiftProto.EmptyQuery();
        new WolfRequest.GiftIdsCall(emptyQuery) {
            @Override
            public void onResponse(GiftProto.GiftPanelList giftPanelList, boolean bIsLastResponse) {
                super.onResponse(giftPanelList, bIsLastResponse);
                Logger.info(TAG, "queryGiftDynamicIds success " + (giftPanelList == null ? " is null" : " " + giftPanelList.toString()));
                // A null response or null list leaves the previously set animation resources
                // untouched; errors are only logged.
                if (giftPanelList != null && giftPanelList.list != null) {
                    mGiftDataManager.setAnimResources(Arrays.asList(giftPanelList.list));
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.warn(TAG, "queryGiftDynamicIds error %s", error.getMessage());
            }
        }.execute();
    }

    @Override
    public void queryRoomGift(long roomId) {
        // The result is cached per room and broadcast as an IntListHolder; roomId is captured by
        // the callback, so responses land under the room that was asked for.
        GiftProto.RoomQuery query = new GiftProto.RoomQuery();
        query.roomId = roomId;
        new WolfRequest.RoomGiftCall(query) {
            @Override
            public void onResponse(GiftProto.RoomGiftList roomGiftList, boolean bIsLastResponse) {
                super.onResponse(roomGiftList, bIsLastResponse);
                Integer[] primitiveList = ArrayUtil.toIntegerArray(roomGiftList.list);
                // An empty or missing list stores and posts nothing, so a room keeps whatever list
                // it had from an earlier query.
                if (primitiveList != null && primitiveList.length > 0) {
                    List<Integer> giftIdLst = new ArrayList<>();
                    giftIdLst.addAll(Arrays.asList(primitiveList));
                    if (giftIdLst.size() > 0) {
                        mRoomGiftListMap.put(roomId, giftIdLst);
                        postEvent(new AppHolders.IntListHolder(giftIdLst));
                    }
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.warn(TAG, "queryRoomGift error %s", error.getMessage());
            }
        }.execute();
    }

    @Override
    public List<Integer> getGiftListFromRoomId(long roomId) {
        // Null when the room was never queried or the server returned no gifts for it.
        return mRoomGiftListMap != null ? mRoomGiftListMap.get(roomId) : null;
    }

    @Override
    public GiftsBean getIdGiftBean(int id) {
        // Null for any id not present in a received config.
        return mGiftBeanMap != null && mGiftBeanMap.containsKey(id) ? mGiftBeanMap.get(id) : null;
    }

    /**
     * Source 1 also posts BindPhoneGiftUpdate. Success with a non-null list posts IntHolder(1) and
     * an error posts IntHolder(0). A null response or list posts neither, so a waiting caller
     * hears nothing.
     */
    public void queryBindPhoneGift(int source) {
        Logger.info(TAG, "queryBindPhoneGift");
        UserProto.BindPhoneGiftQuery query = new UserProto.BindPhoneGiftQuery();
        new UserRequest.BindPhoneGiftCall(query) {
            @Override
            public void onResponse(UserProto.GiftInfoList response, boolean bIsLastResponse) {
                super.onResponse(response, bIsLastResponse);
                if (response != null && response.list != null) {
                    mBindPhoneGiftManager.updateGiftList(response);
                    if (source == 1) {
                        CoreEvents.post(new ResponseModels.BindPhoneGiftUpdate());
                    }
                    CoreEvents.post(new ResponseModels.IntHolder(1));
                }
            }


            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
                super.onError(error, handler);
                CoreEvents.post(new ResponseModels.IntHolder(0));
            }
        }.execute();
    }

    @Override
    public void reqGiftConfig() {
        Logger.info(TAG, "getGiftConfig");
        new ConfigRequest.GiftConfigCall(new GiftProto.EmptyAck()) {
            @Override
            public void onResponse(GiftProto.GiftPanelConfig giftPanelConfig, boolean isLastResponse) {
                super.onResponse(giftPanelConfig, isLastResponse);
                Logger.info(TAG, ("GetGiftConfig response success ") + (giftPanelConfig == null ? " response is null" : " gift size is " + giftPanelConfig.gifts.length));
                if (giftPanelConfig != null) {
                    mGiftList = Arrays.asList(giftPanelConfig.gifts);
                    mGiftDataManager.setConfigList(Arrays.asList(giftPanelConfig.classifyList));
                    List<GiftsBean> giftBeans = convertToGiftBeans(mGiftList);
                    addGiftBeans(giftBeans);
                    downloadGifts(giftBeans);
                    updateBijouGifts(giftBeans);
                    mNewUserGiftManager.setNewUserGifts(giftPanelConfig);
                    //成功回调
                    postEvent(new GiftResult.SimpleGiftResult(true, "下载成功"));
                    //更新礼物数量列表
                    updateGiftNumMap(mGiftList);
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.error(TAG, ("GetGiftConfig response error = ") + error.getMessage());
                postEvent(new GiftResult.SimpleGiftResult(false, error.getMessage()));
            }
        }.execute();
    }

    public void queryNewUserGiftConfig() {
    }

    @Override
    public void sendGift(long receiverId, int giftId, int giftNum, String comment) {
        Logger.info(TAG, ("sendGift receiverId= ") + receiverId + " giftId= " + giftId + " giftNum= " + giftNum);
        final GiftProto.GiftSendResult sendGiftReq = new GiftProto.GiftSendResult();
        sendGiftReq.toId = receiverId;
        sendGiftReq.giftEntry = giftId;
        sendGiftReq.giftNum = giftNum;
        sendGiftReq.msg = comment;
        new WolfRequest.SendGiftCall(sendGiftReq) {

            @Override
            public void onResponse(GiftProto.GiftSendBatch response, boolean bIsLastResponse) {
                super.onResponse(response, bIsLastResponse);
                Logger.info(TAG, "sendGift success gift " + (response == null ? "is null" : response.id));
                if (response != null) {
                    postEvent(new GiftResult.GiftSpecialResult(true, "发送成功", response));
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.error(TAG, ("sendGift error gift id = ") + giftId + " msg= " + error.getMessage());
                // Errors branch three ways: either balance code gives InsufficientBalance, the
                // sensitive-word code is split by handleGiftMessage, and anything else shows the
                // raw message through PasswordInfo.
                if (error.getCode() == ERROR_CODE_NO_MONEY_2 || error.getCode() == ERROR_CODE_NO_MONEY_1) {
                    postEvent(new UserModels.InsufficientBalance());
                } else if (error.getCode() == ERROR_CODE_SENSITIVE_WORD) {
                    handleGiftMessage(error.getMessage());
                } else {
                    postEvent(new LoginModels.PasswordInfo(error.getMessage()));
                }
            }
        }.execute();
    }

    @Override
    public void sendBatchGift(List<Long> receiverLst, int giftId, int giftNum, String comment) {
        Logger.info(TAG, ("sendGift receiverId= ") + receiverLst.size() + " giftId= " + giftId + " giftNum= " + giftNum);
        // A null or empty receiver list sends no request and posts no event.
        if (receiverLst == null || receiverLst.size() == 0) {
            return;
        }
        GiftProto.GiftBroadcast giftBroadcast = new GiftProto.GiftBroadcast();
        // The boxed receiver ids are copied into the primitive array field that the proto expects.
        giftBroadcast.toIds = toLongArray(receiverLst);
        giftBroadcast.giftEntry = giftId;
        giftBroadcast.giftNum = giftNum;
        giftBroadcast.msg = comment;
        new WolfRequest.SendBatchGiftCall(giftBroadcast) {
            @Override
            public void onResponse(GiftProto.GiftSendBatch response, boolean bIsLastResponse) {
                super.onResponse(response, bIsLastResponse);
                Logger.info(TAG, "sendBatchGift success gift " + (response == null ? "is null" : response.name));
                if (response != null) {
                    postEvent(new GiftResult.GiftSpecialResult(true, "发送成功", response));
                }
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.error(TAG, ("sendGift error gift id = ") + giftId + " msg= " + error.getMessage());
                // Only the balance codes are mapped here; the sensitive-word code falls into the
                // generic message branch.
                if (error.getCode() == ERROR_CODE_NO_MONEY_2 || error.getCode() == ERROR_CODE_NO_MONEY_1) {
                    postEvent(new UserModels.InsufficientBalance());
                } else {
                    postEvent(new LoginModels.PasswordInfo(error.getMessage()));
                }
            }
        }.execute();
    }

    /**
     * When two config items share a giftId, the later one in the list overwrites the earlier bean.
     */
    private void addGiftBeans(List<GiftsBean> giftBeans) {
        for (GiftsBean giftBean : giftBeans) {
            mGiftBeanMap.put(giftBean.getGiftConfigItem().giftId, giftBean);
        }
        Logger.info(TAG, "mGiftBeanMap size =" + mGiftBeanMap.size());

    }

    /**
     * Downloads are stored under the "gift" subpath; the same subpath is used when an animation is
     * requested on show.
     */
    private void downloadGifts(List<GiftsBean> giftList) {
        if (giftList != null) {
            mGiftDownloadManager.downloadGifts(giftList, SUB_PATH);
        }
    }

    /**
     * Each URL is baseUrl plus the server path plus "?v=" and the version. For example, imageUrl
     * "a.png" with version 3 gives baseUrl + "a.png?v=3", so a new version yields a new URL.
     */
    private List<GiftsBean> convertToGiftBeans(List<GiftProto.GiftInfo> giftList) {
        List<GiftsBean> beanList = new ArrayList<>();
        GiftsBean giftBean;
        for (GiftProto.GiftInfo giftItem : giftList) {
            giftBean = new GiftsBean(giftItem);
            // Icon and small animation URLs are always built, even when the server path is empty.
            giftBean.setGiftIcon(AppConfig.baseUrl + giftItem.imageUrl + "?v=" + giftItem.version);
            giftBean.setSmallAnimUrl(AppConfig.baseUrl + giftItem.imgSmallAnim + "?v=" + giftItem.version);
            // Activity mark URLs are set only when their paths are non-empty; otherwise the bean
            // keeps its default.
            if (!TextUtils.isEmpty(giftItem.getActivitMark)) {
                giftBean.setActivtMarkUrl(AppConfig.baseUrl + giftItem.getActivitMark + "?v=" + giftItem.version);
            }
            if (!TextUtils.isEmpty(giftItem.getActivitMark2)) {
                giftBean.setActivtMarkTwoUrl(AppConfig.baseUrl + giftItem.getActivitMark2 + "?v=" + giftItem.version);
            }
            // Only giftType 1 gets a multi-animation URL.
            if (giftItem.giftType == 1) {
                giftBean.setMutAnimationUrl(AppConfig.baseUrl + giftItem.mutAnimationUrl + "?v=" + giftItem.version);
            }
            beanList.add(giftBean);
            Logger.verbose(TAG, "GiftConfigItem is %s", giftItem.toString());
        }
        return beanList;
    }

    /**
     * 进入房间刷新一次礼物列表
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.EnterRoomSuccess event) {
        // Runs on a background thread, which the subscriber annotation guarantees; it refreshes
        // both the config and the gift list of the room just entered.
        Logger.info(TAG, "onRoomJoinSuccess");
        reqGiftConfig();
        refreshRoomGifts();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder event) {
        Logger.info(TAG, "onSystemConfigUpdate");
        // RankInfo type 1 refreshes config and room gifts, and type 3 refreshes room gifts only.
        // Any other type, or a null event or rank info, does nothing.
        if (event != null && event.getRankInfo() != null && event.getRankInfo().type == 1) {
            reqGiftConfig();
            refreshRoomGifts();
        } else if (event != null && event.getRankInfo() != null && event.getRankInfo().type == 3) {
            refreshRoomGifts();
        }
    }

    private void refreshRoomGifts() {
        // Reads the room id from the current room session, so it needs a joined room with room
        // info present.
        queryRoomGift(ServiceManager.getService(RoomContext.class).getRoomSession().getRoomInfo().getRoomId());
    }

    /**
     * 处理礼物广播
     */
    private void handleGiftBroadcast(MessageNano messageNano) {
        // Looks up the bean by the notice's giftEntry and builds an animation bean from both; a
        // null animation bean logs and stops.
        if (messageNano != null && messageNano instanceof GiftProto.GiftNotice) {
            GiftProto.GiftNotice giftNotice = (GiftProto.GiftNotice) messageNano;
            GiftsBean giftBean = mGiftDataManager.getGiftAt(giftNotice.giftEntry);
            GiftAnimBean giftAnimBean = GiftAnimBeanFactory.buildGiftAnimBean(giftNotice, giftBean);
            if (giftAnimBean == null) {
                Logger.error(TAG, "GiftBroad is error,  gift id is " + giftNotice.giftEntry);
                return;
            }
            Logger.info(TAG, "giftBroadcast is all room show " + giftNotice.type);
            // The notice's type flag chooses between playing at once and queueing behind other
            // animations.
            if (giftNotice.type) {
                postEvent(new GiftResult.GiftAnimPlayItem(giftAnimBean));
            } else {
                postEvent(new GiftResult.GiftAnimQueueItem(giftAnimBean));
            }
            // Beans of type 11 also post GiftAnimPlayResult, which carries the same type flag.
            if (giftBean.getType() == 11) {
                postEvent(new GiftResult.GiftAnimPlayResult(giftAnimBean, giftNotice.type));
            }
        }
    }

    private void handleOnlineFlowerBroadcast(MessageNano nano) {
        // Forwards the quota message unchanged inside a GiftProtoHolder; this handler does no
        // parsing.
        if (null == nano || !(nano instanceof RoomProtos2.TimedQuota)) {
            return;
        }
        final RoomProtos2.TimedQuota message = (RoomProtos2.TimedQuota) nano;
        Logger.verbose(TAG, "send online flower broadcast event", message.toString());
        postEvent(new GiftResult.GiftProtoHolder(message));
    }

    private void handleFlowerBroadcast(MessageNano nano) {
        if (null == nano || !(nano instanceof RoomProtos2.UserInfo)) {
            return;
        }
        final RoomProtos2.UserInfo message = (RoomProtos2.UserInfo) nano;
        // The animation is built from the broadcast user info together with the gift that has id 8
        // in the data manager.
        GiftAnimBean giftAnimBean = GiftAnimBeanFactory.buildGiftAnimBeanFromBroadcast(message, mGiftDataManager.getGiftById(8));
        if (giftAnimBean == null) {
            Logger.error(TAG, "Flower is error,  gift id is " + message.id);
            return;
        }
        Logger.verbose(TAG, "send flower broadcast event", giftAnimBean.toString());
        postEvent(new GiftResult.GiftAnimBeanHolder(giftAnimBean));
    }

    /**
     * Turns a record into a chat message of type 21 with a TalkBean holding receiver, count and
     * names. It is handed straight to the room's talk callback rather than posted as an event.
     */
    private void handleMagicGift(MessageNano nano) {
        if (null == nano || !(nano instanceof GiftProto.GiftSendRecord)) {
            return;
        }
        GiftProto.GiftSendRecord giftSendRecord = (GiftProto.GiftSendRecord) nano;
        Logger.info(TAG, "handleMagicGift");
        TalkBean talkBean = new TalkBean();
        talkBean.setToId(giftSendRecord.receiveId);
        talkBean.setValue(giftSendRecord.giftNum);
        talkBean.setToName(giftSendRecord.receiveName);
        talkBean.setName(giftSendRecord.name);
        // The record's id becomes the message id, and the sender name is set on both the message
        // and its bean.
        TalkMessage talkMessage = new TalkMessage(giftSendRecord.id);
        talkMessage.setName(giftSendRecord.name);
        talkMessage.setContent(giftSendRecord.effectName);
        talkMessage.setType(21);
        talkMessage.setData(talkBean);
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(talkMessage);
    }

    /**
     * Unboxes each element in order; a null element throws NullPointerException during unboxing.
     */
    private long[] toLongArray(List<Long> longs) {

        long[] longArray = new long[longs.size()];

        for (int i = 0; i < longs.size(); i++) {
            longArray[i] = longs.get(i);
        }
        return longArray;
    }

    private void updateBijouGifts(List<GiftsBean> giftsBeen) {
        // A null or empty bean list leaves the previous bijou list in place. Otherwise the list is
        // replaced, even with an empty one when no bean has category 1.
        if (giftsBeen != null && giftsBeen.size() > 0) {
            List<GiftsBean> bijous = new ArrayList<>();
            for (GiftsBean bean : giftsBeen) {
                if (bean.getCategoryId() == 1) {
                    //category==1 宝箱类型
                    bijous.add(bean);
                }
            }
            mBijouDataManager.setBijouList(bijous);
        }
    }

    /**
     * 更新礼物数量列表
     */
    private void updateGiftNumMap(List<GiftProto.GiftInfo> list) {
        // Rebuilt from scratch on every config. For example, gift 5 with giftNumber {1, 10} maps 5
        // to [1, 10], and a gift with no numbers gets no entry.
        mGiftNumListMap.clear();
        for (GiftProto.GiftInfo info : list) {
            Integer[] giftNumArray = ArrayUtil.toIntegerArray(info.giftNumber);
            if (giftNumArray != null && giftNumArray.length > 0) {
                List<Integer> giftIdLst = new ArrayList<>();
                giftIdLst.clear();
                giftIdLst.addAll(Arrays.asList(giftNumArray));
                mGiftNumListMap.put(info.giftId, giftIdLst);
            }
        }
        // The whole rebuilt map is handed to the data manager as related gift ids.
        mGiftDataManager.setRelatedGiftIds(mGiftNumListMap);
    }

    /**
     * 查询礼物墙
     */
    @Override
    public void getGiftWall(long playerId) {
        // Each wall item keeps only its gift id and amount. Both outcomes are posted with the
        // playerId, so listeners can tell whose wall answered, and an error posts a null list.
        GiftProto.PlayerQuery playerQuery = new GiftProto.PlayerQuery();
        playerQuery.playerId = playerId;
        new WolfRequest.GiftWallCall(playerQuery) {
            @Override
            public void onResponse(GiftProto.GiftWallResponse giftWallResponse, boolean bIsLastResponse) {
                super.onResponse(giftWallResponse, bIsLastResponse);
                Logger.info(TAG, ("[Lumo] - 礼物墙getGiftWall - onSuccess"));
                List<GiftWallBean> giftList = new ArrayList<>();
                for (GiftProto.GiftWallItem giftWallItem : giftWallResponse.giftWall) {
                    GiftWallBean bean = new GiftWallBean();
                    bean.setGiftId(giftWallItem.giftId);
                    bean.setAmount(giftWallItem.amount);
                    giftList.add(bean);
                }
                CoreEvents.post(new GiftResult.GiftWallResult(giftList, true, playerId));
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.info(TAG, ("[Lumo] - 礼物墙getGiftWall - onError()=") + error.getMessage());
                CoreEvents.post(new GiftResult.GiftWallResult(null, false, playerId));
            }
        }.setPolicy(RequestPolicy.NetFirst);
    }

    /**
     * 购买礼物
     */
    @Override
    public void buyGift(int giftId, int number) {
        // Buys a number of a gift. Success shows a fixed confirmation text through PasswordInfo,
        // and errors follow the same balance mapping as sendBatchGift.
        Logger.debug(TAG, "buyGift giftId = %d,number = %d", giftId, number);
        GiftProto.GiftAmount giftAmount = new GiftProto.GiftAmount();
        giftAmount.giftId = giftId;
        giftAmount.amount = number;
        new WolfRequest.BuyGiftCall(giftAmount) {
            @Override
            public void onResponse(GiftProto.EmptyResponse emptyResponse,boolean isLastResponse) {
                super.onResponse(emptyResponse,isLastResponse);
                Logger.info(TAG, "buyGift success gift ");
                postEvent(new LoginModels.PasswordInfo("购买成功~"));
            }

            @Override
            public void onError(RequestError error, boolean bIsLastResponse) {
                super.onError(error, bIsLastResponse);
                Logger.error(TAG, ("buyGift error gift id = ") + giftId + " msg= " + error.getMessage());
                if (error.getCode() == ERROR_CODE_NO_MONEY_2 || error.getCode() == ERROR_CODE_NO_MONEY_1) {
                    postEvent(new UserModels.InsufficientBalance());
                } else {
                    postEvent(new LoginModels.PasswordInfo(error.getMessage()));
                }
            }
        }.execute();
    }

    /**
     * Delegates the download of one animation when it is about to be shown.
     */
    @Override
    public void requestDownloadGiftWhenShow(GiftAnimBean bean) {
        mGiftDownloadManager.downloadGiftAnim(bean, SUB_PATH);
    }

    /**
     * Separator that a sensitive-word error message may contain between the text to show and a
     * gift name.
     */
    private static final String DIVIDER = "#@@#";

    /**
     * 安全返回处理
     */
    private void handleGiftMessage(String text) {
        // A null or empty text posts nothing. Only the first separator counts: "abc#@@#xyz" posts
        // PasswordInfo("abc") and then GiftNameHolder("xyz"). Text without the separator is shown
        // whole.
        if (!TextUtils.isEmpty(text)) {
            final int index = text.indexOf(DIVIDER);
            if (index != -1) {
                postEvent(new LoginModels.PasswordInfo(text.substring(0, index)));
                postEvent(new GiftResult.GiftNameHolder(text.substring(index + DIVIDER.length(), text.length())));
            } else {
                postEvent(new LoginModels.PasswordInfo(text));
            }
        }
    }

}
