/*
 * Turns hall UI callbacks into network protocol commands and turns each reply into beans or
 * holders posted on the event bus, so no method returns data and callers must subscribe to get
 * results. Broadcast replies are copied item by item into BroadcastmakeFriendBean lists inside a
 * GetBroadcastListBean, and the holder type that is posted tells subscribers which list the data
 * belongs to. The instance registers with the event bus when it is built, so pushed broadcast and
 * headline messages are converted the same way and re-posted. Most failures are only logged; the
 * speak and top-line requests also report errors through toasts or error holders.
 */
package com.dream.toffee.hall.service;

import com.dream.module.hallpage.result.HallResult;
import com.dream.serviceapi.hall.HallConstants;
import com.dream.serviceapi.hall.bean.AdPrctrueBean;
import com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean;
import com.dream.serviceapi.hall.bean.GetBroadcastListBean;
import com.dream.serviceapi.hall.callback.HallCallback;
import com.dream.serviceapi.hall.wrapper.BroadcastHolder;
import com.dalvenix.core.ui.ToastUtils;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.cache.strategy.CacheStrategy;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.cyvovel.wolf.service.protocol.HallProtocol;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.proto2.BroadcastProtos;
import app.proto2.RoomProtos;

import org.greenrobot.eventbus.Subscribe;

public class HallManagerImpl implements HallCallback {

    private List<AdPrctrueBean> adList = new ArrayList<>();

    /**
     * Registration happens at construction, so pushed BroadcastInfo and HeadlineMessage events
     * reach this instance as soon as it exists, before any callback method has been called.
     */
    public HallManagerImpl() {
        EventBus.register(this);
    }

