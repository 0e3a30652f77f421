/*
 * Handles user login, re-authentication and logout for the app session, and reacts to user events
 * through UserEventListener. A login call first tears down any previous session and sends one
 * short-link login request, chosen by type. On success, handleLoginResult writes the returned
 * token, user id and type into the shared UserSession. navigateToHome then restarts the socket and
 * opens the next screen. Once the long link is up, doLongLinkLogin authenticates with the
 * session's account key and loads profile and money, and ConnectStateSubscriber repeats that step
 * on every successful connect. Logout clears the session, sends a cancellable logout request and
 * returns to a login screen picked from the saved pre_login_type.
 */
package com.galdador.xhx.service.user.login;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualara.lib.liveapi.LiveApi;
import com.qualara.lib.push.PushManager;
import com.dalsarel.data.SharedData;
import com.cyvovel.wolf.service.protocol.MoneyRequests;
import com.cyvovel.wolf.service.protocol.ProtocolRequest;
import com.cyvovel.wolf.service.protocol.WolfFlaggedRequest;
import com.cyvovel.wolf.service.protocol.WolfNullableRequest;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.service.ConnectControl;
import com.dalvenix.core.connect.service.ConnectEvents;
import com.dalvenix.core.crash.CrashProxy;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.dalvenix.core.util.NetworkUtil;
import com.galdador.xhx.service.impl.R;
import com.galdador.xhx.service.user.session.UserSession;
import com.galdador.xhx.serviceapi.app.ServerConfig;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.UserEventListener;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.MessageEvents;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import app.protocol.ProtocolMessages;
import app.proto2.GameMessages;
import app.proto2.ProtoMessages5;
import app.proto2.UserPushMessages;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginServiceImpl implements UserEventListener {
    /**
     * The one session this service reads and writes: login responses fill it, clearUserSession
     * empties it, and startSocket and ConnectStateSubscriber read its account key.
     */
    private UserSession session;
    /**
     * Pending logout request, kept so resetBeforeLogin can cancel it; it stays null until the
     * first logout and is set back to null only by resetBeforeLogin.
     */
    private WolfNullableRequest.Cmd10002Handler logoutCall;

    /**
     * Registers the connect-state subscriber before startSocket, so a connection that succeeds as
     * a result of this call still triggers the long-link login; startSocket does nothing when the
     * session has no account key.
     */
    public LoginServiceImpl(UserSession session) {
        this.session = session;
        EventBus.register(new ConnectStateSubscriber());
        this.startSocket(true);
    }

    /**
     * Sends the phone number and country code to the server. Success posts a ToggleResult carrying
     * response.isUsed; failure posts the error message as PasswordInfo.
     */
    @Override
    public void onPasswordChanged(final String countryCode, final String phoneNo) {
        ProtoMessages5.PhoneNumber request = new ProtoMessages5.PhoneNumber();
        request.countryCode = countryCode;
        request.phoneNo = phoneNo;
        (new WolfFlaggedRequest.Cmd30001Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.UsageStatus response, boolean cached) {
                super.onResponse(response, cached);
                Logger.i(LoginModels.TAG, "success ,phone is used %b .", Boolean.valueOf(response.isUsed));
                LoginServiceImpl.this.postEvent(new AccountResults.ToggleResult(response.isUsed));
            }

            @Override
            public void onError(RequestError errorInfo, PrioritizedHandler<?, ?> handler) {
                super.onError(errorInfo, handler);
                Logger.i(LoginModels.TAG, "error ,phone is used %s .", errorInfo.toString());
                LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(errorInfo.getMessage()));
            }
        }).execute();
    }

    /**
     * Picks the screen after the bind-phone check. A bound phone goes to the platform-account
     * check, an unbound one with isOpen set goes through routeAfterBindCheck, and anything else
     * goes straight home. isBindPhone is tested first, so isOpen is ignored once a phone is bound.
     */
    private void dispatchBindPhoneState(ProtoMessages5.SwitchState state) {
        if (state.isBindPhone) {
            routeByPlatformAccounts(state);
        } else if (state.isOpen) {
            this.routeAfterBindCheck(state);
        } else {
            this.navigateToHome();
        }

    }

    /**
     * Routes an unbound user by the session's login type. Type 4 gets the platform-account check.
     * Types 1, 2 and 3 go to the phone register screen with enter_type 3, and a DetailResult
     * failure is posted. Any other type goes home. For example, a type 2 login with isOpen set
     * lands on the register screen and never reaches navigateToHome.
     */
    private void routeAfterBindCheck(ProtoMessages5.SwitchState state) {
        int loginType = session.getLoginType();
        if (loginType == 4) {
            routeByPlatformAccounts(state);
        } else if (isPhoneLoginType(loginType)) {
            ARouter.getInstance().build("/login/phone/PhoneRegisterActivity").withInt("enter_type", 3).greenChannel().navigation();
            EventBus.post(new AccountResults.DetailResult(-1, "Login failed without bind phone", 1));
        } else {
            navigateToHome();
        }

    }

    /**
     * First logins go home. Otherwise, more than one entry in state.list opens the
     * platform-account picker. With two entries and a returning user the picker opens, and because
     * navigateToHome is skipped, no ActionResult is posted on this path.
     */
    private void routeByPlatformAccounts(ProtoMessages5.SwitchState state) {
        if (session.isFirstLogin()) {
            navigateToHome();
        } else if (state.list.length > 1) {
            ARouter.getInstance().build("/login/PlatformAccountActivity").navigation();
        } else {
            navigateToHome();
        }

    }

    /**
     * Restarts the socket before navigating, so the long link reconnects with the session's
     * account key while the next screen opens. First-login users get the info-complete screen with
     * their login type; others get the hall. The success ActionResult is posted only when
     * navigation from the top activity arrives.
     */
    private void navigateToHome() {
        Logger.i(this, "handleBindPhoneCompleted: needCompleteUserInfo = %b", this.needCompleteInfo());
        this.restartSocket();
        (needCompleteInfo() ? ARouter.getInstance().build("/login/InfoCompleteActivity").withInt("loginFrom", session.getLoginType()).greenChannel() : ARouter.getInstance().build("/hall/HallActivity")).navigation(BaseApp.gStack.getTopActivity(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                LoginServiceImpl.this.postEvent(new AccountResults.ActionResult(true, ""));
            }
        });
    }


    /** A fresh account (the login answer's isNew) completes its profile before the hall. */
    private boolean needCompleteInfo() {
        return session.isFirstLogin();
    }

    /**
     * True for types 1, 2 and 3; type 4 is handled on its own by routeAfterBindCheck.
     */
    private boolean isPhoneLoginType(int type) {
        return type == 3 || type == 2 || type == 1;
    }

    /**
     * With no network, posts a tips message and a failed ActionResult and leaves the session
     * untouched. Otherwise the old session is torn down first, then the type picks the request: 0
     * loginWithGuest, 1 and 7 loginWithAccount, 2 and 3 loginWithThirdParty, 4 loginWithSms. Any
     * other type, 8 included, still clears the session but sends nothing and posts no result.
     */
    @Override
    public void login(int type, Map<String, String> params) {
        if (!NetworkUtil.isNetworkAvailable(BaseApp.gContext)) {
            EventBus.post(new MessageEvents.PasswordInfo(BaseApp.getContext().getString(R.string.network_tips)));
            EventBus.post(new AccountResults.ActionResult(false, ""));
        } else {
            this.resetBeforeLogin();
            switch (type) {
                case 0:
                    this.loginWithGuest(params);
                    break;
                case 1:
                case 7:
                    this.loginWithAccount(type, params);
                    break;
                case 2:
                case 3:
                    this.loginWithThirdParty(type, params);
                    break;
                case 4:
                    this.loginWithSms(params);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both types read params "accessToken", but type 2 sends it as accessToken and type 3 sends it
     * as code; loginFrom stays -1 for any other type. pre_login_type is saved before the request
     * is sent, so even a failed attempt changes which login screen onLogout opens later.
     */
    private void loginWithThirdParty(final int loginType, Map<String, String> params) {
        ProtocolMessages.LoginByCodeRequest request = new ProtocolMessages.LoginByCodeRequest();
        int loginFrom = -1;
        switch (loginType) {
            case 2:
                request.accessToken = params.get("accessToken");
                loginFrom = 2;
                SharedData.getInstance().putInt("pre_login_type", 2);
                break;
            case 3:
                request.code = params.get("accessToken");
                loginFrom = 3;
                SharedData.getInstance().putInt("pre_login_type", 3);
        }

        request.loginType = loginFrom;
        request.appId = params.get("appId");
        request.channel = this.getChannel();
        request.deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        request.deviceType = 20;
        (new ProtocolRequest.Cmd20010Request(request) {
            // Success and failure both carry the captured loginType, so reports and DetailResult
            // events name the path that was tried.
            @Override
            public void onResponse(final ProtocolMessages.LoginResponse response, boolean cached) {
                super.onResponse(response, cached);
                LoginServiceImpl.this.handleLoginResult(loginType, response);
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.reportLoginError(this.getInterfaceName(), errorInfo, loginType);
            }
        }).execute();
    }

    /**
     * Types 1 and 7 share this request, and only type 7 sends a country parsed from params; type 1
     * sends country 0. Integer.parseInt throws before any request is built when that value is
     * missing or not a number.
     */
    private void loginWithAccount(final int loginType, Map<String, String> params) {
        ProtocolMessages.RegisterRequest request = new ProtocolMessages.RegisterRequest();
        request.country = loginType == 7 ? Integer.parseInt(params.get("country")) : 0;
        request.value = params.get("id");
        request.password = params.get("password");
        (new ProtocolRequest.Cmd20009Request(request) {
            @Override
            public void onResponse(final ProtocolMessages.LoginResponse response, boolean cached) {
                super.onResponse(response, cached);
                LoginServiceImpl.this.handleLoginResult(loginType, response);
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.reportLoginError(this.getInterfaceName(), errorInfo, loginType);
            }
        }).execute();
    }

    /**
     * Sends params "id" as the name, together with channel and device id. Results are handled as
     * type 0, which reportLoginEntry maps to an empty report code.
     */
    private void loginWithGuest(Map<String, String> params) {
        ProtocolMessages.ChannelInfo request = new ProtocolMessages.ChannelInfo();
        request.name = params.get("id");
        request.channel = this.getChannel();
        request.deviceType = 20;
        request.deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        (new ProtocolRequest.Cmd20008Request(request) {
            @Override
            public void onResponse(ProtocolMessages.LoginResponse response, boolean cached) {
                super.onResponse(response, cached);
                LoginServiceImpl.this.handleLoginResult(0, response);
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.reportLoginError(this.getInterfaceName(), errorInfo, 0);
            }
        }).execute();
    }

    private void loginWithSms(Map<String, String> params) {
        ProtocolMessages.PhoneSmsRequest request = new ProtocolMessages.PhoneSmsRequest();
        // The phone is a plain concatenation with no separator: country "44" and phoneNo "7700900"
        // become "447700900".
        request.phone = params.get("country") + params.get("phoneNo");
        request.channel = this.getChannel();
        request.deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        request.deviceType = 20;
        request.smsToken = params.get("smsCode");
        (new ProtocolRequest.Cmd20011Request(request) {
            // On success the concatenated phone is stored on the profile before handleLoginResult
            // runs. pre_login_type becomes 4 only after a successful answer, unlike the
            // third-party path, which saves it up front.
            @Override
            public void onResponse(final ProtocolMessages.LoginResponse response, boolean cached) {
                super.onResponse(response, cached);
                LoginServiceImpl.this.session.getProfile().setPhoneNum(request.phone);
                LoginServiceImpl.this.handleLoginResult(4, response);
                SharedData.getInstance().putInt("pre_login_type", 4);
            }

            @Override
            public void onError(RequestError errorInfo, PrioritizedHandler<?, ?> handler) {
                super.onError(errorInfo, handler);
                LoginServiceImpl.this.reportLoginError(this.getInterfaceName(), errorInfo, 4);
            }
        }).execute();
    }

    /**
     * Common end of every short-link login. A null response is reported as a failure and posts a
     * DetailResult with code -1. Otherwise the success is reported with an empty error code, and
     * the login token, isNew flag and user id are written to the session.
     */
    private void handleLoginResult(int type, ProtocolMessages.LoginResponse response) {
        Logger.i(LoginModels.TAG, "handleShortLoginSuccess: type=%d", type);
        ReportEvent entry = new ReportEvent("SHORTLINK_LOGIN");
        if (response == null) {
            Logger.d(LoginModels.TAG, " UauthExt.CommonSignInRes = null return");
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(entry.addCostTime().markFailure());
            EventBus.post(new AccountResults.DetailResult(-1, "response = null", type));
        } else {
            ServiceManager.getService(AnalyticsReporter.class).reportEntry(entry.addCostTime().markSuccess());
            this.reportLoginEntry(type, "");
            session.setToken2(response.loginToken);
            session.setFlagConnected(response.isNew);
            session.getProfile().setId(response.userId);
            // The login type is kept via setZone; clearUserSession puts it back to 0.
            session.setZone(type);
            // shouldShowLoginGuide returns false, so a successful login goes straight to
            // navigateToHome; fetchBindPhoneIds is reached only when that method returns true.
            if (shouldShowLoginGuide()) {
                fetchBindPhoneIds();
            } else {
                navigateToHome();
            }
        }

    }

    /**
     * Asks for the bind-phone switch state and routes the user from the answer through
     * dispatchBindPhoneState.
     */
    private void fetchBindPhoneIds() {
        ProtoMessages5.EmptyResponse request = new ProtoMessages5.EmptyResponse();
        (new WolfRequest.Cmd30044Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.SwitchState state, boolean cached) {
                Logger.d(LoginModels.TAG, " GetBindPhoneIds success,response ");
                super.onResponse(state, cached);
                // isOpen is saved in the app session as 1 or 0 before routing, so the switch can
                // be read later without asking again.
                ServiceManager.getService(ServiceProvider.class).getAppSession().setPosition(47, state.isOpen ? 1 : 0);
                LoginServiceImpl.this.dispatchBindPhoneState(state);
            }

            // A failure still sends the user home, so login doesn't stall on this check, then
            // posts a failed ActionResult. navigateToHome posts its own success ActionResult when
            // navigation arrives, so listeners can see both events.
            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                Logger.w(LoginModels.TAG, "GetBindPhoneIds" + errorInfo.getMessage());
                Logger.i(LoginModels.TAG, "GetBindPhoneIds error: hasToken = " + !TextUtils.isEmpty(LoginServiceImpl.this.session.getAccountKey()));
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.navigateToHome();
                EventBus.post(new AccountResults.ActionResult(false, errorInfo.getMessage()));
            }
        }).execute();
    }

    private boolean shouldShowLoginGuide() {
        return false;
    }

    /**
     * Turns a failed login request into UI events and reports. With a null errorInfo the code
     * stays -1 and no UI event is posted, but all three reports are still sent. Otherwise the
     * message goes out as PasswordInfo, along with a DetailResult holding the code and type.
     * Example: error code 1005 on type 7 reports 1005 and login code "6".
     */
    private void reportLoginError(String interfaceName, RequestError errorInfo, int loginType) {
        int errorCode = -1;
        if (errorInfo != null) {
            errorCode = errorInfo.getErrorCode();
            Logger.i(LoginModels.TAG, interfaceName + " login loginFrom = %d , errorCode = %d ,errMsg = %s .", loginType, errorInfo.getErrorCode(), errorInfo.getMessage());
            EventBus.post(new MessageEvents.PasswordInfo(errorInfo.getMessage()));
            EventBus.post(new AccountResults.DetailResult(errorCode, errorInfo.getMessage(), loginType));
        }

        ReportEvent shortEvent = new ReportEvent("SHORTLINK_LOGIN");
        ServiceManager.getService(AnalyticsReporter.class).reportEntry(shortEvent.addCostTime().markFailure());
        ReportEvent failEvent = new ReportEvent("SHORTLINK_LOGIN_FAIL");
        ServiceManager.getService(AnalyticsReporter.class).reportEntry(failEvent.finish().setErrorCode(errorCode));
        this.reportLoginEntry(loginType, String.valueOf(errorCode));
    }

    /**
     * Cancels any pending logout first: its callbacks call stopConnect, and a late answer would
     * otherwise drop the connection the new login opens. A session counts as live when it has an
     * account key or a positive user id. In that case the connection is stopped and user and IM
     * state are cleared before the new request goes out.
     */
    private void resetBeforeLogin() {
        if (this.logoutCall != null) {
            this.logoutCall.cancel();
            this.logoutCall = null;
        }

        if (!TextUtils.isEmpty(session.getAccountKey()) || session.getProfile().getId() > 0L) {
            ServiceManager.getService(ConnectControl.class).stopConnect();
            this.clearUserSession();
            this.clearImSession();
        }

    }

    private void clearImSession() {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().reset();
    }

    private void reportLoginEntry(int type, String errCode) {
        // maps the login type to the code used by the report
        String loginType = "";
        // Example: type 4 reports "3" and type 8 reports "5", while type 0 and unknown types
        // report an empty string. errCode is "" on success and the numeric error code as text on
        // failure.
        switch (type) {
            case 1:
                loginType = "4";
                break;
            case 2:
                loginType = "1";
                break;
            case 3:
                loginType = "2";
                break;
            case 4:
                loginType = "3";
                break;
            case 7:
                loginType = "6";
                break;
            case 8:
                loginType = "5";
                break;
            default:
                break;
        }

        ServiceManager.getService(AnalyticsReporter.class).reportEntry((new ReportEvent("login0002")).addParam("", errCode).addParam("", loginType));
    }

    /**
     * Falls back to 0 when the configured channel isn't an integer; a value of "abc" logs the
     * parse error and sends channel 0.
     */
    private int getChannel() {
        int channel = 0;

        try {
            channel = Integer.parseInt(AppConfig.getChannel());
        } catch (Exception e) {
            Logger.e(LoginModels.TAG, "Get channel failed : %s", e.getMessage());
        }

        return channel;
    }

    /**
     * Reconnects with the session's current account key; it runs after a login lands in
     * navigateToHome and after a new token is stored.
     */
    public void restartSocket() {
        this.startSocket(false);
    }

    /**
     * Fetches a profile by id, applies it to the session and posts EmptyModelC. Unlike
     * loadPlayerData, it doesn't notify login, set the IM user or check the guide step, and errors
     * are only logged.
     */
    @Override
    public void onFollowChanged(long id) {
        ProtoMessages5.EntityId request = new ProtoMessages5.EntityId();
        request.id = id;
        (new WolfRequest.Cmd30002Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.UserProfile userInfo, boolean cache) {
                super.onResponse(userInfo, cache);
                Logger.i(LoginModels.TAG, "getPlayer Success data = %s", userInfo.toString());
                LoginServiceImpl.this.session.applyPlayerInfo(userInfo);
                LoginServiceImpl.this.postEvent(new ResponseModels.EmptyModelC());
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.e(LoginModels.TAG, "getPlayer Failed - %s", errorInfo.getMessage());
            }
        }).execute();
    }

    /**
     * Same request as fetchBindPhoneIds, but a non-empty token is added to the default headers as
     * Auth-k. The answer is posted as a ResultHolder instead of routing the user, and an empty or
     * null token leaves the headers as they are.
     */
    @Override
    public void onTokenUpdated(final String token) {
        ProtoMessages5.EmptyResponse request = new ProtoMessages5.EmptyResponse();
        (new WolfRequest.Cmd30044Handler(request) {
            @Override
            public Map<String, String> getExtraHeaders() {
                final Map<String, String> headers = super.getExtraHeaders();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Auth-k", token);
                }

                return headers;
            }

            @Override
            public void onResponse(ProtoMessages5.SwitchState response, boolean cached) {
                Logger.d(LoginModels.TAG, " GetBindPhoneIds success,response ");
                super.onResponse(response, cached);
                ServiceManager.getService(ServiceProvider.class).getAppSession().setPosition(47, response.isOpen ? 1 : 0);
                LoginServiceImpl.this.postEvent(new AccountResults.ResultHolder(response));
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                Logger.w(LoginModels.TAG, String.format("getBindPhoneIDs error: %s(%d)", errorInfo.getMessage(), errorInfo.getErrorCode()));
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(String.format("", errorInfo.getMessage(), errorInfo.getErrorCode())));
            }
        }).execute();
    }

    /**
     * Requests a new token for id. With navigateHome set, the returned key replaces the session
     * token and the user goes home, which also restarts the socket; otherwise handleNewToken
     * rebuilds the session around the key. Failures post a SendRequest with the code and message.
     */
    @Override
    public void onBlockChanged(final long id, final boolean navigateHome) {
        ProtoMessages5.IdRef request = new ProtoMessages5.IdRef();
        request.id = id;
        (new WolfRequest.Cmd30045Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.KeyValue2 response, boolean cached) {
                Logger.i(LoginModels.TAG, " CreateNewTokenReq success");
                super.onResponse(response, cached);
                if (navigateHome) {
                    LoginServiceImpl.this.session.setToken2(response.key);
                    LoginServiceImpl.this.navigateToHome();
                } else {
                    LoginServiceImpl.this.handleNewToken(response);
                }
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.e(LoginModels.TAG, " CreateNewTokenReq failure,error string = %s ", errorInfo.toString());
                LoginServiceImpl.this.postEvent(new AccountResults.SendRequest(errorInfo.getErrorCode(), errorInfo.getMessage()));
            }
        }).execute();
    }

    /**
     * Same new-token request, with an explicit Auth-k header when a token is given. The key is
     * only handed back in a SendResult with code 0, and the session is left unchanged; failures
     * carry the server error code instead.
     */
    @Override
    public void onRemarkChanged(final long id, final String token) {
        ProtoMessages5.IdRef request = new ProtoMessages5.IdRef();
        request.id = id;
        (new WolfRequest.Cmd30045Handler(request) {
            @Override
            public Map<String, String> getExtraHeaders() {
                final Map<String, String> headers = super.getExtraHeaders();
                if (!TextUtils.isEmpty(token)) {
                    headers.put("Auth-k", token);
                }

                return headers;
            }

            @Override
            public void onResponse(ProtoMessages5.KeyValue2 response, boolean cached) {
                Logger.i(LoginModels.TAG, " CreateNewTokenReq success");
                super.onResponse(response, cached);
                LoginServiceImpl.this.postEvent(new AccountResults.SendResult(0, response));
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.e(LoginModels.TAG, " CreateNewTokenReq failure,error string = %s ", errorInfo.toString());
                LoginServiceImpl.this.postEvent(new AccountResults.SendResult(errorInfo.getErrorCode(), errorInfo.getMessage()));
            }
        }).execute();
    }

    /**
     * Order matters: clearSessionState resets the session and blanks its token, so the new key is
     * set after it or it would be wiped. The connection is stopped before restartSocket, which
     * then connects with the session's current account key.
     */
    private void handleNewToken(ProtoMessages5.KeyValue2 response) {
        this.clearSessionState();
        session.setToken2(response.key);
        this.postEvent(new AccountResults.SendRequest(response));
        ServiceManager.getService(ConnectControl.class).stopConnect();
        this.restartSocket();
    }

    /**
     * Does nothing without an account key. Otherwise the connector is stopped, given the key and
     * started. If the long link is already connected, the long-link login runs at once; if not,
     * ConnectStateSubscriber runs it when a successful state change arrives.
     */
    private void startSocket(boolean isInit) {
        final String token = session.getAccountKey();
        Logger.d(LoginModels.TAG, "start socket");
        if (!TextUtils.isEmpty(token)) {
            if (AppConfig.isDebug()) {
                Logger.i(LoginModels.TAG, " current url = %s", ServerConfig.url);
            }

            ConnectControl connector = ServiceManager.getService(ConnectControl.class);
            connector.stopConnect();
            connector.setToken(token);
            connector.checkAndStartService();
            if (connector.isLongLinkConnected()) {
                Logger.d(LoginModels.TAG, " LongLinkConnected = ture - doLongLinkLogin");
                this.doLongLinkLogin(token);
            }
        }

    }

    /**
     * Needs both token and accessToken to be non-null. If either is missing, only an error is
     * logged and no result event is posted, so the caller gets no answer. A successful answer
     * finishes as login type 8.
     */
    @Override
    public void onLoginResult(String appid, final String token, final String accessToken) {
        if (token != null && accessToken != null) {
            ProtocolMessages.AuthRequest request = new ProtocolMessages.AuthRequest();
            request.accessToken = accessToken;
            request.token = token;
            request.appid = appid;
            request.channel = this.getChannel();
            request.deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
            request.deviceType = 20;
            (new ProtocolRequest.Cmd20012Request(request) {
                @Override
                public void onResponse(final ProtocolMessages.LoginResponse response, boolean cached) {
                    super.onResponse(response, cached);
                    Logger.i(LoginModels.TAG, " reqQuickLogin login success.");
                    LoginServiceImpl.this.handleLoginResult(8, response);
                }

                @Override
                public void onError(RequestError errorInfo, boolean retriable) {
                    Logger.e(LoginModels.TAG, " reqQuickLogin login error = %s .", errorInfo.getMessage());
                    super.onError(errorInfo, retriable);
                    LoginServiceImpl.this.reportLoginError(this.getInterfaceName(), errorInfo, 8);
                }
            }).execute();
        } else {
            Logger.e(LoginModels.TAG, "reqQuickLogin error: ydToken null=%b, accessCode null=%b", token == null, accessToken == null);
        }

    }

    /**
     * Sends phone, area code, code and opType. Success stores response.phone as the bound phone in
     * the user asset, posts an empty PasswordInfo and a BindPhoneEvent, and reports 0 and 0.
     * Failure posts an empty PasswordInfo and reports the error code and 1.
     */
    @Override
    public void onRegisterResult(String phoneAreaCode, String phone, String code, int opType) {
        ProtoMessages5.PhoneCodeRequest request = new ProtoMessages5.PhoneCodeRequest();
        request.phoneAreaCode = phoneAreaCode;
        request.phone = phone;
        request.code = code;
        request.opType = opType;
        (new WolfRequest.Cmd30040Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.PhoneCheckResult response, boolean cached) {
                super.onResponse(response, cached);
                Logger.d(LoginModels.TAG, "reqBindPhone successful.");
                ServiceManager.getService(UserComponent.class).getUserSession().getAsset().setBindphone(response.phone);
                LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(""));
                LoginServiceImpl.this.postEvent(new AccountResults.BindPhoneEvent());
                ServiceManager.getService(AnalyticsReporter.class).reportEntry((new ReportEvent("login0200")).addIntParam("", 0).addIntParam("", 0));
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                Logger.e(LoginModels.TAG, " reqBindPhone: code=%d, error=%s .", errorInfo.getErrorCode(), errorInfo.getMessage());
                LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(""));
                ServiceManager.getService(AnalyticsReporter.class).reportEntry((new ReportEvent("login0200")).addIntParam("", errorInfo.getErrorCode()).addIntParam("", 1));
            }
        }).execute();
    }

    /**
     * Authenticates the long link with ticket as both the request key and the auth key, and sends
     * device id, device type and the push registration id. The LONGLINK_LOGIN report starts before
     * execute, so its cost time covers the round trip.
     */
    private void doLongLinkLogin(final String ticket) {
        String deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        String registrationId = PushManager.getInstance().getRegistrationId();
        Logger.i(LoginModels.TAG, " current login on DeviceId = %s  , pushToken = %s ", deviceId, registrationId);
        UserPushMessages.Cmd10001Request request = new UserPushMessages.Cmd10001Request();
        request.key = ticket;
        request.deviceId = deviceId;
        request.deviceType = 20;
        request.pushToken = registrationId;
        Logger.i(LoginModels.TAG, "start doLongLinkLogin params = %s - %d - %s", deviceId, 20, registrationId);
        final ReportEvent loginReport = new ReportEvent("LONGLINK_LOGIN");
        loginReport.start();
        (new WolfNullableRequest.Cmd10001Handler(request) {
            @Override
            public Map<String, String> getExtraHeaders() {
                Map<String, String> headers = super.getExtraHeaders();
                headers.put("appid", "1");
                return headers;
            }

            // Returning ticket ties the auth key to the key this login started with, even if the
            // session's key changes before the request runs.
            @Override
            protected String getAuthKey() {
                return ticket;
            }

            // An account id of 0 ends in onLogout. Otherwise the id goes to the profile, crash
            // reports, connector and live SDK; profile and money are then requested and the
            // connection is marked authed. First logins also send the sign-in report.
            @Override
            public void onResponse(UserPushMessages.Cmd10001Body response, boolean cached) {
                Logger.i(LoginModels.TAG, " LongLinkLogin success,accountId = %d ", response.accountId);
                if (response.accountId == 0L) {
                    LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(""));
                    LoginServiceImpl.this.onLogout();
                } else {
                    LoginServiceImpl.this.session.getProfile().setId(response.accountId);
                    CrashProxy.setUserId("" + response.accountId);
                    ServiceManager.getService(ConnectControl.class).setUid(response.accountId);
                    ServiceManager.getService(AnalyticsReporter.class).reportEntry(loginReport.addCostTime().markSuccess());
                    Logger.i("LiveService", "relogin- onlogin call sdk-init  uid = %d", response.accountId);
                    ServiceManager.getService(LiveApi.class).init(response.accountId, true);
                    LoginServiceImpl.this.loadPlayerData(response.accountId);
                    LoginServiceImpl.this.fetchMoney(null);
                    LoginServiceImpl.this.markAuthed();
                    if (session != null && session.isFirstLogin()) {
                        ServiceManager.getService(AnalyticsReporter.class).reportFirebaseSignIn(String.valueOf(response.accountId));
                    }
                }

            }

            // Only the listed server codes end the session: they show the message, post
            // CodeMessageResult and call onLogout. Other errors keep the session, so the next
            // successful connect can retry. The LONGLINK_LOGIN entry is marked failed only for
            // codes of 0 or below, while LONGLINK_LOGIN_FAIL is sent for every error.
            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                Logger.e(LoginModels.TAG, " LongLinkLogin fail: - %s", errorInfo.toString());
                if (errorInfo.getErrorCode() == 37001 || errorInfo.getErrorCode() == 37004 || errorInfo.getErrorCode() == 37003 || errorInfo.getErrorCode() == 37002 || errorInfo.getErrorCode() == 37006 || errorInfo.getErrorCode() == 16666 || errorInfo.getErrorCode() == 33001 || errorInfo.getErrorCode() == 33002 || errorInfo.getErrorCode() == 33003 || errorInfo.getErrorCode() == 33005 || errorInfo.getErrorCode() == 37005 || errorInfo.getErrorCode() == 37009 || errorInfo.getErrorCode() == 37010) {
                    LoginServiceImpl.this.postEvent(new MessageEvents.PasswordInfo(errorInfo.getMessage()));
                    LoginServiceImpl.this.postEvent(new AccountResults.CodeMessageResult(errorInfo.getErrorCode(), errorInfo.getMessage()));
                    LoginServiceImpl.this.onLogout();
                }

                if (errorInfo.getErrorCode() <= 0) {
                    ServiceManager.getService(AnalyticsReporter.class).reportEntry(loginReport.markFailure());
                }

                ReportEvent failEvent = new ReportEvent("LONGLINK_LOGIN_FAIL");
                ServiceManager.getService(AnalyticsReporter.class).reportEntry(failEvent.finish().setErrorCode(errorInfo.getErrorCode()));
            }
        }).execute();
    }

    /**
     * Sets the connector's authed flag and tells listeners; ConnectStateSubscriber clears the flag
     * again on any failed connect state.
     */
    private void markAuthed() {
        ServiceManager.getService(ConnectControl.class).setIsAuthed(true);
        this.postEvent(new AccountResults.LongLinkAuthedEvent());
    }

    /**
     * Loads the player's profile into the session, notifies login, sets the IM user to the player
     * id as text and posts the rank and profile events.
     */
    private void loadPlayerData(long accountId) {
        ProtoMessages5.EntityId request = new ProtoMessages5.EntityId();
        request.id = accountId;
        (new WolfRequest.Cmd30002Handler(request) {
            @Override
            public void onResponse(ProtoMessages5.UserProfile userInfo, boolean cache) {
                super.onResponse(userInfo, cache);
                Logger.i(LoginModels.TAG, "getPlayer Success data = %s", userInfo.toString());
                LoginServiceImpl.this.session.applyPlayerInfo(userInfo);
                ServiceManager2.getInstance().notifyLogin();
                LoginServiceImpl.this.initImAccount("" + userInfo.player.id);
                LoginServiceImpl.this.postEvent(new AccountResults.RankResult(1, userInfo.player));
                LoginServiceImpl.this.postEvent(new ResponseModels.EmptyModelC());
                // A guide step of 0 opens the info-complete screen, but not for first logins,
                // which navigateToHome already sent there, so the screen isn't opened twice.
                if (userInfo.userInfo.guidstep == 0 && !needCompleteInfo()) {
                    ARouter.getInstance().build("/login/InfoCompleteActivity").withInt("loginFrom", session.getLoginType()).greenChannel().navigation();
                }

            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.e(LoginModels.TAG, "getPlayer Failed - %s", errorInfo.getMessage());
            }
        }).execute();
    }

    /**
     * Applies the fetched money to the session and then runs callback when one is given;
     * doLongLinkLogin passes null. Errors are only logged.
     */
    private void fetchMoney(final Runnable callback) {
        GameMessages.EmptyAck request = new GameMessages.EmptyAck();
        (new MoneyRequests.FetchMoneyRequest(request) {
            @Override
            public void onResponse(GameMessages.MoneyUpdate update, boolean cache) {
                super.onResponse(update, cache);
                Logger.i(LoginModels.TAG, " initMoney -- %s", update.toString());
                LoginServiceImpl.this.session.applyWealth(update.money);
                if (callback != null) {
                    callback.run();
                }

            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.e(LoginModels.TAG, "", errorInfo.getErrorCode(), errorInfo.getMessage());
            }
        }).execute();
    }

    private void initImAccount(String accountId) {
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().setCurrentUser(accountId);
    }

    /**
     * Shared by onLogout, onMuteChanged and handleNewToken; the logout notice goes out before the
     * user session is reset.
     */
    private void clearSessionState() {
        ServiceManager2.getInstance().notifyLogout();
        this.clearUserSession();
    }

    /**
     * Keeps the handler in logoutCall so a new login can cancel it. Both outcomes stop the
     * connection, so the link closes whether the server answers with success or an error.
     */
    private void sendLogoutRequest() {
        UserPushMessages.Cmd10002Request request = new UserPushMessages.Cmd10002Request();
        this.logoutCall = new WolfNullableRequest.Cmd10002Handler(request) {
            @Override
            public void onResponse(UserPushMessages.Cmd10002Body response, boolean cached) {
                super.onResponse(response, cached);
                Logger.d(LoginModels.TAG, " logout success");
                ServiceManager.getService(ConnectControl.class).stopConnect();
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                ServiceManager.getService(ConnectControl.class).stopConnect();
                Logger.d(LoginModels.TAG, "logout error" + errorInfo.toString());
            }
        };
        this.logoutCall.execute();
    }

    /**
     * The session is cleared first, then the logout request is sent. The login screen opens in a
     * new, cleared task, so no logged-in screen stays on the back stack. A saved pre_login_type of
     * 1 or 7 opens the account login screen; any other value, including the default -1, opens
     * LoginController.
     */
    @Override
    public void onLogout() {
        Logger.d(LoginModels.TAG, " Logout");
        this.clearSessionState();
        this.sendLogoutRequest();
        int loginType = SharedData.getInstance().getInt("pre_login_type", -1);
        if (loginType != 1 && loginType != 7) {
            ARouter.getInstance().build("/login/home/LoginController").greenChannel().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        } else {
            ARouter.getInstance().build("/login/AccountLoginActivity").greenChannel().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }

    }

    /**
     * Split form of onLogout: isChangeAccountLogout controls clearing the session, and
     * isJumpToLogin controls the logout request and screen change. With both false only the log
     * line runs. With only isJumpToLogin, the server logout and navigation happen while local
     * session data is kept.
     */
    @Override
    public void onMuteChanged(boolean isChangeAccountLogout, boolean isJumpToLogin) {
        Logger.i(LoginModels.TAG, " Logout with param isChangeAccountLogout = %b ,isJumpToLogin = %b", isChangeAccountLogout, isJumpToLogin);
        if (isChangeAccountLogout) {
            this.clearSessionState();
        }

        if (isJumpToLogin) {
            this.sendLogoutRequest();
            int loginType = SharedData.getInstance().getInt("pre_login_type", -1);
            if (loginType != 1 && loginType != 7) {
                ARouter.getInstance().build("/login/home/LoginController").greenChannel().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            } else {
                ARouter.getInstance().build("/login/AccountLoginActivity").greenChannel().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            }
        }

    }

    /**
     * After reset, the token is blanked and the zone set to 0 explicitly, so nothing from the old
     * login survives in those two values.
     */
    private void clearUserSession() {
        Logger.d(LoginModels.TAG, " mUserSession logoutClear()");
        session.reset();
        session.setToken2("");
        session.setZone(0);
    }

    /**
     * The country param may carry a leading plus: "+44" becomes 44. A missing or non-numeric
     * country posts a PasswordInfo of "0" and returns without sending anything. The SMS token is
     * taken from params "accessToken".
     */
    @Override
    public void onUserInfoUpdated(Map<String, String> params) {
        int country;
        try {
            country = Integer.parseInt(params.get("country").replace("+", ""));
        } catch (Exception e) {
            EventBus.post(new MessageEvents.PasswordInfo("" + 0));
            e.printStackTrace();
            return;
        }

        ProtocolMessages.AccountLoginRequest request = new ProtocolMessages.AccountLoginRequest();
        request.country = country;
        request.password = params.get("password");
        request.phoneNo = params.get("phoneNo");
        request.smsToken = params.get("accessToken");
        (new ProtocolRequest.Cmd20014Request(request) {
            @Override
            public void onResponse(ProtocolMessages.EmptyMessage response, boolean cached) {
                Logger.d(LoginModels.TAG_PASSWORD, "shotLinkResetPassword success.");
                super.onResponse(response, cached);
                LoginServiceImpl.this.postEvent(new AccountResults.FlagResult(true, ""));
            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                Logger.e(LoginModels.TAG_PASSWORD, "shotLinkResetPassword error: %d  - %s", errorInfo.getErrorCode(), errorInfo.getMessage());
                super.onError(errorInfo, retriable);
                LoginServiceImpl.this.postEvent(new AccountResults.FlagResult(false, errorInfo.getMessage()));
            }
        }).execute();
    }

    /**
     * Passes an empty old password, so a success in onUploadResult posts a CodeResult instead of
     * logging out.
     */
    @Override
    public void onNicknameChanged(String password) {
        this.onUploadResult("", password, "");
    }

    /**
     * The new password fills both new-password fields. After success, a non-empty old password
     * forces a fresh login through onLogout; an empty one posts a CodeResult of 0. Failures post a
     * CodeResult with the server code and message.
     */
    @Override
    public void onUploadResult(final String oldPasswd, String newPasswd1, String username) {
        ProtoMessages5.ChangePasswordRequest request = new ProtoMessages5.ChangePasswordRequest();
        request.oldPasswd = oldPasswd;
        request.newPasswd1 = newPasswd1;
        request.newPasswd2 = newPasswd1;
        (new ProtocolRequest.Cmd30039Request(request) {
            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isRetryable() {
                return true;
            }

            @Override
            protected boolean isTlsAllowed() {
                return true;
            }

            @Override
            public void onResponse(ProtoMessages5.EmptyResponse2 response, boolean cached) {
                super.onResponse(response, cached);
                Logger.d(LoginModels.TAG_PASSWORD, "add login_password callback ");
                if (!TextUtils.isEmpty(oldPasswd)) {
                    LoginServiceImpl.this.onLogout();
                } else {
                    LoginServiceImpl.this.postEvent(new AccountResults.CodeResult(0, ""));
                }

            }

            @Override
            public void onError(RequestError errorInfo, boolean retriable) {
                super.onError(errorInfo, retriable);
                Logger.i(LoginModels.TAG_PASSWORD, "add login_password callback - %s", errorInfo.toString());
                LoginServiceImpl.this.postEvent(new AccountResults.CodeResult(errorInfo.getErrorCode(), errorInfo.getMessage()));
            }
        }).execute();
    }

    /**
     * Logs out only when the push names another device: a deviceType of 80, or a device id equal
     * to this device's, leaves the session alone. Otherwise a fixed message is posted before
     * onLogout.
     */
    public void onOtherDeviceLogin(UserPushMessages.ReloginPush pushObj) {
        String deviceId = ServiceManager.getService(ServiceProvider.class).getAppBasicMgr().getDeviceInfo().getDeviceId();
        Logger.i(LoginModels.TAG, " push last login on Device  - %s", pushObj);
        if (pushObj.deviceType != 80 && !deviceId.equals(pushObj.deviceId)) {
            Logger.i(LoginModels.TAG, " login on otherDevice  - %s", pushObj.deviceId);
            this.postEvent(new MessageEvents.PasswordInfo("您的帐号在其他设备上登录"));
            this.onLogout();
        }

    }

    /**
     * Unlike onOtherDeviceLogin, a kick-out push always shows its message and logs out, with no
     * device check.
     */
    public void onKickedOffline(UserPushMessages.KickOutPush pushObj) {
        this.postEvent(new MessageEvents.PasswordInfo("您的帐号被踢下线"));
        this.onLogout();
    }

    private void postEvent(Object event) {
        EventBus.post(event);
    }

    /**
     * Non-static so it can reach the outer session; the constructor registers it once. BACKGROUND
     * delivery keeps it off the main thread. A successful connect runs the long-link login
     * whenever an account key is present, which covers reconnects as well as the first connect. A
     * failure clears the authed flag, so it is set again only after the next long-link login
     * succeeds.
     */
    public class ConnectStateSubscriber {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onConnectChange(ConnectEvents.StateChanged event) {
            if (event.isSuccess()) {
                Logger.i(LoginModels.TAG, "connect success,state = %d", Integer.valueOf(event.getState()));
                if (!TextUtils.isEmpty(LoginServiceImpl.this.session.getAccountKey())) {
                    LoginServiceImpl.this.doLongLinkLogin(LoginServiceImpl.this.session.getAccountKey());
                }
            } else {
                ServiceManager.getService(ConnectControl.class).setIsAuthed(false);
            }
        }
    }

}
