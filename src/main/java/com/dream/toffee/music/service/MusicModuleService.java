/*
 * Keeps the LiveApi dependency and a handler once the service framework starts this service, and
 * subscribes it to the event bus. It also produces room player views for callers of the music view
 * factory. onStop removes the event bus registration made in onStart.
 */
package com.dream.toffee.music.service;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.dream.toffee.music.api.MusicViewFactory;
import com.dream.toffee.music.player.MusicRoomPlayer;
import com.qualara.lib.liveapi.LiveApi;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ManagedService;

@DependsOn(LiveApi.class)
public class MusicModuleService extends BaseService implements MusicViewFactory{

    private LiveApi mLiveService;

    private Handler mHandler;

    @Override
    public void onStart(ManagedService... managedServices) {
        super.onStart(managedServices);
        // the first dependency is the live service declared in @DependsOn
        mLiveService = (LiveApi) managedServices[0];
        mHandler = getHandler();
        EventBus.register(this);
    }

    @Override
    public View createMusicView(Context ctx) {
        return new MusicRoomPlayer(ctx);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the register call in onStart so a stopped service no longer receives posted
        // events.
        EventBus.unregister(this);
    }

}
