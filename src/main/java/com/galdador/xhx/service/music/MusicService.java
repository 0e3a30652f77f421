/*
 * Implements the music service on top of LiveApi's accompaniment player: it starts, pauses,
 * resumes, seeks and stops playback. Each start and each pause or stop reports the on/off state to
 * the server through Command40020. Each playback call is mirrored into its own MusicPlayerContext,
 * which keeps the flags and notifies the player listeners. Song list queries, favourites and
 * reports are sent as Push requests, and their replies are posted back on the EventBus as
 * SongEvent or PlayerResult. When a song finishes mixing, the next song is chosen from the
 * context's mode and played automatically.
 */
package com.galdador.xhx.service.music;

import android.os.Handler;
import android.text.TextUtils;

import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveapi.LiveApi;
import com.cyvovel.wolf.service.protocol.PushMessage.Push60009;
import com.cyvovel.wolf.service.protocol.PushMessage.Push60010;
import com.cyvovel.wolf.service.protocol.PushMessage.Push60011;
import com.cyvovel.wolf.service.protocol.PushMessage.Push60012;
import com.cyvovel.wolf.service.protocol.PushMessage.Push60013;
import com.cyvovel.wolf.service.protocol.ProtocolCommand.Command40020;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicContext;
import com.galdador.xhx.serviceapi.music.PlayerEvent;
import com.galdador.xhx.serviceapi.music.SongEvent;

