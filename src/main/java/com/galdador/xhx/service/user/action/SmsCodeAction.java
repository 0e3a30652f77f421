/*
 * Handles phone verification. requestSmsCode asks for a code with Cmd20006, verifySmsCode checks
 * it with Cmd20007, and sendSmsCode sends an operation-specific code with Cmd30040. The
 * isRequesting flag and a single 60-second CountDownTimer throttle code requests: while the flag
 * is set, requestSmsCode refuses, and every second the timer posts the remaining seconds.
 * requestSmsCode and verifySmsCode report through EventBus as a status result plus a user-facing
 * PasswordInfo text, while sendSmsCode reports through logError. requestSmsCode and sendSmsCode
 * also report to analytics under login0100, with k2 of 2 and 1 respectively.
 */
package com.galdador.xhx.service.user.action;

import android.os.CountDownTimer;

import com.dalsarel.data.SharedData;
import com.cyvovel.wolf.service.protocol.ProtocolRequest;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.service.impl.R;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.UserConstants;
import com.galdador.xhx.serviceapi.user.avatar.SmsApi;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import app.protocol.ProtocolMessages;
import app.proto2.ProtoMessages5;

import java.util.Map;

public class SmsCodeAction extends SessionBoundModule implements SmsApi {

    /**
     * Set by startCountdown and cleared by either requestSmsCode callback or by the timer's
     * onFinish; only requestSmsCode checks it.
     */
    private boolean isRequesting;
    /**
     * Created lazily on the first start and reused by every later start.
     */
    private CountDownTimer countDownTimer;


    @Override
    public void requestSmsCode(Map<String, String> paramsMap) {
        // A refused call posts only the text message; it posts no status result and leaves the
        // timer as it is.
        if (isRequesting){
            EventBus.post(new LoginModels.PasswordInfo("请求验证码频繁"));
            return;
        }
        final int country;
        final String phoneNo;

        Logger.info(UserConstants.TAG_USER, "request sms Code ");
        try {
            // The "+" is stripped, so "+44" becomes 44. A missing key throws NullPointerException
            // and non-digits throw NumberFormatException, and both are caught below.
            country = Integer.parseInt(paramsMap.get("country").replace("+", ""));
        } catch (Exception e) {
            Logger.debug(this, " requestSmsCode() exception = %s .", e.toString());
            e.printStackTrace();
            EventBus.post(new ResponseModels.CodeStatusResult(-1, "请求验证码失败"));
            EventBus.post(new LoginModels.PasswordInfo("请求验证码失败"));
            return;
        }
        // The countdown starts only once the country is parsed.
        startCountdown();
        phoneNo = paramsMap.get("phoneNo");
        ProtocolMessages.PhoneNumber phone = new ProtocolMessages.PhoneNumber();
        phone.country = country;
        phone.phoneNo = phoneNo;
        new ProtocolRequest.Cmd20006Request(phone) {
            @Override
            public void onResponse(ProtocolMessages.EmptyAck ack, boolean fromCache) {
                super.onResponse(ack, fromCache);
                // Stored as country#phone, so country 44 and phone 12345 are saved as 44#12345.
                SharedData.getInstance().putString("registerPhone", country + "#" + phoneNo);
                Logger.info(UserConstants.TAG_USER, getInterfaceName() + " requestSmsCode success ");
                EventBus.post(new ResponseModels.CodeStatusResult(0, "短信发送成功", country, phoneNo));
                EventBus.post(new LoginModels.PasswordInfo("短信发送成功"));
                // On success the flag is cleared while the timer keeps ticking, so another
                // request (another number, a second log-in) is allowed during the countdown.
                SmsCodeAction.this.isRequesting = false;
                // k1 is 0 on success; on error it carries the error code.
                ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0100").addIntParam("k1", 0).addIntParam("k2", 2));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // The -1 code and the generic text are used only when error is null.
                int errCode = -1;
                String errMsg = "请求验证码失败";
                if (error != null) {
                    errCode = error.getErrorCode();
                    errMsg = error.getMessage();
                }
                Logger.debug(UserConstants.TAG_USER, getInterfaceName() + " errCode = %d ,errMsg = %s ", Integer.valueOf(errCode), errMsg);
                EventBus.post(new ResponseModels.CodeStatusResult(errCode, errMsg));
                EventBus.post(new LoginModels.PasswordInfo(errMsg));
                SmsCodeAction.this.isRequesting = false;
                // cancel stops the ticks without calling onFinish, so SmsCountDownFinishEvent is not
                // posted after an error.
                if (SmsCodeAction.this.countDownTimer != null) {
                    SmsCodeAction.this.countDownTimer.cancel();
                }
                ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0100").addIntParam("k1", errCode).addIntParam("k2", 2));
            }
        }.execute();
    }

