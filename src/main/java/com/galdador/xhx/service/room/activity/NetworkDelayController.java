/*
 * Tracks the RTC network delay, posting it to the UI on only every third delay event and replaying
 * the last value when room info arrives. It also shows a chat tip when reported delays stay high.
 */
package com.galdador.xhx.service.room.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.proto2.RoomProtos2;
import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

public class NetworkDelayController extends BaseRoomService {
    private int delayMs;

    private int sampleCount = 0;
    private long lastCheckTime;
    private RoomTalkService callback;


    public NetworkDelayController(RoomTalkService callback) {
        this.callback = callback;
    }

    @Override
    public void onRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        super.onRoomInfo(roomInfo);
        // A delay of 0, the value after reset, is not replayed.
        if (delayMs > 0) {
            EventBus.post(new RoomEvents.NetworkDelayChanged(delayMs));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEvent(LiveEvents.NetworkDelayEvent networkEvent) {
        int delay = networkEvent.getDelay();
        delayMs = delay;
        Logger.infoMessage(" onNetWorkEvent delay:" + delay);
        // 每三次上报一次
        if (sampleCount < 3 && sampleCount != 0) {
            sampleCount++;
        } else {
            sampleCount = 1;

            EventBus.post(new RoomEvents.NetworkDelayChanged(networkEvent.getDelay()));

            // Delay above 260 is checked only on the events that get posted.
            if (delay > 260) {
                notifyHighDelay();
            }
        }
    }

    public void notifyHighDelay() {
        long now = System.currentTimeMillis();
        long interval = now - lastCheckTime;
        // lastCheckTime moves on every call, so the tip appears only when two high-delay reports
        // are 30–60 s apart; the first call measures from 0 and shows nothing.
        if (interval >= 30000L && interval <= 60000L) {
            callback.onTalkTip("网络延迟极高，建议改善网络环境");
        }
        lastCheckTime = now;
    }


    @Override
    public void reset() {
        super.reset();
        delayMs = 0;
    }
}
