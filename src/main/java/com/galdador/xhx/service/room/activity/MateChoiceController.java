/*
 * Runs the mate-choice round of a room. Requests to start a round, pick a seated player and ask
 * for results go to the server on the task executor, while server pushes come back through the
 * inner MateChoiceEventHandler, registered on the EventBus at construction. A start push leads a
 * seated non-owner through a 4-second prepare timer and then a 90-second choice timer. Count,
 * result, match and gold pushes update the shared room state and post RoomEvents for the UI. Chat
 * lines for matches go out through messageSink.
 */
package com.galdador.xhx.service.room.activity;

import android.os.CountDownTimer;

import com.dalsarel.Kerry;
import com.dalsarel.util.TextUtil;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.galdador.xhx.service.impl.R;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomUserCallback;
import com.galdador.xhx.serviceapi.room.callback.TalkCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.proto2.RoomProtos2;

public class MateChoiceController extends BaseRoomService implements RoomUserCallback {
    /**
     * Built lazily by startMateCountdown; a result push cancels it and sets it to null so the next
     * round builds a fresh one.
     */
    private CountDownTimer countDownTimer; // 90s匹配定时器
    /**
     * Every chat line this class builds (no-match notice, match notice, friend card) is handed to
     * its onTalkReply.
     */
    private TalkCallback messageSink; // 通道的接收者
    private CountDownTimer prepareTimer;

    public MateChoiceController(TalkCallback messageSink) {
        // Registering the handler here means each controller instance receives the mate-choice
        // pushes from the moment it is built.
        EventBus.register(new MateChoiceEventHandler());
        this.messageSink = messageSink;
    }

    @Override
    public void startMateChoice() {
        // Each request is built and sent on the task executor, not on the caller's thread.
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.EmptyReply6 startMateChoiceReq = new RoomProtos2.EmptyReply6();
                Logger.info("RoomService_mateLog", "startMateChoice -----");
                new ProtocolCommand.Command40034(startMateChoiceReq) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyNotice7 startMateChoiceRes, boolean fromCache) {
                        super.onResponse(startMateChoiceRes, fromCache);
                        Logger.info("RoomService_mateLog", "startMateChoice ----onResponse-");
                    }