import app.proto2.MusicProtos;
import app.proto2.RoomProtos2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@DependsOn(value = LiveApi.class)
public class MusicService extends BaseService implements com.galdador.xhx.serviceapi.music.MusicService {
    private static final String TAG = MusicService.class.getSimpleName();
    private LiveApi mLiveService;
    private Handler mHandler;
    private MusicPlayerContext musicPlayerContext;

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        // The first dependency must be the LiveApi named in @DependsOn, or this cast fails.
        mLiveService = (LiveApi) services[0];
        // This context is created with new, so it is separate from
        // MusicPlayerContext.getInstance(); callers reach it through getMusicContext.
        musicPlayerContext = new MusicPlayerContext();
        mHandler = getHandler();
        EventBus.register(this);
    }


    @Override
    public List<Music> getLocalMusicList() {
        // Queries MediaStore again on every call; nothing is cached.
        return LocalMusicLoader.getInstance(BaseApp.getContext()).queryLocalMusic();
    }

    /*
     * 请求歌单接口
     * */
    @Override
    public void queryMyCloudMusicList(int page, int pagesize) {
        MusicProtos.PageRequest get = new MusicProtos.PageRequest();
        get.page = page;
        get.pageSize = pagesize;
        new Push60010(get) {
            @Override
            public void onResponse(MusicProtos.SongListResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Posted with tag 1; this request posts nothing on error.
                EventBus.post(new SongEvent(response.song, 1));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }

        }.execute();
    }

    /*
     * 请求热歌接口
     * */
    @Override
    public void queryHotCloudMusicList(int page, int pagesize) {
        MusicProtos.SearchRequest get = new MusicProtos.SearchRequest();
        // Uses the same request as the keyword search, but with an empty name.
        get.name = "";
        get.page = page;
        get.pageSize = pagesize;
        new Push60009(get) {
            @Override
            public void onResponse(MusicProtos.SongBatchResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                EventBus.post(new SongEvent(response.song, 3));

            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // Only this query posts an event on failure, with tag 8.
                EventBus.post(new SongEvent(8));
            }

        }.execute();
    }

    /*
     * 请求关键词list
     * */
    @Override
    public void queryKeyWordMiusicList(String name, int page, int pagesize) {
        MusicProtos.SearchRequest get = new MusicProtos.SearchRequest();
        get.name = name;
        get.page = page;
        get.pageSize = pagesize;
        new Push60009(get) {
            @Override
            public void onResponse(MusicProtos.SongBatchResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Results are tagged 2 so subscribers can tell them apart from hot-list results,
                // which are tagged 3.
                EventBus.post(new SongEvent(response.song, 2));

            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }

        }.execute();
    }

    @Override
    public void updateMyMusic(int id) {
        MusicProtos.IdFilter get = new MusicProtos.IdFilter();
        get.id = id;
        new Push60011(get) {
            @Override
            public void onResponse(MusicProtos.TypeFilter response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Posts the reply's type with tag 4.
                EventBus.post(new SongEvent(response.type, 4));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }

        }.execute();
    }

    @Override
    public void deleteMyMusic(int id) {
        MusicProtos.IdResponse get = new MusicProtos.IdResponse();
        get.id = id;
        new Push60012(get) {
            @Override
            public void onResponse(MusicProtos.TypeResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Posts the reply's type with tag 5.
                EventBus.post(new SongEvent(response.type, 5));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }

        }.execute();
    }

    @Override
    public void reportMusic(int id) {
        MusicProtos.IdRequest get = new MusicProtos.IdRequest();
        get.id = id;
        Logger.debug(TAG,"reportMusic :%s",id);
        new Push60013(get) {
            @Override
            public void onResponse(MusicProtos.TypeRequest response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(MusicService.TAG,"reportMusic result:%s",response.type) ;
                // Success posts the reply's type, while failure posts the error message, both as a
                // PlayerResult.
                EventBus.post(new PlayerEvent.PlayerResult(response.type));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.info(MusicService.TAG,"reportMusic result: failure") ;
                EventBus.post(new PlayerEvent.PlayerResult(error.getMessage()));
            }

        }.execute();
    }

    @Override
    public MusicContext getMusicContext() {
        return musicPlayerContext;
    }

    public long getSongTotalTimeByMs() {
        // Each of these time methods passes straight through to the LiveApi accompaniment player.
        return mLiveService.getAccompanyFileTotalTimeByMs();
    }

    @Override
    public long getSongCurrentPlayedTimeByMs() {
        return mLiveService.getAccompanyFileCurrentPlayedTimeByMs();
    }

    public int setSongCurrentPlayedTimeByMs(int timeMs) {
        return mLiveService.setAccompanyFileCurrentPlayedTimeByMs(timeMs);
    }

    public boolean isSongPlayEnd() {
        return mLiveService.isAccompanyPlayEnd();
    }

    @Override
    public int setSongVolume(int volume) {
        // Sets the mixer level first, then stores the volume and notifies listeners; 0 is returned
        // whatever happens.
        mLiveService.adjustAudioMixingVolume(volume);
        musicPlayerContext.onMusicVolume(volume);
        return 0;
    }

    public int getSongVolume() {
        return 0;
    }

    @Override
    public void play(Music music) {
        // A null music or empty path does nothing: no playback, no saved state and no listener
        // call.
        if (music != null && !TextUtils.isEmpty(music.getPath())) {
            play(music.getPath(),musicPlayerContext.isLoopback(),false,musicPlayerContext.getCycle());
            // Recorded as current only after playback has started, then listeners are told.
            musicPlayerContext.setCurrentMusic(music);
            musicPlayerContext.onMusicPlay(music);
        }
    }

    public void play(String path, boolean loopback, boolean replace, int cycle) {
        // The handler is set again before each start, and again in onForeground.
        mLiveService.setHandler(getHandler());
        mLiveService.startAccompany(path, loopback, replace, cycle);
        mLiveService.adjustAudioMixingVolume(musicPlayerContext.getVolume());
        // Runs after startAccompany and the volume change; the server report is posted to the
        // handler, not sent at once.
        syncAccompanyOnOff(true);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        mLiveService.setHandler(getHandler());
    }

    @Override
    public void pause() {
        // The accompaniment is paused and reported off before the context clears its playing flag
        // and stops the listeners.
        mLiveService.pauseAccompany();
        syncAccompanyOnOff(false);
        musicPlayerContext.onMusicPause();
    }

    public void next() {

    }

    @Override
    public int seek(int position) {
        // The position is also stored, so a seek made while paused is applied again by
        // onMusicResume.
        mLiveService.setAccompanyFileCurrentPlayedTimeByMs(position);
        musicPlayerContext.onMusicSeek(position);
        return 0;
    }

    @Override
    public void setMode(int mode) {
        // onMusicMode calls setMode again with the same value.
        musicPlayerContext.setMode(mode);
        musicPlayerContext.onMusicMode(mode);
    }

    @Override
    public void initPlayer(Music music) {
        // A null music is ignored; otherwise the context decides whether listeners add it or
        // download it.
        if (music != null) {
            musicPlayerContext.onMusicInit(music);
        }
    }

    public void stop(int stopTimeMs) {
        // Changes only the player and the server flag; the context's playing and idle flags stay
        // as they were.
        mLiveService.stopAccompany(stopTimeMs);
        syncAccompanyOnOff(false);
    }

    @Override
    public void resume() {
        mLiveService.resumeAccompany();
        syncAccompanyOnOff(true);
        musicPlayerContext.onMusicResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioMixingFinished(LiveEvents.AudioMixingFinishedEvent e) {
        // Runs on the main thread; nothing follows before the first play. If getNextMusic gives
        // null, play does nothing and playback stops.
        if(!musicPlayerContext.isIDLE()) {//判断是否为初始化状态
            play(musicPlayerContext.getNextMusic());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerLeaveChair(LiveEvents.PlayerLeaveChairEvent event) {
        // Pauses whenever the user leaves the chair, whatever the current state.
        pause();
    }

    private void syncAccompanyOnOff(final boolean isOn) {
        // Posted to the handler set in onStart; success and failure are only logged, and the local
        // state is not rolled back.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.info("MusicConstant", " setAccompanyOnOff --- isAccompanyOnOff = " + isOn);
                RoomProtos2.AccompanyOnoffOnly req = new RoomProtos2.AccompanyOnoffOnly();
                req.accompanyOnoff = isOn;
                new Command40020(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyRequest5 roomResp, boolean fromCache) {
                        Logger.info("MusicConstant", " setAccompanyOnOff ---success ");
                    }

                    @Override
                    public void onError(RequestError err, boolean fromCache) {
                        Logger.debug("MusicConstant", " setAccompanyOnOff --error: %s", err.toString());
                    }
                }.execute();
            }
        });
    }
}
