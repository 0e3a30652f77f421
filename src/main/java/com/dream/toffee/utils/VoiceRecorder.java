/*
 * Records mono 44.1 kHz, 64 kbps audio into one fixed cache file that each new take overwrites.
 * startRecording and stopRecording share the recorder, start time and recording flag. getDuration
 * reports whole seconds: the live length while recording, otherwise the length measured at the
 * last stop.
 */
package com.dream.toffee.utils;

import android.media.MediaRecorder;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.file.FileManager;
import com.dalvenix.core.log.Logger;

public class VoiceRecorder {
    private String filePath = null;
    private MediaRecorder recorder = null;
    private long duration;
    private long startTime;
    private boolean recording;

    public VoiceRecorder() {
        filePath = FileManager.getInstance().getDirPath(FileManager.DirType.Cache) + "/tempAudio.aac";
    }

    public void startRecording() {
        Logger.info("VoiceRecorderUtil", "startRecording");
        if (filePath != null) {
            // A take still in progress is released before the new recorder is built, so only one
            // recorder is held.
            if (recording) {
                recorder.release();
                recorder = null;
            }

            recorder = new MediaRecorder();
            recorder.setAudioSource(1);
            recorder.setOutputFormat(6);
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(3);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setAudioChannels(1);
            startTime = System.currentTimeMillis();

            try {
                recorder.prepare();
                recorder.start();
                recording = true;
            } catch (Exception e) {
                EventBus.reportException(e, "startRecording fail");
                recorder.release();
                recorder = null;
            }

        }
    }

    public void stopRecording() {
        Logger.info("VoiceRecorderUtil", "stopRecording");
        if (filePath != null) {
            duration = System.currentTimeMillis() - startTime;

            try {
                // Takes of 1000 ms or less skip stop and are only released. For example, an 800 ms
                // take is discarded this way.
                if (duration > 1000L) {
                    recorder.stop();
                }
            } catch (Exception e) {
                EventBus.reportException(e, "release() failed");
            } finally {
                // Runs even when stop throws, so the recorder is always freed and the flag
                // cleared.
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }

                recording = false;
            }

        }
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        // Integer division truncates, so 2500 ms reports 2.
        return recording ? (System.currentTimeMillis() - startTime) / 1000L : duration / 1000L;
    }
}
