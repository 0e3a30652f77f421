/*
 * Moves the room's live audio to a different SDK type when a broadcast asks for one. If the user
 * is in a channel and the live service still has a channel builder, it releases music playback,
 * leaves on the current manager, installs the new manager and rejoins with the same channel
 * parameters. Otherwise it only installs the new manager. Its join callbacks mirror
 * RoomAudioManager's, setting that manager's inRoom flag and reporting the join.
 */
package com.galdador.xhx.service.room.audio;

import com.qualara.lib.liveapi.ChannelBuilder;
import com.qualara.lib.liveapi.LiveApi;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;

public class SdkSwitcher {
    private LiveApi liveService;
    private RoomAudioManager roomAudio;
    /**
     * Set through RoomAudioManager.setTaskExecutor.
     */
    private TaskHandler handler;

    public SdkSwitcher(LiveApi liveService, RoomAudioManager roomAudio) {
        this.liveService = liveService;
        this.roomAudio = roomAudio;
    }

    public void setHandler(TaskHandler handler) {
        this.handler = handler;
    }

    public void switchSdkIfChanged(int sdkType) {
        // Compares the active manager's SDK type with the requested one; equal types do nothing,
        // so repeated broadcasts of the current type are ignored.
        boolean needSwitch = liveService.getLiveManager().getSdkType() != sdkType;
        Logger.debug("LiveService_liveSwitch", "SwitchRunnable --broadcastSwitchSdk isNeedSwitch:%b", needSwitch);
        if (liveService.getLiveManager().getSdkType() != sdkType) {
            switchSdk(sdkType);
        }
    }

    public void reset() {
    }

    private void switchSdk(int sdkType) {
        final ChannelBuilder builder = liveService.getChannelBuilder();
        // Both conditions are needed: without a builder there are no channel parameters to rejoin
        // with, and outside a room there is no channel to move.
        if (roomAudio.isInRoom() && builder != null) {
            // Music playback is released before the channel is left.
            ServiceManager.get(MusicService.class).getMusicContext().realseAll();
            Logger.info("LiveService_liveSwitch", "switchSdk -- in room ,switch liveManager and audioRoom ");
            // Leave is called on the manager that is active now, before setLiveManger replaces it,
            // so the leave goes to the manager that holds the channel.
            liveService.getLiveManager().leaveChannel();
            liveService.setLiveManger(sdkType);
            final ReportEvent joinEvent = new ReportEvent("ROOM_AV_JOIN");
            joinEvent.start();
            // Every parameter except the SDK type comes from the builder of the previous join,
            // read when the live API calls each method.
            liveService.joinChannel(new ChannelBuilder() {
                @Override
                public String channelName() {
                    return builder.channelName();
                }

                @Override
                public long uid() {
                    return builder.uid();
                }

                @Override
                public boolean canSpeak() {
                    return builder.canSpeak();
                }

                @Override
                public int audioProfile() {
                    return builder.audioProfile();
                }

                @Override
                public int sdkType() {
                    return sdkType;
                }

                @Override
                public String permissionKey() {
                    return builder.permissionKey();
                }

            }, new LiveApi.JoinCallback() {
                @Override
                public void onSuccess() {
                    roomAudio.setInRoom(true);
                    // As in RoomAudioManager, SDK type 2 re-applies the local user's role and mic
                    // after success.
                    if (sdkType == 2) {
                        roomAudio.updateMasterAudio();
                    }
                    ServiceManager.get(AnalyticsReporter.class).reportEntry(joinEvent.addCostTime().markSuccess());
                }

                @Override
                public void onFailure(int code) {
                    roomAudio.setInRoom(false);
                    ServiceManager.get(AnalyticsReporter.class).reportEntry(joinEvent.markFailure());
                    ReportEvent failEvent = new ReportEvent("ROOM_AV_JOIN_FAIL");
                    ServiceManager.get(AnalyticsReporter.class).reportEntry(failEvent.finish().setErrorCode(code));
                }
            });
        } else {
            // Outside a room only the manager is replaced; no channel is joined.
            liveService.setLiveManger(sdkType);
            Logger.info("LiveService_liveSwitch", "switchSdk --not in room ,just switch liveManager");
        }
    }
}
