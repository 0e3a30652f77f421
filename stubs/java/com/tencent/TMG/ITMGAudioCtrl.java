// Stand-in for Tencent GME (com.tencent.TMG, shipped only as a downloaded jar): a silent local engine; rooms are entered and left, no audio flows.
package com.tencent.TMG;

public class ITMGAudioCtrl {
    public int EnableAudioSend(boolean enable) {
        return 0;
    }

    public int EnableAudioRecv(boolean enable) {
        return 0;
    }

    public int EnableAudioCaptureDevice(boolean enable) {
        return 0;
    }

    public int EnableAudioPlayDevice(boolean enable) {
        return 0;
    }

    public int EnableLoopBack(boolean enable) {
        return 0;
    }

    public int SetSpeakerVolume(int volume) {
        return 0;
    }

    public int AddAudioBlackList(String openId) {
        return 0;
    }

    public int RemoveAudioBlackList(String openId) {
        return 0;
    }

    public int TrackingVolume(float fTime) {
        return 0;
    }

    public int StopTrackingVolume() {
        return 0;
    }
}
