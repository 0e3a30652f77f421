// Stand-in for the IM SDK's sound element, whose URL comes from the SDK's native library: it keeps the sound's path and
// duration and gives the path as the sound's URL.
package com.tencent.imsdk;

public class KeptSoundElem extends TIMSoundElem {

    public KeptSoundElem(String path, long duration) {
        setPath(path);
        setDuration(duration);
    }

    @Override
    public void getUrl(TIMValueCallBack<String> callback) {
        callback.onSuccess(getPath());
    }
}
