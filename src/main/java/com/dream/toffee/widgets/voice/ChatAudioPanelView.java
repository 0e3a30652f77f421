/*
 * Records a voice clip while showing an animated microphone panel, and reports the result to a
 * RecordListener as either a finished clip or a too-short one. startRecording starts the
 * VoiceRecorder, shows the panel, starts the drawable animation and arms a one-second tick on a
 * Handler. Each tick counts seconds and ends the recording once maxRecordTime is reached.
 * stopRecording and cancelRecording both stop the recorder, the animation and the tick and hide
 * the panel, but only stopRecording notifies the listener. The recording flag makes both of them
 * do nothing when no recording is in progress.
 */
package com.dream.toffee.widgets.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.R;
import com.dream.toffee.utils.VoiceRecorder;
import com.dalvenix.core.ui.ToastUtils;

import java.lang.ref.WeakReference;

public class ChatAudioPanelView extends LinearLayout {

    @BindView(R.id.microphone)
    ImageView microphone;

    private int minRecordTime = 3;  // 最短录音时间，单位秒
    /**
     * Defaults to 0, and with 0 the first tick, one second after start, already stops the
     * recording, so set it before startRecording.
     */
    private int maxRecordTime;

    private RecordListener listener;
    private VoiceRecorder recorder = new VoiceRecorder();
    private AnimationDrawable animation;

    /**
     * Only stopRecording and cancelRecording check this flag; startRecording sets it unchecked, so
     * a second call starts the recorder again and resets the tick count.
     */
    private boolean recording = false;

    private int elapsedSeconds;             // 已经录制多少秒
    private TimerHandler timerHandler;


    public ChatAudioPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }


    public ChatAudioPanelView(@NonNull Context context) {
        this(context, null);
    }


    public ChatAudioPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // The layout must be inflated into this view before binding, because ButterKnife.bind
        // looks up the microphone among these children.
        inflate(getContext(), R.layout.voice_sending, this);
        ButterKnife.bind(this);
        timerHandler = new TimerHandler(this);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecording() {
        recording = true;
        recorder.startRecording();
        startTimer();
        setVisibility(VISIBLE);
        startAnimation();
    }

    private void startAnimation() {
        // The microphone's drawable must be an AnimationDrawable; any other drawable makes this
        // cast throw ClassCastException.
        animation = (AnimationDrawable) microphone.getDrawable();
        animation.start();
    }

    // 结束录制并通知回调
    public void stopRecording() {
        if (!recording) {
            return;
        }

        stopAnimation();
        recorder.stopRecording();
        if (null != listener) {
            // The too-short toast and both callbacks only run when a listener is set, and the
            // recorder's duration is compared with minRecordTime as it is, with no unit
            // conversion.
            if (recorder.getDuration() < minRecordTime) {
                ToastUtils.show(getResources().getString(R.string.order_audio_too_short));
                listener.onTooShort();
            } else {
                listener.onFinish(recorder.getFilePath(), recorder.getDuration());
            }
        }

        // Removing the pending tick keeps onTimerTick from firing after the panel is hidden; when
        // stopRecording is reached from onTimerTick itself, no tick is queued.
        timerHandler.removeMessages(TimerHandler.MSG_AUDIO_TIME_CHANGE);
        setVisibility(View.GONE);
        recording = false;
    }

    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }

    // 取消录制
    public void cancelRecording() {
        // Same teardown as stopRecording, but without the length check or any listener call.
        if (recording) {
            recorder.stopRecording();
            stopAnimation();
            timerHandler.removeMessages(TimerHandler.MSG_AUDIO_TIME_CHANGE);
            setVisibility(View.GONE);
            recording = false;
        }
    }

    private void startTimer() {
        elapsedSeconds = 0;
        // Clearing first leaves at most one tick queued, so ticks cannot pile up across restarts.
        timerHandler.removeMessages(TimerHandler.MSG_AUDIO_TIME_CHANGE);
        timerHandler.sendEmptyMessageDelayed(TimerHandler.MSG_AUDIO_TIME_CHANGE, 1000);
    }

    private void onTimerTick() {
        elapsedSeconds++;
        // Example: with maxRecordTime 60, the 60th tick, about 60 s after start, calls
        // stopRecording, which reports the clip as usual.
        if (elapsedSeconds >= maxRecordTime) {
            stopRecording();
        } else {
            timerHandler.removeMessages(TimerHandler.MSG_AUDIO_TIME_CHANGE);
            timerHandler.sendEmptyMessageDelayed(TimerHandler.MSG_AUDIO_TIME_CHANGE, 1000);
        }
    }

    // 获取录音文件路径
    public String getFilePath() {
        return recorder.getFilePath();
    }


    public void setMinRecordTime(int minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    /**
     * get time interval
     * */
    public long getTimeInterval(){
        return recorder.getDuration();
    }

    public interface RecordListener {
        void onTooShort();

        void onFinish(String fileName, long duration);
    }


    /**
     * Holds the view weakly so a queued delayed message does not keep a detached panel alive; once
     * the reference is cleared, the message is dropped.
     */
    private static class TimerHandler extends Handler {

        static final int MSG_AUDIO_TIME_CHANGE = 1;

        private WeakReference<ChatAudioPanelView> viewRef;

        private TimerHandler(ChatAudioPanelView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatAudioPanelView view = viewRef.get();
            if (null == view) {
                return;
            }

            switch (msg.what) {
                case MSG_AUDIO_TIME_CHANGE:
                    view.onTimerTick();
                    break;
            }
        }
    }
}
