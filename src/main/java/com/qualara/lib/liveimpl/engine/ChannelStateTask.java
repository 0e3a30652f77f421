/*
 * Runnable that, when run, posts an AudioVolumeEvent with its channel id and zero value on the
 * event bus.
 */
package com.qualara.lib.liveimpl.engine;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventBus;

public class ChannelStateTask implements Runnable {
    private long channelId;

    public ChannelStateTask(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public void run() {
        EventBus.post(new LiveEvents.AudioVolumeEvent(channelId, 0));
    }
}
