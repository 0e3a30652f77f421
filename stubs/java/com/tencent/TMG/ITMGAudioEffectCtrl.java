// Stand-in for Tencent GME (com.tencent.TMG, shipped only as a downloaded jar): a silent local engine; rooms are entered and left, no audio flows.
package com.tencent.TMG;

/** Accompaniment files are not played; one that is started counts as played to its end. */
public class ITMGAudioEffectCtrl {
    public int StartAccompany(String filePath, boolean loopBack, int loopCount) {
        return 0;
    }

    public int StopAccompany(int duckerTime) {
        return 0;
    }

    public int PauseAccompany() {
        return 0;
    }

    public int ResumeAccompany() {
        return 0;
    }

    public int SetAccompanyVolume(int vol) {
        return 0;
    }

    public int SetVoiceType(int type) {
        return 0;
    }

    public boolean IsAccompanyPlayEnd() {
        return true;
    }

    public long GetAccompanyFileTotalTimeByMs() {
        return 0;
    }

    public long GetAccompanyFileCurrentPlayedTimeByMs() {
        return 0;
    }

    public int SetAccompanyFileCurrentPlayedTimeByMs(long time) {
        return 0;
    }
}