    private void startCountdown() {
        isRequesting = true;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 42,700 ms left is posted as 42.
                    long second = millisUntilFinished / 1000;
                    EventBus.post(new AccountResults.TimestampResult(second));
                }

                @Override
                public void onFinish() {
                    // If neither request callback cleared the guard, it is released here after the
                    // full 60 seconds.
                    SmsCodeAction.this.isRequesting = false;
                    EventBus.post(new AccountResults.SmsCountDownFinishEvent());
                }
            };
        }
        // A running countdown is stopped first, so a restart does not add a second run of ticks.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void verifySmsCode(Map<String, String> paramsMap) {
        // The offline check runs before any parsing and posts only the network tip.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            EventBus.post(new LoginModels.PasswordInfo(BaseApp.getContext().getString(R.string.network_tips)));
            return;
        }
        ProtocolMessages.SmsVerifyRequest smsRequest = new ProtocolMessages.SmsVerifyRequest();
        try {
            // Here the "+" is not stripped, so "+44" fails to parse and the method returns without
            // posting any event.
            smsRequest.country = Integer.parseInt(paramsMap.get("country"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        smsRequest.phoneNo = paramsMap.get("phoneNo");
        smsRequest.smsCode = paramsMap.get("smsCode");
        new ProtocolRequest.Cmd20007Request(smsRequest) {
            @Override
            public void onResponse(ProtocolMessages.SmsCodeResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // the token itself is a credential and is kept out of the log
                Logger.debug(this, getInterfaceName() + "  response.smsToken = %s ", response.smsToken == null ? "null" : "***");
                // On success the status result carries the token and the count from the response.
                EventBus.post(new ResponseModels.StatusResult(0, response.smsToken, response.count, "验证成功"));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                int errCode = -1;
                String errMsg = "验证失败";
                if (error != null) {
                    errCode = error.getErrorCode();
                    errMsg = error.getMessage();
                }
                Logger.debug(this, getInterfaceName() + " errCode = %d ,errMsg = %s ", Integer.valueOf(errCode), errMsg);
                // On failure the token is empty and the count is 0.
                EventBus.post(new ResponseModels.StatusResult(errCode, "", 0, errMsg));
                EventBus.post(new LoginModels.PasswordInfo(errMsg));
            }
        }.execute();
    }


    @Override
    public void sendSmsCode(String areaCode, String phone, int op) {
        // The countdown starts without checking isRequesting and keeps running after an error on
        // this path.
        startCountdown();
        ProtoMessages5.PhoneCodeRequest request = new ProtoMessages5.PhoneCodeRequest();
        request.phoneAreaCode = areaCode;
        request.phone = phone;
        request.opType = op;

        new WolfRequest.Cmd30040Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.PhoneCheckResult response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // The result carries the response's isSucc flag with an empty message.
                SmsCodeAction.this.logError(new AccountResults.PairResult(response.isSucc, ""));
                ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0100").addIntParam("k1", 0).addIntParam("k2", 1));

            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
                super.onError(error, handler);
                SmsCodeAction.this.logError(new AccountResults.PairResult(false, error.getMessage()));
                ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("login0100").addIntParam("k1", error.getErrorCode()).addIntParam("k2", 1));
            }
        }.execute();
    }
}
