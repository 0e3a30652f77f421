/*
 * Holds the shared playback state of the music player and passes each player action on to the
 * listeners registered for each type. MusicService drives it: play, pause, resume, seek, volume
 * and init calls come in through the onMusic methods, which update flags such as idle, playing and
 * seekProgress and then notify every listener. getNextMusic chooses the following song from
 * songList according to mode: sequential, random or single loop. Mode, volume and the current song
 * id are written both to SharedData and to MusicConfig, and initPlayerConfig reads them back into
 * MusicConfig only, not into this object's fields.
 */
package com.galdador.xhx.service.music;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qualara.lib.liveapi.LiveApi;
import com.dalsarel.data.FileData;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.MusicContext;
import com.galdador.xhx.serviceapi.music.MusicPlayerListener;
import com.galdador.xhx.serviceapi.music.PlayerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@DependsOn(value = LiveApi.class)
public class MusicPlayerContext extends BaseService implements MusicContext{

    /**
     * Joins the EventBus while the service is running; onStop leaves it again.
     */
    @Override
    public void onStart(ManagedService... reqServices) {
        super.onStart(reqServices);
        EventBus.register(this);
    }

    public static final String TAG = "MusicPlayerContext";

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    /**
     * Returns the holder's instance, which is a different object from any MusicPlayerContext
     * created with new.
     */
    public static MusicPlayerContext getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts at 50, the same default initPlayerConfig uses for the stored volume.
     */
    private int volume = 50;
    private Music mCurrentMusic;
    private Music mNextMusic;
    /**
     * Stays true until the first play; onMusicInit and MusicService's mixing-finished handler
     * branch on it.
     */
    private boolean mIDLE = true;
    /**
     * Zero until setMode is called; getNextMusic treats zero as no selection and returns the
     * previous mNextMusic unchanged.
     */
    private int mode;
    private boolean tracking;
    private boolean mPlaying;
    /**
     * Zero means no seek is waiting, so a pending seek to position 0 cannot be told apart from
     * none.
     */
    private int seekProgress;
    private List<Music> songList = new ArrayList<Music>();//歌曲列表
    protected HashMap<String, MusicPlayerListener> splayerHashMap = new HashMap<String, MusicPlayerListener>();//播放器监听集合
    /**
     * Keyed by song id; relasePlayer and realseAll clear it completely.
     */
    protected HashMap<Integer, Music> downloadMap = new HashMap<Integer, Music>();//下载中的音乐
    private boolean mLoopback = true;//是否反复播放音乐文件
    private boolean mReplace = false;
    /**
     * Every next-song selection resets this to 1.
     */
    private int mCycle = 1;//播放循环次数

    @Override
    public Music getCurrentMusic() {
        return mCurrentMusic;
    }

    @Override
    public void setCurrentMusic(Music currentMusic) {
        mCurrentMusic = currentMusic;
        // currentMusic must not be null. The key is spelled exactly as initPlayerConfig and
        // cleanPlayerConfig spell it, so all three must change together.
        SharedData.putInt(BaseApp.getContext(),"musisc_player_song_id", currentMusic.getSongId());
        MusicConfig.getInstance().setSongId(mCurrentMusic.getSongId());
    }

    @Override
    public Music getNextMusic() {
        // Mode 1 moves one place forward through songList, 2 picks a random other entry and 3
        // repeats the current song; any other mode changes nothing.
        switch (mode) {
            case 1:
                selectSequentialNext();
                break;
            case 2:
                selectRandomNext();
                break;
            case 3:
                prepareSingleLoop();
                break;
             default:
                 break;
        }
        return mNextMusic;
    }

    @Override
    public Music getLoopNextMusic() {
        // Always uses sequential order, whatever mode is set.
        selectSequentialNext();
        return mNextMusic;
    }

    public void setNextMusic(Music nextMusic) {
        mNextMusic = nextMusic;
    }

    @Override
    public void setVolume(int volume) {
        // Only stores and persists the value; listeners are told about the change by
        // onMusicVolume.
        this.volume = volume;
        MusicConfig.getInstance().setVolume(volume);
        SharedData.putInt(BaseApp.getContext(),"music_player_volume", volume);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        MusicConfig.getInstance().setMode(mode);
        SharedData.putInt(BaseApp.getContext(),"music_player_mode", mode);
    }

