// Stand-in for Tencent GME (com.tencent.TMG, shipped only as a downloaded jar): a silent local engine; rooms are entered and left, no audio flows.
package com.tencent.TMG;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Events are queued and handed to the delegate on Poll(), as the engine does. */
public class ITMGContext {
    /**
     * Only enter, exit and room-type change are ever queued here, while the engine also raises the
     * others.
     */
    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE,
        ITMG_MAIN_EVENT_TYPE_ACCOMPANY_FINISH,
        ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_QUALITY,
        ITMG_MAIN_EVNET_TYPE_USER_VOLUMES
    }

    public abstract static class ITMGDelegate {
        public abstract void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data);
    }

    private static ITMGContext instance;
    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl();
    private final ITMGAudioEffectCtrl audioEffectCtrl = new ITMGAudioEffectCtrl();
    private final ITMGRoom room = new ITMGRoom(this);
    private final List<Object[]> events = new ArrayList<>();
    private ITMGDelegate delegate;

    public static synchronized ITMGContext GetInstance(Context context) {
        if (instance == null) instance = new ITMGContext();
        return instance;
    }

    private synchronized void post(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        events.add(new Object[]{type, data});
    }

    void changedRoomType(int roomType) {
        post(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_CHANGE_ROOM_TYPE,
                new Intent().putExtra("result", 0).putExtra("error_info", "").putExtra("new_room_type", roomType));
    }

    public ITMGAudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    public ITMGAudioEffectCtrl GetAudioEffectCtrl() {
        return audioEffectCtrl;
    }

    public ITMGRoom GetRoom() {
        return room;
    }

    public void SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
    }

    public int SetLogPath(String logDir) {
        return 0;
    }

    public void SetAppVersion(String appVersion) {
    }

    public int SetRecvMixStreamCount(int count) {
        return 0;
    }

    public int SetAdvanceParams(String key, String value) {
        return 0;
    }

    public int Init(String sdkAppId, String openId) {
        return 0;
    }

    public int Uninit() {
        synchronized (this) {
            events.clear();
        }
        return 0;
    }

    /**
     * Always queues a success, whatever the room, type or auth buffer, while the engine checks
     * them with its server.
     */
    public int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        post(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, new Intent().putExtra("result", 0).putExtra("error_info", ""));
        return 0;
    }

    public int ExitRoom() {
        post(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, new Intent().putExtra("result", 0).putExtra("error_info", ""));
        return 0;
    }

    public int Pause() {
        return 0;
    }

    public int Resume() {
        return 0;
    }

    public void Poll() {
        List<Object[]> due;
        synchronized (this) {
            due = new ArrayList<>(events);
            events.clear();
        }
        for (Object[] event : due) {
            if (delegate != null) delegate.OnEvent((ITMG_MAIN_EVENT_TYPE) event[0], (Intent) event[1]);
        }
    }
}
