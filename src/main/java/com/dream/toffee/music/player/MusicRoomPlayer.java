/*
 * Room player view with two states, a full control layout and a small entry, switched by 200 ms
 * slide animations. Collapsing slides the full layout out, hides it, then slides the small entry
 * in. Tapping the small entry shows the full layout and slides it back. onStart spins the music
 * icon and onStop clears it. The close button pauses, releases the music context and hides the
 * whole view, and the next button picks the following song by the context's mode.
 */
package com.dream.toffee.music.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.music.R;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.DensityUtil;
import com.galdador.xhx.serviceapi.music.MusicService;

/**
 * 播放器
 */
public class MusicRoomPlayer extends AbstractMusicPlayer implements SeekBar.OnSeekBarChangeListener {
    /**
     * 关闭按钮
     */
    ImageView closeButton;
    /**
     * 缩小按钮
     */
    ImageView scaleButton;
    /**
     * 播放按钮
     */
    ImageView playButton;
    /**
     * 下一曲
     */
    ImageView nextButton;
    /**
     * 查看列表按钮
     */
    ImageView playlistButton;
    /**
     * 播放器
     */
    LinearLayout playerLayout;
    /**
     * 播放提示
     */
    RelativeLayout smallPlayerLayout;
    /**
     * 音乐图标
     */
    ImageView musicIcon;
    /**
     * 歌曲名
     */
    TextView songNameView;

    public MusicRoomPlayer(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        songNameView = findViewById(R.id.player_song_name_tv);
        closeButton = findViewById(R.id.player_close_iv);
        scaleButton = findViewById(R.id.player_scale_iv);
        playButton = findViewById(R.id.player_iv);
        playlistButton = findViewById(R.id.player_list);
        nextButton = findViewById(R.id.player_next_iv);
        smallPlayerLayout = findViewById(R.id.room_small_player_rl);
        musicIcon = findViewById(R.id.room_music_icon);
        playerLayout = findViewById(R.id.room_player_ll);
        // A TextView must be selected for marquee ellipsizing to scroll, if the layout sets that
        // mode.
        songNameView.setSelected(true);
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
        //列表按钮
        playlistButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is this class's private collapse animation, not the base class's private
                // timer method of the same name; base playMusic still starts its own timer.
                // Navigation to /music/song begins while the collapse runs.
                startProgressTimer();
                ARouter.getInstance().build("/music/song").navigation();
            }
        });
        //缩小按钮
        scaleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses to the small entry without touching playback.
                startProgressTimer();
            }
        });
        //关闭按钮
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback is paused before realseAll. The small entry is made visible, but the
                // whole view then goes GONE, so nothing shows until the view itself is made
                // visible again.
                pausePlayback();
                ServiceManager.getService(MusicService.class).getMusicContext().realseAll();
                playerLayout.setVisibility(View.GONE);
                smallPlayerLayout.setVisibility(View.VISIBLE);
                MusicRoomPlayer.this.setVisibility(View.GONE);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 3 takes getLoopNextMusic and any other mode takes getNextMusic. Either
                // result is handed to play through playMusic2.
                if (ServiceManager.getService(MusicService.class).getMusicContext().getMode() == 3) {
                    playMusic2(ServiceManager.getService(MusicService.class).getMusicContext().getLoopNextMusic());
                } else {
                    playMusic2(ServiceManager.getService(MusicService.class).getMusicContext().getNextMusic());
                }

            }
        });
        smallPlayerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the collapse: the full layout becomes visible and the small entry is
                // hidden before the slide-in.
                playerLayout.setVisibility(View.VISIBLE);
                smallPlayerLayout.setVisibility(View.GONE);
                showFullPlayer();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.music_room_player;
    }

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void setSearchKeyword(String keyword) {
        songNameView.setText(keyword);
    }

    @Override
    public void setAudioUrl(String musicUrl) {

    }

    @Override
    public void onError(int errorId) {

    }

    @Override
    public void onStart() {
        playButton.setImageResource(R.drawable.room_pause_icon);
        ((TextView) findViewById(R.id.player_play_word)).setText(R.string.word_pause);
        //音乐图标旋转动画
        startIconRotation();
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
        // clearAnimation stops the endless rotation that startIconRotation put on the icon.
        playButton.setImageResource(R.drawable.room_play_icon);
        ((TextView) findViewById(R.id.player_play_word)).setText(R.string.word_play);
        //清除动画
        musicIcon.clearAnimation();
    }

    @Override
    public void updateProgress(long duration) {
    }

    @Override
    public void setLoopMode(int mode) {

    }

    @Override
    public void removeSong(int songId) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Here the seek bar's progress sets the song volume, whereas the bottom player seeks with
        // it.
        ServiceManager.getService(MusicService.class).setSongVolume(seekBar.getProgress());
    }

    /**
     * 显示小播放器入口
     */
    private void registerPlayer2() {
        // Private and unrelated to the base class's registration method of the same name. It is
        // only called when the collapse animation ends. The entry slides from 72 dp to the right
        // back to 0 over 200 ms.
        smallPlayerLayout.setVisibility(View.VISIBLE);
        ObjectAnimator oa = ObjectAnimator.ofFloat(smallPlayerLayout, "translationX", new float[]{DensityUtil.dipToPx(BaseApp.gContext, 72.0F), 0.0F});
        oa.setDuration(200);
        oa.start();
        oa.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                smallPlayerLayout.setVisibility(View.VISIBLE);
                // The icon spins only if the context reports playing, so a paused song keeps a
                // still icon.
                if (ServiceManager.getService(MusicService.class).getMusicContext().isPlaying()) {
                    //音乐图标旋转动画
                    startIconRotation();
                }
            }

            public void onAnimationEnd(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void startProgressTimer() {
        // Slides the full layout from 0 to 200 dp right over 200 ms. The layout is hidden and the
        // small entry brought in only once this ends.
        ObjectAnimator oa = ObjectAnimator.ofFloat(playerLayout, "translationX", new float[]{0.0F, DensityUtil.dipToPx(BaseApp.gContext, 200.0F)});
        oa.setDuration(200L);
        oa.start();
        oa.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The full layout is hidden first, then registerPlayer2 slides the small entry in.
                playerLayout.setVisibility(View.GONE);
                registerPlayer2();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void showFullPlayer() {
        // Starts 136 dp right, not the 200 dp where the collapse left it, and returns to 0 over
        // 200 ms. Every listener method here is empty.
        ObjectAnimator oa = ObjectAnimator.ofFloat(playerLayout, "translationX", new float[]{DensityUtil.dipToPx(BaseApp.gContext, 136.0F), 0.0F});
        oa.setDuration(200L);
        oa.start();
        oa.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 播放动画，每2秒旋转一圈
     */
    private void startIconRotation() {
        Logger.log("MusicAbstractPlayer", "brand=" + Build.BRAND + ",device=" + Build.DEVICE
                + ",model=" + Build.MODEL);
        // Both pivots are at half the icon's width and height, so it turns from 0 to 360 degrees
        // around its centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A linear interpolator keeps the speed even, so repeats join without easing at each turn.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(2000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);//执行前的延迟
        // startAnimation replaces any animation already on musicIcon, so repeated onStart calls do
        // not stack rotations.
        musicIcon.startAnimation(animation);
    }
}
