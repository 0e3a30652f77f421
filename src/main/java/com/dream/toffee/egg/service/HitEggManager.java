/*
 * Drives the hit-egg feature by sending protobuf commands and turning each reply into EventBus
 * events, while keeping award state in a shared EggStateHolder. setEggState must be called before
 * init or any hit or query, since those paths read eggState. A hit goes from hitEggOnce, hitEggTen
 * or hitEggHundred into doHitEgg, which pauses the session and sends the request. For single hits,
 * delayedHitCheck later lifts the pause and may hit again while awarded and hammers remain.
 * queryEggStatus can start a countdown whose ticks update the shown time and whose finish queries
 * the status again.
 */
package com.dream.toffee.egg.service;

import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dream.toffee.egg.serviceapi.EggMgr;
import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dream.toffee.egg.serviceapi.bean.EggPrizeGroup;
import com.dream.toffee.egg.widget.WeakCountDownTimer;
import com.dream.toffee.protocol.request.ProtoRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ArrayUtil;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ActivityProtos2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class HitEggManager implements EggMgr, WeakCountDownTimer.TickListener {
    public static final String TAG = "EggService_EggMgr";
    /**
     * Null when no countdown runs; startCountDown cancels any existing timer before making a new
     * one, so at most one is active.
     */
    private WeakCountDownTimer countDownTimer;
    /**
     * Runs the delayed hit check and the award pool hide task.
     */
    private TaskHandler handler;
    /**
     * Set only through setEggState and null until then.
     */
    private EggStateHolder eggState;

    public HitEggManager(TaskHandler handler) {
        this.handler = handler;
    }


    /**
     * Sends the rank query for opType and posts the raw reply in a ResponseHolder; on error it
     * only logs, so listeners get no event.
     */
    @Override
    public void queryEggCrackRank(int opType) {
        ActivityProtos2.OpTypeRequest req = new ActivityProtos2.OpTypeRequest();
        req.opType = opType;
        Logger.info(TAG, "hit Egg queryEggCrackRank start");
        new ProtoRequest.Cmd22003Request(req) {

            @Override
            public void onResponse(ActivityProtos2.OpListRequest rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.info(TAG, "queryEggCrackRank success ");

                EventBus.post(new EggServiceModels.ResponseHolder(rsp));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug(TAG, "queryEggCrackRank errorCode:%d,  errormsg:%s", error.getCode(), error.getMessage());
            }
        }.execute();
    }


    /**
     * Stores the reply's time as the whole animation time in the config, where this class only
     * reads it back for log lines. A failure is just logged and leaves the previous value.
     */
    @Override
    public void queryEggCrackTime() {
        ActivityProtos2.EmptyPayload payload = new ActivityProtos2.EmptyPayload();
        Logger.info(TAG, "hit Egg queryEggCrackTime  start");
        new ProtoRequest.Cmd22004Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.TimeInfo rsp, boolean fromCache) {
                Logger.debug(TAG, "hit Egg queryEggCrackTime  response time:%d ", rsp.time);
                eggState.getConfig().setWholeAnimTime(rsp.time);
            }

            @Override
            public void onFailure(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                Logger.debug(TAG, "hit Egg queryEggCrackTime errorCode:%d,  errormsg:%s", error.getCode(), error.getMessage());

            }
        }.execute();
    }

    /**
     * Resets award state to a fresh session; the config and any running countdown are left
     * untouched.
     */
    @Override
    public void init() {
        reinitState();
    }

    @Override
    public void onEggPanelShow() {
        refreshEggStatus();
    }

    /**
     * Only records the count on the session state; no request is sent.
     */
    @Override
    public void useHammer(int count) {
        eggState.getAwardGroup().setHitCount(count);
    }

    /**
     * Uses type 0, while a finished countdown queries with type 1.
     */
    public void refreshEggStatus() {
        queryEggStatus(0);
    }

    public void resetEggState() {
        reinitState();
    }

    private void reinitState() {
        eggState.initState();
    }

    /**
     * Type 0 is a single hit, 1 ten hits and 2 a hundred, as the callers pass them. Before the
     * request, the session is marked ended for multi hits, its group is cleared and it is paused,
     * so readers of the group see null until the reply sets it.
     */
    private void doHitEgg(int type) {
        // The open flag sent is the inverse of the user's egg prompt setting.
        boolean isOpen = !ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().isEggPromptSet();
        Logger.info(TAG, "hit Egg is open " + isOpen);
        Logger.info("eggHelper", "doHitEgg   ...");

        eggState.getAwardGroup().setEnded(type != 0);

        // Only a single hit starts the egg animation here; delayedHitCheck posts the matching stop
        // event.
        if (type == 0) {
            EventBus.post(new EggServiceModels.PlayEggAnimEvent());
        }
        eggState.getAwardGroup().setGroup(null);
        eggState.getAwardGroup().setPaused(true);
        ActivityProtos2.OpenState openState = new ActivityProtos2.OpenState();
        openState.open = isOpen;
        openState.type = type;
        new ProtoRequest.Cmd22000Request(openState) {
            @Override
            public void onResponse(ActivityProtos2.AwardResult rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.info(TAG, "hit EggResult success gold= " + rsp.gold);
                // A null or empty awards array yields an empty ArrayList; otherwise Arrays.asList
                // gives a fixed-size list backed by the reply's array.
                List awards = new ArrayList<>();
                if (rsp.awards != null && rsp.awards.length > 0) {
                    awards = Arrays.asList(rsp.awards);
                }
                EggPrizeGroup group = new EggPrizeGroup(rsp.gold, awards);
                eggState.getAwardGroup().setGroup(group);
                EventBus.post(new EggServiceModels.DrawResult(true, 0, "砸蛋成功", group));
                // Luck awards are shown only when present, when the award pool service reports
                // open, and when the session is started.
                if (!ArrayUtil.isEmpty(rsp.luckAwards) &&
                        ServiceManager.getService(AwardPoolService.class).isAwardPoolOpen()
                        && eggState.getAwardGroup().isStarted()) {
                    EventBus.post(new EggServiceModels.LuckAwardsBean(rsp.luckAwards));
                    // Removing first restarts the 2300 ms hide timer on each qualifying hit
                    // instead of queuing several hides.
                    handler.removeCallbacks(awardPoolHideTask);
                    handler.postDelayedTask(awardPoolHideTask, 2300);
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // Clears the group so a failed hit leaves no prize, then posts a failed DrawResult
                // with the error code and message.
                eggState.getAwardGroup().setGroup(null);
                Logger.debug(TAG, "queryEggResult errorCode:%d,  erroMsg= %s", error.getCode(), error.getMessage());
                EventBus.post(new EggServiceModels.DrawResult(false, error.getCode(), error.getMessage(), null));
            }
        }.execute();
    }

    /**
     * Sends the purchase for num hammers and posts a HammerResult; success carries the reply,
     * failure carries the error message and null.
     */
    @Override
    public void buyHammer(int num) {
        Logger.info(TAG, "buyHammer num = " + num);
        Logger.error(TAG, "StoreExt.Store server has stopped!");
        ActivityProtos2.CountMessage payload = new ActivityProtos2.CountMessage();
        payload.num = num;
        new ProtoRequest.Cmd22008Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.GoldReward rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.info(TAG, "buyHammer success ");
                EventBus.post(new EggServiceModels.HammerResult(true, "购买成功", rsp));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.error(TAG, "buyHammer error " + error.getMessage());
                EventBus.post(new EggServiceModels.HammerResult(false, error.getMessage(), null));
            }
        }.execute();
    }

    /**
     * Posts the reply's msg records in an AwardItemsHolder; errors are only logged.
     */
    @Override
    public void queryEggHistLog() {
        Logger.info(TAG, "reqGetEggHistLogMsg ");
        ActivityProtos2.EmptyRequest payload = new ActivityProtos2.EmptyRequest();
        new ProtoRequest.Cmd22009Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.RecordList rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.info(TAG, "reqGetEggHistLogMsg success ");
                EventBus.post(new EggServiceModels.AwardItemsHolder(rsp.msg));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.error(TAG, "reqGetEggHistLogMsg error " + error.getMessage());
            }
        }.execute();
    }

    /**
     * When awarded, meaning auto hitting is on, and no hammers remain, it turns auto hitting off
     * and posts AutoHitStopped. The hit request is still sent in every branch.
     */
    @Override
    public void hitEggOnce() {
        if (eggState.getAwardGroup().isAwarded()) {
            if (ServiceManager.getService(BagService.class).getHummerNum() <= 0) {
                Logger.debug(TAG, "%d s delay hit egg  ", eggState.getConfig().getWholeAnimTime());
                eggState.getAwardGroup().setAwarded(false);
                eggState.getAwardGroup().setGroup(null);
                EventBus.post(new EggServiceModels.AutoHitStopped());
            }
        } else {
            eggState.getAwardGroup().setGroup(null);
        }


        doHitEgg(0);
        // The delay is read after the checks above. It is 2000 ms while auto hitting continues and
        // 1500 ms otherwise, for example right after auto hitting was switched off for lack of
        // hammers.
        handler.postDelayedTask(delayedHitCheck, eggState.getAwardGroup().isAwarded() ? 2000 : 1500);
    }

    /**
     * Lifts the pause set by doHitEgg. While awarded and hammers remain, it calls hitEggOnce
     * again, which loops until hammers run out. StopEggAnimEvent is posted only once that loop ends.
     */
    Runnable delayedHitCheck = new Runnable() {
        @Override
        public void run() {
            eggState.getAwardGroup().setPaused(false);
            if (eggState.getAwardGroup().isAwarded()) {
                if (ServiceManager.getService(BagService.class).getHummerNum() > 0) {
                    Logger.debug(TAG, "%d s delay hit egg  ", eggState.getConfig().getWholeAnimTime());
                    hitEggOnce();
                    return;
                }
                // Out of hammers, so auto hitting ends here with the same steps as in hitEggOnce.
                eggState.getAwardGroup().setAwarded(false);
                eggState.getAwardGroup().setGroup(null);
                EventBus.post(new EggServiceModels.AutoHitStopped());
            } else {
                // Not auto hitting, so the group from this hit is dropped before the stop
                // animation event.
                eggState.getAwardGroup().setGroup(null);
            }
            EventBus.post(new EggServiceModels.StopEggAnimEvent());

        }
    };


    /**
     * Sends a ten-hit request, type 1, after its own awarded check; no egg animation start or stop
     * event comes from this path.
     */
    @Override
    public void hitEggTen() {
        if (eggState.getAwardGroup().isAwarded()) {

            // Same as hitEggOnce, but auto hitting stops when fewer than 10 hammers remain. No
            // delayed check is queued, so the pause from doHitEgg stays until clearEggStatus.
            if (ServiceManager.getService(BagService.class).getHummerNum() < 10) {
                Logger.debug(TAG, "%d s delay hit egg  ", eggState.getConfig().getWholeAnimTime());
                eggState.getAwardGroup().setAwarded(false);
                eggState.getAwardGroup().setGroup(null);
                EventBus.post(new EggServiceModels.AutoHitStopped());
            }
        } else {
            eggState.getAwardGroup().setGroup(null);
        }


        doHitEgg(1);
    }

    /**
     * Same flow as hitEggTen, with type 2 and a 100-hammer threshold.
     */
    @Override
    public void hitEggHundred() {
        if (eggState.getAwardGroup().isAwarded()) {

            // Auto hitting stops below 100 hammers here. As with hitEggTen, the pause is not lifted
            // automatically.
            if (ServiceManager.getService(BagService.class).getHummerNum() < 100) {
                Logger.debug(TAG, "%d s delay hit egg  ", eggState.getConfig().getWholeAnimTime());
                eggState.getAwardGroup().setAwarded(false);
                eggState.getAwardGroup().setGroup(null);
                EventBus.post(new EggServiceModels.AutoHitStopped());
            }
        } else {
            eggState.getAwardGroup().setGroup(null);
        }

        doHitEgg(2);
    }

    /**
     * With a positive remaining time it sets count 1, shows the MM:SS text and starts a countdown.
     * Otherwise, if a shift is present, it stores maxNum as the count and num as the end time.
     */
    @Override
    public void queryEggStatus(int type) {
        ActivityProtos2.OpTypeQuery payload = new ActivityProtos2.OpTypeQuery();
        Logger.info(TAG, "queryEggStatus");
        payload.opType = type;
        new ProtoRequest.Cmd22001Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.ShiftOperation rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.info(TAG, "queryEggStatus success " + (rsp.shift == null ? "is null" : rsp.shift.toString()));
                // the timeout arrives in seconds; turn it into the milliseconds left from the server clock
                if (rsp.shift != null) {
                    rsp.shift.timeout = rsp.shift.timeout * 1000 - com.dalvenix.core.time.sync.ServerClock.currentTimeMillis();
                }
                // For example, a timeout of 1000 with the server clock at 940000 ms leaves 60000
                // ms, giving count 1, text 01:00 and a 60 second countdown.
                if (rsp.shift != null && rsp.shift.timeout > 0) {
                    eggState.getAwardGroup().setCount(1);
                    updateCountDownText(rsp.shift.timeout / 1000);
                    startCountDown(rsp.shift.timeout);
                } else if (rsp.shift != null) {
                    eggState.getAwardGroup().setCount(0);
                    eggState.getAwardGroup().setCount((int) rsp.shift.maxNum);
                    eggState.getAwardGroup().setEndTime(rsp.shift.num);
                }

                // Posted even when shift is null, carrying the reply's opType.
                EventBus.post(new EggServiceModels.EggLuckResult(true, "获取奖励成功", rsp.opType, rsp.shift));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.error(TAG, "queryEggStatus error " + error.getMessage());

                String msg;
                // Code -1 gets a fixed network-error message, and other codes keep the server
                // message. The failure event always uses opType 0 and no shift.
                if (error.getCode() == -1) {
                    msg = "网络异常，请稍后重试";
                } else {
                    msg = error.getMessage();
                }
                EventBus.post(new EggServiceModels.EggLuckResult(false, msg, 0, null));
            }
        }.execute();
    }

    /**
     * A negative type leaves opType at the payload's default instead of setting it.
     */
    @Override
    public void queryWealthPool(int type) {
        ActivityProtos2.OpTypeResponse payload = new ActivityProtos2.OpTypeResponse();
        Logger.info(TAG, "queryWealthPool");
        if (type >= 0) {
            payload.opType = type;
        }
        new ProtoRequest.Cmd22002Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.LuckOperation rsp, boolean fromCache) {
                Logger.info(TAG, "queryWealthPool success ");
                EventBus.post(new EggServiceModels.WealthPoolHolder(rsp.luck));
            }

            @Override
            public void onFailure(RequestError error, PrioritizedHandler<?, ?> prioritizedHandler) {
                Logger.debug(TAG, "queryWealthPool errorMsg:%s ", error.getMessage());
            }
        }.execute();
    }


    @Override
    public void queryNoticeStatus() {
        // Oper 3 is sent for refresh; setNoticeStatus sends 1 when checked and 2 when unchecked.
        changeNoticeStatus(3);
    }

    @Override
    public void setNoticeStatus(boolean checked) {
        changeNoticeStatus(checked ? 1 : 2);
    }

    /**
     * Sends the notice operation for the current player and posts a FlagHolder that is true only
     * when the reply status is 1.
     */
    private void changeNoticeStatus(final int type) {
        Logger.debug(TAG, "changeEggNoticeStatus type:%d", type);
        ActivityProtos2.NoticeOperRequest payload = new ActivityProtos2.NoticeOperRequest();
        payload.oper = type;
        payload.playerId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();

        new ProtoRequest.Cmd22007Request(payload) {
            @Override
            public void onResponse(ActivityProtos2.NoticeShiftState response, boolean fromCache) {
                Logger.debug(TAG, "changeEggNoticeStatus status:%d ", response.status);
                EventBus.post(new EggServiceModels.FlagHolder(response.status == 1));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug(TAG, "changeEggNoticeStatus errorMsg:%s ", error.getMessage());
            }
        }.execute();
    }

    /**
     * Shares the holder whose state init resets and whose state and config the hit and query
     * callbacks read.
     */
    public void setEggState(EggStateHolder eggState) {
        this.eggState = eggState;
    }

    /**
     * Formats whole seconds as zero-padded MM:SS, for example 125 gives 02:05 and 600 gives 10:00.
     * Minutes are not capped, so 6000 gives 100:00. The text is stored through setSessionId.
     */
    private void updateCountDownText(long totalSeconds) {
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        String text = (minutes < 10 ? ("0" + minutes) : ("" + minutes)) + ":" + (seconds < 10 ? ("0" + seconds) : ("" + seconds));
        eggState.getAwardGroup().setSessionId(text);
    }

    /**
     * The timer ticks every 500 ms and reports back to this manager's onTick2 and onFinish2.
     */
    private void startCountDown(long millisInFuture) {
        Logger.debug(TAG, "startCountDownTimer() - millisInFuture = %d.", millisInFuture);
        stopCountDown();
        countDownTimer = new WeakCountDownTimer<>(millisInFuture, 500, this);
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Updates the shown text with the remaining seconds and posts the countdown's total seconds
     * alongside the remaining ones.
     */
    @Override
    public void onTick2(int timerIndex, int second) {
        Logger.verbose(TAG, "CountDownTimer.onTickSecond() - timerIndex = %d.second: %d", timerIndex, second);
        updateCountDownText(second);
        EventBus.post(new EggServiceModels.TimeCountPair(countDownTimer
                .getMillisInFuture() / 1000, second));
    }

    /**
     * Re-queries with type 1; if the server returns another positive timeout, a new countdown
     * starts, so rounds chain.
     */
    @Override
    public void onFinish2(int timerIndex) {
        Logger.debug(TAG, "CountDownTimer.onTimerFinish() - timerIndex = %d.", timerIndex);
        queryEggStatus(1);
    }

    /**
     * Lifts the pause and turns off auto hitting, dropping any held prize group.
     */
    public void clearEggStatus() {
        eggState.getAwardGroup().setPaused(false);
        eggState.getAwardGroup().setAwarded(false);
        eggState.getAwardGroup().setGroup(null);
    }

    /**
     * Scheduled 2300 ms after a luck-award hit to hide the award pool.
     */
    Runnable awardPoolHideTask = new Runnable() {

        @Override
        public void run() {
            EventBus.post(new EggServiceModels.AwardPoolHide());
        }
    };
}