    @Override
    public void setPasueTracking(boolean pasueTracking) {
        tracking = pasueTracking;
    }

    @Override
    public boolean getTracking() {
        return tracking;
    }

    /**
     * 按类型注册播放器监听
     */
    @Override
    public void registerPlayer(String type, MusicPlayerListener musicPlayerListener) {
        // Keeps one listener per type, so registering the same type again replaces the earlier
        // listener.
        splayerHashMap.put(type, musicPlayerListener);
    }

    /**
     * 释放播放器
     */
    @Override
    public void relasePlayer(String type) {
        // Clears every download entry, not only those of the released type.
        splayerHashMap.remove(type);
        downloadMap.clear();
    }

    /**
     * 将音乐设置为下载中
     */
    @Override
    public void setDownload(int songId, Music music) {
        downloadMap.put(songId, music);
    }

    /**
     * 移除音乐下载状态
     */
    @Override
    public void removeDownload(int songId) {
        downloadMap.remove(songId);
    }

    /**
     * 是否正在下载当前音乐
     */
    public boolean isDownloading(int songId) {
        // An entry stored with a null Music also counts as not downloading.
        return downloadMap.get(songId) != null;
    }


    @Override
    public void realseAll() {
        // Pauses through the registered MusicService before clearing the listeners, so the pause
        // happens while the listeners are still in the map.
        setPlaying(false);
        setIDLE(true);
        ServiceManager.getService(MusicService.class).pause();
        splayerHashMap.clear();
        downloadMap.clear();
    }

    @Override
    public MusicConfig initPlayerConfig() {
        // Defaults are mode 1, song id -1 and volume 50 when nothing has been saved yet.
        int mode = SharedData.getInt(BaseApp.getContext(), "music_player_mode",
                1);
        int songId = SharedData.getInt(BaseApp.getContext(), "musisc_player_song_id", -1);
        int volume = SharedData.getInt(BaseApp.getContext(), "music_player_volume", 50);
        MusicConfig.getInstance().setMode(mode);
        MusicConfig.getInstance().setSongId(songId);
        MusicConfig.getInstance().setVolume(volume);
        return MusicConfig.getInstance();
    }

    @Override
    public void cleanPlayerConfig() {
        // Writes the defaults back to storage, but only the song id in MusicConfig is reset; its
        // stored mode and volume stay as they were.
        SharedData.putInt(BaseApp.getContext(), "music_player_mode", 1);
        SharedData.putInt(BaseApp.getContext(), "musisc_player_song_id", -1);
        SharedData.putInt(BaseApp.getContext(), "music_player_volume", 50);
        MusicConfig.getInstance().setSongId(-1);
    }

    private void prepareSingleLoop() {
        // Selects the current song again, so mNextMusic is null if nothing has played yet.
        mCycle = 1;
        setNextMusic(mCurrentMusic);
    }

    private void selectSequentialNext() {
        if (songList != null && songList.size() > 0) {
            // With three songs, index 2 wraps to 0, and a current song missing from the list
            // (index -1) also leads to index 0.
            int currIndex = songList.indexOf(mCurrentMusic);
            if (currIndex < songList.size() - 1) {
                currIndex++;
            } else {
                currIndex = 0;
            }
            setNextMusic(songList.get(currIndex));
        }
        mCycle = 1;
    }

    private void selectRandomNext() {
        if (songList != null && songList.size() > 0) {
            Random random = new Random();
            // Draws again until the index differs from the current song's; with only one song,
            // that song is returned again.
            int index = random.nextInt(songList.size());
            if (index == songList.indexOf(mCurrentMusic)) {
                if (songList.size() > 1) {
                    selectRandomNext();
                    return;
                }
            }
            setNextMusic(songList.get(index));
        }
        mCycle = 1;
    }

    /**
     * Starts the listeners on the given song.
     */
    public void onMusicPlay(Music music) {
        initPlayerByMusic(music);
    }

    public void onMusicSeek(int position) {
        setSeekProgress(position);
    }

    public void onMusicMode(int mode) {
        setMode(mode);
    }