    /**
     * Fetches the broadcast list for one category, and onType picks how the reply is mapped. Type
     * 1 keeps every item and posts BroadcastListHolder. Type 2 keeps only infoType 1 items and
     * posts MakeFriendBroadcastListHolder. Any other value also stores the charm limit, copies
     * age, online and city, reverses the order and posts MainBroadcastListHolder. Each branch
     * fetches with NetFirst and only logs errors, so subscribers receive nothing when a request
     * fails.
     */
    @Override
    public void onSelect(int onType) {
        // The same OnTypeMessage is sent in all three branches; only the reply handling differs.
        BroadcastProtos.OnTypeMessage onTypeMessage = new BroadcastProtos.OnTypeMessage();
        onTypeMessage.onType = onType;
        if (onType == 1) {// 娱乐
            Logger.info("RoomService_mateLog", "GetBroadcastList YULE_POS" + "-----");
            new ProtocolCommand.GetBroadcastListCommand(onTypeMessage) {
                @Override
                public void onResponse(BroadcastProtos.ItemStatusMessage itemStatusMessage, boolean z) {
                    super.onResponse(itemStatusMessage, z);
                    Logger.info("RoomService_mateLog", "GetBroadcastList YULE_POS" + " ----onResponse-");
                    GetBroadcastListBean getBroadcastListBean = new GetBroadcastListBean();
                    getBroadcastListBean.setStatus(itemStatusMessage.status);
                    getBroadcastListBean.setTime(itemStatusMessage.time);
                    List<BroadcastmakeFriendBean> broadcastmakeFriendBeans = new ArrayList<BroadcastmakeFriendBean>();
                    // An empty list array still produces an empty bean list that is posted, so
                    // subscribers must handle zero entries.
                    for (int i = 0; i < itemStatusMessage.list.length; i++) {
                        BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
                        // This branch copies neither gift nor age, online and city, so those
                        // fields stay unset on beans built here.
                        broadcastmakeFriendBean.setCharm_level(itemStatusMessage.list[i].charmLevel);
                        broadcastmakeFriendBean.setIcon(itemStatusMessage.list[i].icon);
                        broadcastmakeFriendBean.setSex(itemStatusMessage.list[i].sex);
                        broadcastmakeFriendBean.setId2(itemStatusMessage.list[i].id2);
                        broadcastmakeFriendBean.setName(itemStatusMessage.list[i].name);
                        broadcastmakeFriendBean.setPlayer_id(itemStatusMessage.list[i].playerId);
                        broadcastmakeFriendBean.setRoom_id(itemStatusMessage.list[i].roomId);
                        broadcastmakeFriendBean.setWealth_level(itemStatusMessage.list[i].wealthLevel);
                        broadcastmakeFriendBean.setBroadcast_content(itemStatusMessage.list[i].broadcastContent);
                        broadcastmakeFriendBean.setCreateTime(itemStatusMessage.list[i].time);
                        broadcastmakeFriendBean.setId(itemStatusMessage.list[i].id);
                        // viewType is copied only for infoType 0, 1 or 2; an item with any other
                        // infoType is still added, but its viewType is left unset.
                        if (itemStatusMessage.list[i].infoType == 0) {
                            broadcastmakeFriendBean.setViewType(0);
                        } else if (itemStatusMessage.list[i].infoType == 1) {
                            broadcastmakeFriendBean.setViewType(1);
                        } else if (itemStatusMessage.list[i].infoType == 2) {
                            broadcastmakeFriendBean.setViewType(2);
                        }
                        broadcastmakeFriendBeans.add(broadcastmakeFriendBean);
                    }
                    getBroadcastListBean.setBroadcastMakeFriend(broadcastmakeFriendBeans);
                    // HallService.getBroadCastHomePageList consumes BroadcastListHolder and merges
                    // these items into its rolling home-page list.
                    EventBus.post(new BroadcastHolder.BroadcastListHolder(getBroadcastListBean));
                }

                @Override
                public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                    super.onError(requestError, prioritizedHandler);
                    Logger.info("RoomService_mateLog", "GetBroadcastList YULE_POS" + "----onError-");

                }
            }.execute(CacheStrategy.NetFirst);
        } else if (onType == 2) {// 交友
            Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "-----");
            new ProtocolCommand.GetBroadcastListCommand(onTypeMessage) {
                @Override
                public void onResponse(BroadcastProtos.ItemStatusMessage itemStatusMessage, boolean z) {
                    super.onResponse(itemStatusMessage, z);
                    Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "----onResponse-");
                    GetBroadcastListBean getBroadcastListBean = new GetBroadcastListBean();
                    getBroadcastListBean.setStatus(itemStatusMessage.status);
                    getBroadcastListBean.setTime(itemStatusMessage.time);
                    List<BroadcastmakeFriendBean> broadcastmakeFriendBeans = new ArrayList<BroadcastmakeFriendBean>();
                    for (int i = 0; i < itemStatusMessage.list.length; i++) {
                        BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
                        broadcastmakeFriendBean.setCharm_level(itemStatusMessage.list[i].charmLevel);
                        broadcastmakeFriendBean.setIcon(itemStatusMessage.list[i].icon);
                        broadcastmakeFriendBean.setSex(itemStatusMessage.list[i].sex);
                        broadcastmakeFriendBean.setId2(itemStatusMessage.list[i].id2);
                        broadcastmakeFriendBean.setName(itemStatusMessage.list[i].name);
                        broadcastmakeFriendBean.setPlayer_id(itemStatusMessage.list[i].playerId);
                        broadcastmakeFriendBean.setRoom_id(itemStatusMessage.list[i].roomId);
                        broadcastmakeFriendBean.setWealth_level(itemStatusMessage.list[i].wealthLevel);
                        broadcastmakeFriendBean.setBroadcast_content(itemStatusMessage.list[i].broadcastContent);
                        broadcastmakeFriendBean.setGift(itemStatusMessage.list[i].gift);
                        broadcastmakeFriendBean.setCreateTime(itemStatusMessage.list[i].time);
                        broadcastmakeFriendBean.setId(itemStatusMessage.list[i].id);
                        // Items whose infoType is not 1 are dropped instead of added; for example,
                        // a reply with infoTypes [0, 1, 2, 1] yields two beans, both with viewType
                        // 1.
                        if (itemStatusMessage.list[i].infoType == 1) {
                            broadcastmakeFriendBean.setViewType(1);
                            broadcastmakeFriendBeans.add(broadcastmakeFriendBean);
                        }
                    }
                    getBroadcastListBean.setBroadcastMakeFriend(broadcastmakeFriendBeans);
                    EventBus.post(new BroadcastHolder.MakeFriendBroadcastListHolder(getBroadcastListBean));
                }

