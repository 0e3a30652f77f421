// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): answers as a device whose carrier serves one-tap login for its SIM's number (the phone's line 1 number): the prefetch gives the number masked, the one-tap opens the login page showing it, whose button gives the token; a device without a SIM number is refused.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.QuickLoginActivity;

public class QuickLogin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The look of the login page and the one-tap waiting for its button; the page reads them. */
    public static UnifyUiConfig uiConfig = new UnifyUiConfig();
    public static QuickLoginTokenListener waiting;

    private final Context context;

    private QuickLogin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return new QuickLogin(context);
    }

    public void setDebugMode(boolean debug) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    /** The SIM's number, or null where the device has none it may read. */
    private String simNumber() {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** 13812345678 shows as 138****5678. */
    public static String mask(String number) {
        return number.length() < 8 ? number : number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /** The carrier's token names the number (the server logs in the account of that number); the access code is new each time. */
    public static String token(String number) {
        return "carrier:" + number;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String number = simNumber();
                if (number == null) {
                    listener.onGetMobileNumberError("", "no number from the carrier");
                } else {
                    listener.onGetMobileNumberSuccess(token(number), mask(number));
                }
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String number = simNumber();
                if (number == null) {
                    listener.onGetTokenError("", "no number from the carrier");
                    return;
                }
                waiting = listener;
                context.startActivity(new Intent(context, QuickLoginActivity.class)
                        .putExtra(QuickLoginActivity.NUMBER, number).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
