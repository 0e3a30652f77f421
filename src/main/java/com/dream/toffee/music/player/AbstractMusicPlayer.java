/*
 * Abstract player view that connects a MusicPlayerListener view to the shared MusicService and its
 * music context. On resume it registers itself under its simple class name and reloads the saved
 * song, volume and mode. On onStop2 it unregisters under the same name and cancels its timer.
 * playMusic records the song as current, pushes its fields through the listener callbacks that
 * subclasses implement, then starts a repeating timer that reports the played time through
 * onComplete. The play, pause, resume, seek and mode methods all forward to MusicService.
 */
package com.dream.toffee.music.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dream.toffee.music.db.MusicDbService;
import com.dalsarel.util.IntervalCountdown;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.BaseMvpView;
import com.galdador.xhx.serviceapi.music.Music;
import com.galdador.xhx.serviceapi.music.MusicConfig;
import com.galdador.xhx.serviceapi.music.MusicPlayerListener;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.music.PlayerEvent;

/**
 * 播放图校总父类
 */
public abstract class AbstractMusicPlayer extends BaseMvpView implements MusicPlayerListener {

    protected IntervalCountdown progressTimer;
    public static boolean isActive = false;

    public AbstractMusicPlayer(@NonNull Context context) {
        super(context);
    }

    public AbstractMusicPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMusicPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before restorePlayerState, so this view is already registered with
        // the music context when initPlayer is called for the saved song.
        registerPlayer2();
        restorePlayerState();
    }

    /**
     * 注册每个回调处理
     */
    private void registerPlayer2() {
        // The key is getSimpleName(), and releasePlayer passes the same key to relasePlayer, so
        // the two must stay in step.
        ServiceManager.getService(MusicService.class).getMusicContext().registerPlayer(this.getClass().getSimpleName(), this);
    }


    /**
     * 重新读取缓存，恢复按钮状态
     */
    public void restorePlayerState() {
        // initPlayerConfig runs before MusicConfig is read. A saved song id of -1 skips everything
        // after it. If the id has no row in MusicDbService, volume and mode are still applied but
        // initPlayer is not called.
        ServiceManager.getService(MusicService.class).getMusicContext().initPlayerConfig();
        if (MusicConfig.getInstance().getSongId() != -1) {
            ServiceManager.getService(MusicService.class).getMusicContext().setVolume(MusicConfig.getInstance().getVolume());
            ServiceManager.getService(MusicService.class).getMusicContext().setMode(MusicConfig.getInstance().getMode());
            Music music = MusicDbService.getInstance().findBySongId(MusicConfig.getInstance().getSongId());
            if (music != null) {
                ServiceManager.getService(MusicService.class).initPlayer(music);
            }
        }
    }

    /**
     * 播放音乐
     *
     * @param music 当前音乐实体类
     */
    @Override
    public void playMusic(Music music) {
        // The song becomes the context's current music first, which is what togglePlay plays when
        // the context is idle.
        ServiceManager.getService(MusicService.class).getMusicContext().setCurrentMusic(music);
        setCurrentPosition(0L);//播放新的歌曲时，默认是从第0秒开始播放
        // The song's fields reach the callbacks as written: duration to updateProgress and
        // onProgress, album to setSearchKeyword, song id to setLoopMode, artist to setAudioUrl,
        // the context mode to removeSong, the context volume to onError, and whether an uploader
        // is set to setTracking.
        updateProgress(music.getDuration());
        setSearchKeyword(music.getAlbum());
        setLoopMode(music.getSongId());
        setAudioUrl(music.getArtist());
        removeSong(ServiceManager.getService(MusicService.class).getMusicContext().getMode());
        onError(ServiceManager.getService(MusicService.class).getMusicContext().getVolume());
        onProgress(music.getDuration());
        setTracking(music.getUploader() != null);
        onComplete(0);
        onStart();

        startProgressTimer();
    }

    @Override
    public void downloadMusic(Music music) {
        playMusic(music);

        // playMusic has just reported 0 through onComplete, and this replaces it with the
        // service's current played time.
        onComplete((int) getSongCurrentPlayedTimeByMs());
    }

    @Override
    public void addMusic(Music music) {
        this.playMusic(music);
        // onStop follows the onStart that playMusic called, so the view ends up showing its
        // stopped state even though the song is now current.
        onStop();
    }

    /**
     * 开始计算播放时间
     */
    private void startProgressTimer() {

        // 如果未cancel，则要取消，创建新的
        if (progressTimer != null) {
            // Cancelling the old timer first keeps one timer per view. Without it, each playMusic
            // call would add another timer feeding onComplete.
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new IntervalCountdown(Integer.MAX_VALUE, 500) {

            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks are dropped while the context is idle or tracking, so the reported time is
                // frozen then.
                if (ServiceManager.getService(MusicService.class).getMusicContext().isIDLE() || ServiceManager.getService(MusicService.class).getMusicContext().getTracking()) {
                    return;
                }
                //返回当前歌曲的播放时间Ms

                long currentMs = getSongCurrentPlayedTimeByMs();

                // The long milliseconds are narrowed to int, so a value above Integer.MAX_VALUE
                // would wrap negative.
                onComplete((int) currentMs);
            }
        };
        progressTimer.start();
    }


    /**
     * 切换播放暂停
     */
    public void togglePlay() {
        // When idle, the current music is started through play and no PlayerSeekEvent is posted.
        // Otherwise isPlaying picks pause or resume, and the event is posted.
        if (ServiceManager.getService(MusicService.class).getMusicContext().isIDLE()) {
            playMusic2(ServiceManager.getService(MusicService.class).getMusicContext().getCurrentMusic());
        } else {
            if (ServiceManager.getService(MusicService.class).getMusicContext().isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
            EventBus.post(new PlayerEvent.PlayerSeekEvent());
        }
    }

    /**
     * 获取music的播放时间
     *
     * @return 当前的播放时间
     */
    public long getSongCurrentPlayedTimeByMs() {
        return ServiceManager.getService(MusicService.class).getSongCurrentPlayedTimeByMs();
    }

    /**
     * 调整音量
     */
    @Override
    public int adjustVolume(int v) {
        onError(v);
        return 0;
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        ServiceManager.getService(MusicService.class).pause();
    }

    /**
     * 播放音频
     */
    public void playMusic2(Music music) {
        ServiceManager.getService(MusicService.class).play(music);

    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {
        ServiceManager.getService(MusicService.class).resume();
    }

    /**
     * 定位到指定位置
     */
    public int seekTo(int position) {
        ServiceManager.getService(MusicService.class).seek(position);

        return 0;
    }

    /**
     * 切换播放模式
     */
    public void setMode(int mode) {
        ServiceManager.getService(MusicService.class).setMode(mode);
    }

    @Override
    public void onStop2() {
        super.onStop2();
        releasePlayer();
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        Logger.log("MusicAbstractPlayer", "relase palyer view:" + this.getClass().getSimpleName());
        ServiceManager.getService(MusicService.class).getMusicContext().relasePlayer(this.getClass().getSimpleName());
        //释放进度时间
        if (progressTimer != null) {
            // The timer is cancelled but the field keeps it. startProgressTimer cancels it again
            // before replacing it.
            progressTimer.cancel();
        }
    }


}
