// Stand-in for the Sina Weibo SDK 4.x API (com.sina.weibo.sdk:core, not on Maven Central): answers as a device without Weibo; sign-in fails, shares are not sent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Without Weibo on the device nothing is sent: the answer the SDK hands back in the sharing activity's intent is a failure,
 * which doResultIntent reads out to the callback.
 */
public class WbShareHandler {
    /** The answer's code in the intent: 0 sent, 1 cancelled, 2 failed. */
    private static final String ERRCODE = "_weibo_resp_errcode";
    private static final int ERR_OK = 0, ERR_CANCEL = 1, ERR_FAIL = 2;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return false;
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity != null && activity.getIntent() != null) {
            activity.getIntent().putExtra(ERRCODE, ERR_FAIL);
        }
    }

    /** Reads the answer from the intent and hands it to the callback once; an intent without one answers nothing. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || !data.hasExtra(ERRCODE)) {
            return;
        }
        int code = data.getIntExtra(ERRCODE, ERR_FAIL);
        data.removeExtra(ERRCODE);
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
