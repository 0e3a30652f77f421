/*
 * Bottom bar player built on AbstractMusicPlayer. Its play button toggles playback, its volume
 * button opens a VolumeDialog, and a report text opens ReportSongActivity for the last played
 * song. Among the listener callbacks, setSearchKeyword, setLoopMode, onStart and onStop change the
 * view. The seek bar callbacks forward to the music context and to seekTo.
 */
package com.dream.toffee.music.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dream.toffee.music.R;
import com.dream.toffee.music.dialog.VolumeDialog;
import com.dream.toffee.music.ui.report.ReportSongActivity;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.music.MusicService;

/**
 * 底部播放器
 */
public class MusicBottomPlayer extends AbstractMusicPlayer implements SeekBar.OnSeekBarChangeListener {
    /**
     * 播放按钮
     */
    ImageView playButton;
    /**
     * 当前播放音乐名
     */
    TextView songNameView;
    /**
     * 音量按钮
     */
    ImageView volumeButton;
    /**
     * Holds the value setLoopMode receives, which the base playMusic fills with the song id. As an
     * int field it stays 0 until a song has been played.
     */
    int songId;

    public MusicBottomPlayer(@NonNull Context context) {
        super(context);
    }

    public MusicBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        playButton = findViewById(R.id.palyer_option_play);
        songNameView = findViewById(R.id.player_song_name_tv);
        volumeButton = findViewById(R.id.player_volume_iv);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindListeners() {

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });

        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContext() is cast to Activity, so this view must sit inside an Activity or
                // the cast throws. The dialog gets this player as its target.
                new VolumeDialog((Activity) getContext()).toggle(MusicBottomPlayer.this);
            }
        });
        // the song last played is the one reported
        findViewById(R.id.player_report_tv).setOnClickListener(view -> getContext().startActivity(
                new Intent(getContext(), ReportSongActivity.class).putExtra("musisc_player_song_id", songId)));
    }

    @Override
    public int getContentViewId() {
        return R.layout.music_option_contoller;
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void setSearchKeyword(String keyword) {
        // The base playMusic passes the album here, and it is shown as the song name.
        songNameView.setText(keyword);
    }


    @Override
    public void setLoopMode(int mode) {
        // The base playMusic passes music.getSongId() here, and the report button sends it as an
        // extra.
        this.songId = mode;
    }

    @Override
    public void removeSong(int songId) {

    }

    @Override
    public void setAudioUrl(String musicUrl) {

    }

    @Override
    public void onError(int errorId) {

    }

    @Override
    public void onStart() {
        // While playing, the button shows the pause icon and word. onStop swaps them back.
        playButton.setImageResource(R.drawable.icon_bottom_music_pause);
        ((TextView) findViewById(R.id.player_play_word)).setText(R.string.word_pause);
    }

    @Override
    public void setTracking(boolean tracking) {
    }

    @Override
    public void onComplete(int actionId) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void setCurrentPosition(long currentPosition) {

    }

    @Override
    public void onStop() {
        // The base addMusic calls this right after playMusic's onStart, so adding a song leaves
        // the play icon and word showing.
        playButton.setImageResource(R.drawable.icon_bottom_music_play);
        ((TextView) findViewById(R.id.player_play_word)).setText(R.string.word_play);
    }

    @Override
    public void updateProgress(long duration) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pause tracking is set only when the context is not playing. While playing, the flag is
        // left as it was.
        if (!ServiceManager.getService(MusicService.class).getMusicContext().isPlaying()) {
            ServiceManager.getService(MusicService.class).getMusicContext().setPasueTracking(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar's progress is used as the position to seek to, and seekTo's return value is
        // ignored.
        seekTo(seekBar.getProgress());
    }
}