    public void initPlayerByMusic(Music currentMusic) {
        // Every listener is told to play before the flags change, and the stop and seek events are
        // posted last.
        for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
            entry.getValue().playMusic(currentMusic);
        }
        setIDLE(false);
        setPlaying(true);
        setPasueTracking(false);
        // Drops any seek stored while paused, because a new song starts from the beginning.
        seekProgress = 0;
        EventBus.post(new PlayerEvent.PlayerStopEvent());
        EventBus.post(new PlayerEvent.PlayerSeekEvent());
    }

    public void  onMusicVolume(int volume) {
        setVolume(volume);
        // Persists the volume first, then tells every listener about it.
        for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
            entry.getValue().adjustVolume(volume);
        }
    }

    public void onMusicPause() {
        setPlaying(false);
        for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
             // Listeners are stopped only on the main thread; from another thread the playing flag
             // is still cleared but no listener is told.
             if (isMainThread()) {
                 entry.getValue().onStop();
             }
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void onMusicResume() {
        for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
            entry.getValue().onStart();
        }
        setPlaying(true);
        // After 100 ms, applies a seek made while paused (see onMusicSeek) through MusicService,
        // then clears it.
        EventBus.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seekProgress != 0) {
                    ServiceManager.getService(MusicService.class).seek(seekProgress);
                    seekProgress = 0;
                    setPasueTracking(false);
                }
            }
        }, 100L);
    }

    /**
     * 将音乐文件通知给各播放器
     * @param music
     *   1.播放器空闲或暂停时,添加传入的music
     *   2.播放器正在播放时,按下载完成处理
     */
    public void onMusicInit(Music music) {
        // Nothing is sent to the listeners when the music or its path is missing.
        if (music == null || TextUtils.isEmpty(music.getPath())) {
            Logger.error(TAG, "onMusicInit error ,music null");
            return;
        }

        // Every registered listener must also be a BaseMvpView, or this cast throws. A listener is
        // only made visible when the file exists on disk.
        for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
            if (FileData.isFileExist(music.getPath())) {
                ((BaseMvpView) entry.getValue()).setVisibility(View.VISIBLE);
            }
        }

        //当前播放器为初始化的情况下
        if (isIDLE()) {
            // In the idle and paused states the song is added; while playing it is handed to
            // downloadMusic instead.
            for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
                entry.getValue().addMusic(music);
            }
        } else {
            //播放器不为初始化的情况
            if (isPlaying()) {
                for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
                    entry.getValue().downloadMusic(music);
                }
            } else {
                for (Map.Entry<String, MusicPlayerListener> entry: splayerHashMap.entrySet()) {
                    entry.getValue().addMusic(music);
                }
            }
        }


    }

    @Override
    public List<Music> getSongList() {
        // Returns the live list, so callers see later setSongList changes and can modify it.
        return songList;
    }

    @Override
    public void setSongList(List<Music> songs) {
        // Keeps the same list object and copies in only songs whose file exists; a null argument
        // throws after the list has already been cleared.
        songList.clear();
        for (Music m: songs) {
            if (FileData.isFileExist(m.getPath())) {
                songList.add(m);
            }
        }
    }

    public boolean isLoopback() {
        return mLoopback;
    }

    public void setLoopback(boolean loopback) {
        mLoopback = loopback;
    }


    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    @Override
    public boolean isIDLE() {
        return mIDLE;
    }

    @Override
    public void setIDLE(boolean IDLE) {
        mIDLE = IDLE;
    }

    public boolean isReplace() {
        return mReplace;
    }

    public void setReplace(boolean replace) {
        mReplace = replace;
    }

    public int getCycle() {
        return mCycle;
    }

    public void setCycle(int cycle) {
        mCycle = cycle;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * Stored as an int and widened to long on return.
     */
    public long getSeekProgress() {
        return seekProgress;
    }

    public void setSeekProgress(int seekProgress) {
        this.seekProgress = seekProgress;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    static class SingletonHolder {
        /**
         * Created on the first getInstance call, when the JVM initialises this holder class.
         */
        public static final MusicPlayerContext INSTANCE = new MusicPlayerContext();
    }
}