                    @Override
                    public void onError(RequestError error, PrioritizedHandler<?, ?> hander) {
                        super.onError(error, hander);
                        Logger.infoFormat("RoomService_mateLog", "startMateChoice ----onError- %s,  %d", error.getMessage(), error.getCode());

                        // Only a failed start is posted here; a successful start shows up later as
                        // the EmptyQuery push handled by mateChoiceStart.
                        EventBus.post(new RoomEvents.MateChoiceStartError(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void mateChoiceChair(final long userId) {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.PlayerIdMessage2 mateChoiceReq = new RoomProtos2.PlayerIdMessage2();
                Logger.info("RoomService_mateLog", "mateChoiceChair -----");
                mateChoiceReq.playerId = userId;
                new ProtocolCommand.Command40035(mateChoiceReq) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyAck3 choiceChairRes, boolean fromCache) {
                        Logger.info("RoomService_mateLog", "mateChoiceChair ----onResponse-");
                        // The chosen player is stored only after the server acknowledges, so a
                        // failed request leaves the previous selection in place.
                        room.getMateChoiceInfo().setSelectedPlayerId(userId);
                    }

                    @Override
                    public void onError(RequestError error, PrioritizedHandler<?, ?> hander) {
                        super.onError(error, hander);
                        Logger.infoFormat("RoomService_mateLog", "mateChoiceChair ----onError- msg: %s", error.getMessage());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void requestMateChoiceResult() {
        getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.EmptyResponse5 mateChoiceRefreshReq = new RoomProtos2.EmptyResponse5();
                Logger.info("RoomService_mateLog", "mateChoiceResult -----");
                new ProtocolCommand.Command40036(mateChoiceRefreshReq) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyRequest10 mateChoiceRefreshRes, boolean fromCache) {
                        super.onResponse(mateChoiceRefreshRes, fromCache);
                        Logger.info("RoomService_mateLog", "mateChoiceResult ----onResponse-");
                    }

                    @Override
                    public void onError(RequestError error, PrioritizedHandler<?, ?> hander) {
                        super.onError(error, hander);
                        Logger.infoFormat("RoomService_mateLog", "mateChoiceResult ----onError- %s", error.getMessage());
                        // A failed result request clears the choosing flag; on success the state
                        // is cleared when the PairMap push arrives.
                        room.getMateChoiceInfo().setChoosing(false);
                    }
                }.execute();
            }
        });
    }

    public class MateChoiceEventHandler {
        @Subscribe
        public void mateChoiceStart(final RoomProtos2.EmptyQuery mateChoiceNotice) {
            Logger.info("RoomService_mateLog", "mateChoiceStart-------- ");
            // The start time is stored for every member, but the Started event and countdowns
            // apply only to users sitting on a chair.
            room.getMateChoiceInfo().setStartTime(System.currentTimeMillis());
            if (room.getMyInfo().isOnChair()) {
                // A seated owner gets the Started event but no prepare or 90-second countdown.
                if (!room.getRoomInfo().isOwner()) {
                    startThreeSecondCountdown();
                }
                EventBus.post(new RoomEvents.MateChoiceStarted());
            }
        }

        @Subscribe
        public void mateChoiceNum(final RoomProtos2.CountMessage mateChoiceNum) {
            Logger.infoFormat("RoomService_mateLog", "mateChoiceNum-------- num: %d ", mateChoiceNum.num);
            room.getMateChoiceInfo().setChoiceNum(mateChoiceNum.num);

            EventBus.post(new RoomEvents.MateChoiceNumChanged());
        }

        @Subscribe
        public void mateChoiceResult(final RoomProtos2.PairMap pairMap) {
            Logger.info("RoomService_mateLog", " 互选   mateChoiceResult---公布结果返回-- chairs: " + pairMap.pairs);
            // Each entry maps a player id to the id that player chose; a value of 0 or less means
            // no choice was made.
            Set<Map.Entry<Long, Long>> entrySet = pairMap.pairs.entrySet();
            for (Map.Entry<Long, Long> entry : entrySet) {
                int cusPos = room.getChairsInfo().indexOfPlayer(entry.getKey());
                int targetPos = 0;
                // The target saved on the chair is a seat index, not a player id, and stays 0 when
                // there was no choice; for example {101 -> 205} with 205 in seat 3 sets seat of
                // 101 to target 3.
                if (entry.getValue() > 0) {
                    targetPos = room.getChairsInfo().indexOfPlayer(entry.getValue());
                }
                ChairBean chairBean = room.getChairsInfo().getSeats().get(cusPos);
                chairBean.setTargetId(targetPos);
                chairBean.getChair().goldLevel = 0;//金币特效
            }
            // Choice state is cleared so the next round starts from no count and no selection
            // (-1).
            room.getMateChoiceInfo().setChoosing(false);
            room.getMateChoiceInfo().setChoiceNum(0);
            room.getMateChoiceInfo().setSelectedPlayerId(-1);

            // Cancelling first stops the 90-second timer's onFinish from posting a second
            // MateChoiceEnd.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            EventBus.post(new RoomEvents.MateChoiceEnd());

            //20秒后清除座位互选目标
            getTaskExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Targets go back to -1 here, which differs from the 0 written above for a
                    // player without a choice.
                    resetChairTargets();
                    EventBus.post(new RoomEvents.MateChoiceTargetsReset());
                }
            }, 20000);
        }

        @Subscribe
        public void mateChoiceMatch(RoomProtos2.MatchResult matchResult) {
            Logger.info("RoomService_mateLog", "mateChoiceMatch--------  " + matchResult.match);
            RoomProtos2.MatchDetail match = matchResult.match;
            int cardType = match.cardType;

            // Any positive card type raises the match event; the friend card line is added only
            // when the match happened in this room.
            if (cardType > 0) {
                EventBus.post(new RoomEvents.MateChoiceMatched(match));
                sendMatchCardMessage(match);
            }

            // For world broadcasts only card types 3 and 5 produce a chat line; any other type
            // posts nothing in this branch.
            if (matchResult.match.isWorldBroadcast) {
                Logger.debugMessage(" 互选   100145 全服公告--: ");

                if (cardType == 3) {
                    String content = String.format("恭喜[%s] [%s]  成功交友牵手！世上每一段缘分，都是一道曲折的桥，从天光乍破，走到暮雪白头实在难能可贵，愿他们烟火一刹那，携手至天涯。[点击前往]",
                            TextUtil.formatName(match.player1Name),
                            TextUtil.formatName(match.player2Name));
                    sendMatchMessage(content, 2, match);
                } else if (cardType == 5) {
                    String content = String.format("恭喜[%s] [%s] 成功交友牵手！弱水三千，只取一瓢。愿他们从此携手，看尽山河万里，人间繁华。[点击前往]",
                            TextUtil.formatName(match.player1Name),
                            TextUtil.formatName(match.player2Name));
                    sendMatchMessage(content, 2, match);
                }
            } else {
                // Room-level lines: types 1 and 2 use the first string resource, 4 the second, and
                // any other type (0 included) gets the short text only when the match roomId
                // equals this room's id.
                if (cardType == 2 || cardType == 1) {
                    Logger.debugMessage(" 互选   100145 房间公告--: ");
                    String content = String.format(Kerry.getString(R.string.skin_room_notic_made_friends),
                            TextUtil.formatName(match.player1Name),
                            TextUtil.formatName(match.player2Name));
                    sendMatchMessage(content, 2, match);
                } else if (cardType == 4) {
                    String content = String.format(Kerry.getString(R.string.skin_room_notic_made_friends2),
                            TextUtil.formatName(match.player1Name),
                            TextUtil.formatName(match.player2Name));
                    sendMatchMessage(content, 2, match);
                } else {
                    if (matchResult.match.roomId == room.getRoomBaseInfo().getRoomId()) {
                        String content = String.format("恭喜[%s] [%s]  成功交友牵手！",
                                TextUtil.formatName(match.player1Name),
                                TextUtil.formatName(match.player2Name));
                        sendMatchMessage(content, 2, match);
                    }
                }
            }
        }

        @Subscribe
        public void mateChoiceNotMatch(RoomProtos2.EmptyMessage emptyMsg) {
            Logger.info("RoomService_mateLog", "mateChoice NotMatch--------  ");
            // Passes free flag 1 and id 0 to sendTalkMessage.
            sendTalkMessage("很遗憾，本次互选无人成功牵手。", 1, 0);
        }

        @Subscribe
        public void mateChoiceGoldSteam(final RoomProtos2.PlayerProfile playerProfile) {
            int goldLevel = playerProfile.goldLevel;
            long playerId = playerProfile.playerId;
            Logger.infoFormat("RoomService_mateLog", "mateChoiceGoldSteam-------- playerId: %d,goldLevel: %d ",
                    playerId, goldLevel);

            // Gold levels are rewritten on the seats before the change event is posted, so
            // listeners read the new values.
            updateChairGoldLevels(playerId, goldLevel, playerProfile.sex);
            EventBus.post(new RoomEvents.MateChoiceGoldLevelChanged());
        }
    }

    /**
     * After reset the cancelled timer is kept, so this method restarts that same instance instead
     * of building a new one.
     */
    private void startMateCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining seconds are stored for every member; for example 89 500 ms
                    // left stores 89.
                    room.getMateChoiceInfo().setCountdownSeconds(millisUntilFinished / 1000);

                    // Only seated users get the per-second countdown event.
                    if (room.getMyInfo().isOnChair()) {
                        Logger.infoFormat("RoomService_mateLog", " NinetyCountDown %d ", millisUntilFinished / 1000);
                        EventBus.post(new RoomEvents.MateChoiceCountdown(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    // Fires only when 90 s pass without a result push, because mateChoiceResult
                    // cancels the timer.
                    EventBus.post(new RoomEvents.MateChoiceEnd());
                }
            };
        }
        countDownTimer.start();
    }

    public void resetChairTargets() {
        for (ChairBean chairBean : room.getChairsInfo().getSeats()) {
            chairBean.setTargetId(-1);
        }
    }

    private void startThreeSecondCountdown() {
        Logger.infoFormat("RoomService_mateLog", " startThreeSecondsCount--");
        // Prepare countdown: 4 000 ms at 100 ms ticks, posted as millis/1000, so it reads 3 down
        // to 0. It is kept in prepareTimer so reset can cancel it.
        CountDownTimer offset = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Prepare ticks are posted only in rooms whose type is 60.
                if (room.getRoomBaseInfo().getRoomType() == 60) {
                    EventBus.post(new RoomEvents.MateChoicePrepareCountdown(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                EventBus.post(new RoomEvents.MateChoicePrepareEnd());
                // The 90-second countdown starts only once the prepare phase ends, and the seat
                // list is then handed to the mate-choice info.
                startMateCountdown();
                notifyChairsUpdated();

                // The selection-start event is also limited to room type 60.
                if (room.getRoomBaseInfo().getRoomType() == 60) {
                    EventBus.post(new RoomEvents.MateChoiceSelectStart());
                }
            }
        };
        prepareTimer = offset;
        offset.start();
    }

    private void notifyChairsUpdated() {
        room.getMateChoiceInfo().setChairs(room.getChairsInfo().getSeats());
    }

    /**
     * The player with playerId gets goldLevel, seated players of the same sex drop to 0, players
     * of the other sex keep theirs and empty chairs drop to 0; for example a push (id 7, level 2,
     * sex 1) sets seat of 7 to 2 and every other sex-1 seat to 0.
     */
    private void updateChairGoldLevels(long playerId, int goldLevel, int sex) {
        List<ChairBean> chairBeans = room.getChairsInfo().getSeats();

        for (ChairBean chairBean : chairBeans) {
            RoomProtos2.Chair chair = chairBean.getChair();

            if (chair.player != null) {
                RoomProtos2.MemberInfo player = chair.player;
                if (player.id == playerId) {
                    chair.goldLevel = goldLevel;
                } else {
                    if (sex == player.sex) {
                        chair.goldLevel = 0;
                    }
                }
            } else {
                chair.goldLevel = 0;
            }
        }
    }

    // 其他
    public void sendTalkMessage(String content, int msgType, long type) {
        // The long argument goes to the TalkMessage constructor and msgType becomes the free flag;
        // message type 14 matches the one sendMatchMessage uses.
        TalkMessage message = new TalkMessage(type);
        message.setContent(content);
        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        message.setData(talkBean);
        message.setType(14);
        messageSink.onTalkReply(message);
    }

    private void sendMatchCardMessage(RoomProtos2.MatchDetail match) {
        // The card is shown only for matches in this room, sent under player1Id with the card key
        // carried in the gameGlory field.
        if (match.roomId == room.getRoomBaseInfo().getRoomId()) {
            TalkMessage message2 = new TalkMessage(match.player1Id);
            TalkBean talkBean2 = new TalkBean();
            talkBean2.setName("交友卡片 ：");
            talkBean2.setGameGlory(match.cardKey);
            message2.setData(talkBean2);
            message2.setType(18);
            messageSink.onTalkReply(message2);
        }
    }

    private void sendMatchMessage(String content, int msgType, RoomProtos2.MatchDetail match) {
        // The match roomId goes to the TalkMessage constructor, and both players' ids and names
        // are attached; every caller shown passes 2 as msgType.
        TalkMessage firstMsg = new TalkMessage(match.roomId);
        firstMsg.setContent(content);

        TalkBean talkBean = new TalkBean();
        talkBean.setFreeFlag(msgType);
        talkBean.setSendId(match.player1Id);
        talkBean.setReceiveId(match.player2Id);
        talkBean.setName(match.player1Name);
        talkBean.setToName(match.player2Name);
        firstMsg.setData(talkBean);
        firstMsg.setType(14);
        messageSink.onTalkReply(firstMsg);
    }

    @Override
    public void reset() {
        super.reset();
        // The 90-second timer is cancelled but kept, while the prepare timer is also set to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (prepareTimer != null) {
            prepareTimer.cancel();
            prepareTimer = null;
        }
    }
}