                @Override
                public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                    super.onError(requestError, prioritizedHandler);
                    Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "----onError-");

                }
            }.execute(CacheStrategy.NetFirst);
        } else {
            Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "-----");
            new ProtocolCommand.GetBroadcastListCommand(onTypeMessage) {
                @Override
                public void onResponse(BroadcastProtos.ItemStatusMessage itemStatusMessage, boolean z) {
                    super.onResponse(itemStatusMessage, z);
                    Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "----onResponse-");
                    GetBroadcastListBean getBroadcastListBean = new GetBroadcastListBean();
                    getBroadcastListBean.setStatus(itemStatusMessage.status);
                    getBroadcastListBean.setTime(itemStatusMessage.time);
                    // The server's limitCharm is written under HallConstants.charmLimitKey on
                    // every successful reply, replacing the earlier value, before the list is
                    // built.
                    SharedData.putInt(BaseApp.getContext(), HallConstants.charmLimitKey, itemStatusMessage.limitCharm);
                    List<BroadcastmakeFriendBean> broadcastmakeFriendBeans = new ArrayList<BroadcastmakeFriendBean>();
                    for (int i = 0; i < itemStatusMessage.list.length; i++) {
                        BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
                        broadcastmakeFriendBean.setCharm_level(itemStatusMessage.list[i].charmLevel);
                        broadcastmakeFriendBean.setIcon(itemStatusMessage.list[i].icon);
                        broadcastmakeFriendBean.setSex(itemStatusMessage.list[i].sex);
                        broadcastmakeFriendBean.setId2(itemStatusMessage.list[i].id2);
                        broadcastmakeFriendBean.setName(itemStatusMessage.list[i].name);
                        broadcastmakeFriendBean.setPlayer_id(itemStatusMessage.list[i].playerId);
                        broadcastmakeFriendBean.setRoom_id(itemStatusMessage.list[i].roomId);
                        broadcastmakeFriendBean.setWealth_level(itemStatusMessage.list[i].wealthLevel);
                        broadcastmakeFriendBean.setBroadcast_content(itemStatusMessage.list[i].broadcastContent);
                        broadcastmakeFriendBean.setGift(itemStatusMessage.list[i].gift);
                        broadcastmakeFriendBean.setCreateTime(itemStatusMessage.list[i].time);
                        broadcastmakeFriendBean.setId(itemStatusMessage.list[i].id);
                        broadcastmakeFriendBean.setAge(itemStatusMessage.list[i].age);
                        broadcastmakeFriendBean.setOnline(itemStatusMessage.list[i].online);
                        broadcastmakeFriendBean.setCity(itemStatusMessage.list[i].city);
                        if (itemStatusMessage.list[i].infoType == 0) {
                            broadcastmakeFriendBean.setViewType(0);
                        } else if (itemStatusMessage.list[i].infoType == 1) {
                            broadcastmakeFriendBean.setViewType(1);
                        } else if (itemStatusMessage.list[i].infoType == 2) {
                            broadcastmakeFriendBean.setViewType(2);
                        }
                        broadcastmakeFriendBeans.add(broadcastmakeFriendBean);
                    }
                    // Server items [A, B, C] are posted as [C, B, A]; the other two branches keep
                    // the server's order.
                    Collections.reverse(broadcastmakeFriendBeans);
                    getBroadcastListBean.setBroadcastMakeFriend(broadcastmakeFriendBeans);
                    EventBus.post(new BroadcastHolder.MainBroadcastListHolder(getBroadcastListBean));
                }

                @Override
                public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                    super.onError(requestError, prioritizedHandler);
                    Logger.info("RoomService_mateLog", "GetBroadcastList MAKE_FRIEND_POS" + "----onError-");

                }
            }.execute(CacheStrategy.NetFirst);
        }
    }

    /**
     * Fetches a list of plain strings and wraps each one in a bean that has only broadcast_content
     * set. They are posted as MainBroadcastListHolder, the same holder type as the default branch
     * of onSelect, so subscribers get beans with no name, icon, ids or viewType from this path.
     */
    @Override
    public void onRefresh() {
        Logger.info("HallService_", "requestBCHot");
        RoomProtos.HotBroadcastRequest hotRequest = new RoomProtos.HotBroadcastRequest();
        new HallProtocol.HotCommand(hotRequest) {
            @Override
            public void onResponse(RoomProtos.StringList stringList, boolean z) {
                super.onResponse(stringList, z);
                Logger.info("HallService_", "requestBCHot" + " ----onResponse-");
                GetBroadcastListBean getBroadcastListBean = new GetBroadcastListBean();
                List<BroadcastmakeFriendBean> broadcastmakeFriendBeans = new ArrayList<BroadcastmakeFriendBean>();
                for (int i = 0; i < stringList.msg.length; i++) {
                    BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
                    broadcastmakeFriendBean.setBroadcast_content(stringList.msg[i]);
                    broadcastmakeFriendBeans.add(broadcastmakeFriendBean);
                }
                getBroadcastListBean.setBroadcastMakeFriend(broadcastmakeFriendBeans);
                EventBus.post(new BroadcastHolder.MainBroadcastListHolder(getBroadcastListBean));
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                super.onError(requestError, z);
                // This override takes a boolean instead of a handler, as HotCommand's signature
                // requires; a failure only logs the code and message.
                Logger.debug("HallService_", "requestBCHot" + " ----onError-%d-%s", requestError.getCode(), requestError.getMessage());

            }
        }.execute();
    }

    /**
     * Sends the user's text, with type stored in tiaotiao, then reports the reply's nextTime
     * through a holder chosen by type: IntPairHolder when type is 1, IntPairBean otherwise, each
     * with 0 as the first value. The anonymous command captures type, so the response and error
     * handlers can still branch on it after the request returns.
     */
    @Override
    public void onItemClick(String content, int type) {
        BroadcastProtos.MediaItem mediaItem = new BroadcastProtos.MediaItem();
        Logger.info("HallService_", "UserSpeak");
        mediaItem.content = content;
        mediaItem.tiaotiao = type;
        new ProtocolCommand.UserSpeakCommand(mediaItem) {
            @Override
            public void onResponse(BroadcastProtos.NextTime nextTime, boolean z) {
                super.onResponse(nextTime, z);
                Logger.info("HallService_", "UserSpeak" + " ----onResponse-" + nextTime.toString());
                if (type == 1) {
                    EventBus.post(new BroadcastHolder.IntPairHolder(0, nextTime.nextTime));
                } else {
                    EventBus.post(new BroadcastHolder.IntPairBean(0, nextTime.nextTime));
                }
                // After every successful reply, whatever the type, a PasswordInfo event built from
                // an empty string is also posted.
                EventBus.post(new LoginModels.PasswordInfo(""));
            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                // Only positive error codes are shown in a toast and logged; zero or negative
                // codes skip both.
                if (requestError.getCode() > 0) {
                    ToastUtils.show(requestError.getMessage());
                    Logger.info("HallService_", "UserSpeak" + " ----error-" + requestError.getCode());
                }
                // IntHolder(type) is posted on every failure, including codes of zero or below, so
                // listeners can tell which send type failed.
                EventBus.post(new BroadcastHolder.IntHolder(type));
            }
        }.execute();
    }

    /**
     * Sends a ContentInfo holding content and gold, with contentType fixed at 1, and posts the
     * GoldTipInfo reply wrapped in TopLineResultHolder.
     */
    @Override
    public void onError(String content, int gold) {
        BroadcastProtos.ContentInfo sendTopLineInfo = new BroadcastProtos.ContentInfo();
        sendTopLineInfo.content = content;
        sendTopLineInfo.gold = gold;
        sendTopLineInfo.contentType = 1;
        new ProtocolCommand.SendTopLineInfoCommand(sendTopLineInfo) {
            @Override
            public void onResponse(BroadcastProtos.GoldTipInfo goldTipInfo, boolean z) {
                super.onResponse(goldTipInfo, z);
                Logger.info("HallService_", "sendTopLineInfo" + " ----onResponse-" + goldTipInfo.toString());
                EventBus.post(new BroadcastHolder.TopLineResultHolder(goldTipInfo));
            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                // Errors split by code: a positive code posts the server message as StringHolder,
                // -1 shows a toast, and any other code (0 or below -1) is dropped without any
                // output.
                if (requestError.getCode() > 0) {
                    EventBus.post(new BroadcastHolder.StringHolder(requestError.getMessage()));
                    Logger.debug("HallService_", "sendTopLineInfo" + " ----error-%d; msg:%s", requestError.getCode(), requestError.getMessage());
                } else if (requestError.getCode() == -1) {
                    ToastUtils.show("");
                }
            }
        }.execute();
    }

    /**
     * Requests the current headline and posts the reply as HallResult.Wrapper, the same wrapper
     * getHeadLineInfo uses for pushed headlines, so one subscriber can handle both sources.
     */
    @Override
    public void onDismiss() {
        BroadcastProtos.HeadlineRequest headlineRequest = new BroadcastProtos.HeadlineRequest();
        new ProtocolCommand.GetBFHeadlineCommand(headlineRequest) {
            @Override
            public void onResponse(BroadcastProtos.HeadlineMessage headlineMessage, boolean z) {
                super.onResponse(headlineMessage, z);
                Logger.info("HallService_", "getBFHeadlin"+" ----onResponse-"+headlineMessage.toString());
                EventBus.post(new HallResult.Wrapper(headlineMessage));

            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                Logger.info("HallService_", "getBFHeadlin"+" ----error-"+requestError.getCode());
            }
        }.execute();
    }

    /**
     * Requests the headline base data and posts the reply in HeadlineBaseHolder; failures are only
     * logged.
     */
    @Override
    public void onComplete() {
        BroadcastProtos.HeadlineBaseRequest headlineBaseRequest = new BroadcastProtos.HeadlineBaseRequest();
        new ProtocolCommand.GetBFHeadlineBaseCommand(headlineBaseRequest) {
            @Override
            public void onResponse(BroadcastProtos.HeadlineBaseResponse headlineBaseResponse, boolean z) {
                super.onResponse(headlineBaseResponse, z);
                Logger.info("HallService_", "getBFHeadlineBase"+" ----onResponse-"+headlineBaseResponse.toString());
                EventBus.post(new BroadcastHolder.HeadlineBaseHolder(headlineBaseResponse));
            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                Logger.info("HallService_","getBFHeadlineBase"+" ----error-"+requestError.getCode());
            }
        }.execute();
    }

    /**
     * Wraps one pushed BroadcastInfo as a one-item list and posts it to up to three holders:
     * BroadcastPushHolder always, MakeFriendBroadcastListHolder only when infoType is 1, and
     * BroadcastListHolder unless pos is 1. For example, infoType 1 with pos 2 reaches all three,
     * while infoType 0 with pos 1 reaches only the push holder. Every posted holder shares the
     * same GetBroadcastListBean, so a subscriber that changes its list changes it for the others
     * too.
     */
    @Subscribe
    public void getBroadcastList(BroadcastProtos.BroadcastInfo event) {
        Logger.info("HallService_", "getBroadcastList event" + " -----");
        GetBroadcastListBean getBroadcastListBean = new GetBroadcastListBean();
        List<BroadcastmakeFriendBean> broadcastmakeFriendBeans = new ArrayList<BroadcastmakeFriendBean>();
        // Unlike the list replies, a push copies neither id nor age and city, so those fields stay
        // unset on this bean.
        BroadcastmakeFriendBean broadcastmakeFriendBean = new BroadcastmakeFriendBean();
        broadcastmakeFriendBean.setCharm_level(event.charmLevel);
        broadcastmakeFriendBean.setIcon(event.icon);
        broadcastmakeFriendBean.setSex(event.sex);
        broadcastmakeFriendBean.setId2(event.id2);
        broadcastmakeFriendBean.setName(event.name);
        broadcastmakeFriendBean.setPlayer_id(event.playerId);
        broadcastmakeFriendBean.setRoom_id(event.roomId);
        broadcastmakeFriendBean.setWealth_level(event.wealthLevel);
        broadcastmakeFriendBean.setGift(event.gift);
        broadcastmakeFriendBean.setBroadcast_content(event.broadcastContent);
        broadcastmakeFriendBean.setCreateTime(event.time);
        broadcastmakeFriendBean.setOnline(event.online);
        if (event.infoType == 0) {
            broadcastmakeFriendBean.setViewType(0);
        } else if (event.infoType == 1) {
            broadcastmakeFriendBean.setViewType(1);
        } else if (event.infoType == 2) {
            broadcastmakeFriendBean.setViewType(2);
        }
        broadcastmakeFriendBeans.add(broadcastmakeFriendBean);
        getBroadcastListBean.setBroadcastMakeFriend(broadcastmakeFriendBeans);
        EventBus.post(new BroadcastHolder.BroadcastPushHolder(getBroadcastListBean));
        // This check runs after the push holder is posted, so subscribers to both holder types see
        // a make-friend push twice.
        if (event.infoType == 1) {
            EventBus.post(new BroadcastHolder.MakeFriendBroadcastListHolder(getBroadcastListBean));
        }
        if (event.pos != 1) {
            EventBus.post(new BroadcastHolder.BroadcastListHolder(getBroadcastListBean));

        }
    }

    /**
     * Re-posts a pushed HeadlineMessage unchanged inside HallResult.Wrapper; the debug line also
     * logs the full message.
     */
    @Subscribe
    public void getHeadLineInfo(BroadcastProtos.HeadlineMessage event) {
        Logger.info("HallService_", "getHeadLineInfo event" + " -----");
        Logger.debug("HallService_", "getHeadLineInfo event" + " -----" + event);
        EventBus.post(new HallResult.Wrapper(event));
    }

    /**
     * Reports a click with clickType, mid and this device's id; the reply and any error are only
     * logged, and nothing is posted back.
     */
    @Subscribe
    public void requestClickCount(int clickType, int mid) {
        Logger.info("HallService_", "requestClickCount");
        RoomProtos.ClickEvent clickEvent = new RoomProtos.ClickEvent();
        clickEvent.clickType = clickType;
        clickEvent.mid = mid;
        // The device id is looked up through ServiceManager on every call instead of being cached.
        clickEvent.deviceId = ServiceManager.get(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        new HallProtocol.ClickCountCommand(clickEvent) {
            @Override
            public void onResponse(RoomProtos.ClickCountResponse clickCountResponse, boolean z) {
                super.onResponse(clickCountResponse, z);
                Logger.info("HallService_", "requestClickCount onResponse: " + clickCountResponse.toString());
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                super.onError(requestError, z);
                Logger.info("HallService_", "requestClickCount error: " + requestError.getMessage());
            }
        }.execute();
    }
}
