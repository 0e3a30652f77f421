/*
 * Runs the IM SDK session for the signed-in user. start() sets up the SDK once per
 * ImLifecycleListener.state value and registers listeners that log connection events and post
 * forced-offline and signature-expired events on the EventBus. setCurrentUser() first logs out any
 * other IM user, then fetches a signature from the app server, then logs in to the SDK with
 * retries. A successful login posts LOGIN_SUCCESS, uploads the profile and starts the ops from
 * getBasicOps(). The three ops objects share one FriendCache, and reset() logs out and reports the
 * result as a LoginStateEvent.
 */
package com.galdador.xhx.service.im;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.cyvovel.wolf.service.protocol.ProtocolRequests.ImSigRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.ClickFilter;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.ImCore;
import com.galdador.xhx.serviceapi.im.ImLifecycleListener;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.event.ImEvents.LoginStateEvent;
import com.galdador.xhx.serviceapi.im.event.ImEvents.UserStatusEvent;
import com.galdador.xhx.serviceapi.im.ops.ImConversationOps;
import com.galdador.xhx.serviceapi.im.ops.ImMessageOps;
import com.galdador.xhx.serviceapi.im.ops.SysMsgOps;
import com.galdador.xhx.serviceapi.user.LoginModels;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;
import com.galdador.xhx.service.im.friendship.FriendShipController;
import com.galdador.xhx.service.im.friendship.IMMessageService;
import com.galdador.xhx.service.im.friendship.SystemMessageController;

import app.proto2.ProtoMessages3.EmptyFetch;
import app.proto2.ProtoMessages3.SignatureMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ImBasicManager implements ImCore {
    /**
     * The state value the SDK was last set up with; start() compares it with
     * ImLifecycleListener.state, so while both are still 0 setup is skipped, and a changed state
     * sets the SDK up again.
     */
    private int sdkConfigId = 0;

    /**
     * Throttles setCurrentUser(), so a second login attempt inside the 2000 window is dropped.
     */
    private ClickFilter loginLimiter = new ClickFilter();
    /**
     * Failed SDK login attempts in the current round, from 0 to 3; reset to 0 on success or when
     * the round gives up.
     */
    private int loginRetryCount;

    private FriendCache session;
    private ImConversationOps messageMgr;
    private ImMessageOps friendMgr;
    private SysMsgOps conversationMgr;

    /**
     * Each getter returns an object built here: getBasicOps() returns the FriendShipController,
     * getMessageOps() the IMMessageService and getSysMsgOps() the SystemMessageController, all
     * around the same cache.
     */
    public ImBasicManager(FriendCache session) {
        this.session = session;
        this.friendMgr = new IMMessageService(this.session);
        this.messageMgr = new FriendShipController(this.session);
        this.conversationMgr = new SystemMessageController(this.session);
    }

    @Override
    public ImConversationOps getBasicOps() {
        return messageMgr;
    }

    @Override
    public SysMsgOps getSysMsgOps() {
        return conversationMgr;
    }

    @Override
    public void start() {
        // Runs only when the lifecycle state differs from the one last used, so repeated start()
        // calls for the same state leave the SDK untouched.
        if (this.sdkConfigId != ImLifecycleListener.state) {
            Application ctx = BaseApp.getContext();
            TIMSdkConfig sdkConfig = new TIMSdkConfig(ImLifecycleListener.state);
            ImCloud.getInstance().init(ctx, sdkConfig);
            Logger.info("im_log", "init IM sdk complete");
            TIMUserConfig userConfig = new TIMUserConfig();
            // Forced offline and an expired signature are not handled here; they are only posted
            // as UserStatusEvent for other subscribers.
            userConfig.setUserStatusListener(new TIMUserStatusListener() {
                @Override
                public void onForceOffline() {
                    Logger.info("im_log", "UserStatusListener onForceOffline");
                    EventBus.post(new UserStatusEvent(UserStatusEvent.FORCE_OFFLINE));
                }

                @Override
                public void onUserSigExpired() {
                    Logger.info("im_log", "UserStatusListener onUserSigExpired");
                    EventBus.post(new UserStatusEvent(UserStatusEvent.USER_SIG_EXPIRED));
                }
            });
            userConfig.setConnectionListener(new TIMConnListener() {
                @Override
                public void onConnected() {
                    Logger.info("im_log", " ConnectionListener onConnected");
                }

                @Override
                public void onDisconnected(int code, String desc) {
                    Logger.debug("im_log", " ConnectionListener onDisconnected %d %s", Integer.valueOf(code), desc);
                }

                @Override
                public void onWifiNeedAuth(String name) {
                    Logger.info("im_log", "ConnectionListener onWifiNeedAuth");
                }
            });
            userConfig.setRefreshListener(new TIMRefreshListener() {
                @Override
                public void onRefresh() {
                    Logger.info("im_log", " RefreshListener onRefresh");
                }

                @Override
                public void onRefreshConversation(List<TIMConversation> conversations) {
                    Logger.info("im_log", "RefreshListener, conversation size: " + conversations.size());
                }
            });
            // Read receipts are turned off before the user config is handed to the SDK.
            userConfig.enableReadReceipt(false);
            ImCloud.getInstance().setUserConfig(userConfig);
            Logger.info("im_log", " Im init finish ");
            // Recorded only after setup finishes, so an exception above leaves the id unchanged
            // and a later start() tries again.
            this.sdkConfigId = ImLifecycleListener.state;
            Logger.info("im_log", " Im version:" + ImCloud.getInstance().getVersion());
        }
    }

    /**
     * Fetches the IM signature for userId from the app server with an empty request. A non-empty
     * signature leads straight into loginImSdk(), while an empty one or a request error only logs,
     * so that login attempt ends with no LoginStateEvent.
     */
    private void requestUserSig(final String userId) {
        EmptyFetch getSigReq = new EmptyFetch();
        new ImSigRequest(getSigReq) {
            @Override
            public void onResponse(SignatureMessage msg, boolean isForce) {
                if (!TextUtils.isEmpty(msg.sig)) {
                    loginImSdk(userId, msg.sig);
                } else {
                    Logger.warn(LoginModels.LOGIN_TAG, "IM login get tencent IM sig = %s", msg.sig);
                }
            }

            @Override
            public void onError(RequestError err, boolean isForce) {
                super.onError(err, isForce);
                Logger.warn(LoginModels.LOGIN_TAG, "IM login get tencent IM sig failed , %d-%s", Integer.valueOf(err.getCode()), err.getMessage());
            }
        }.execute();
    }

    @Override
    public void setCurrentUser(final String userId) {
        Logger.info("im_log", "IM login -> start");
        final String imId = ImCloud.getInstance().getLoginUser();
        // Goes on when userId is null, blank or not the user already logged in to the SDK. For
        // example, SDK user "42" with userId "42" does nothing, while userId "43" continues.
        if (userId == null || userId.trim().length() == 0 || !userId.equals(imId)) {
            // The limiter is keyed on this manager, so calls within its 2000 window are dropped
            // rather than queued.
            if (loginLimiter.isTooFrequent(this, 2000)) {
                Logger.info("im_log", "IM login so frequently (2000)");
            } else if (StringUtil.isEmpty(imId)) {
                requestUserSig(userId);
            } else {
                Logger.info("im_log", "tencent IM login has user userId = " + imId);
                // Another user is logged in, so it is logged out first; the signature is requested
                // whether the logout fails or succeeds.
                ImCloud.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Logger.info("im_log", String.format(Locale.getDefault(), "IM login -> logout(login before) error : code = %d , msg = %s", Integer.valueOf(code), desc));
                        requestUserSig(userId);
                    }

                    @Override
                    public void onSuccess() {
                        Logger.info("im_log", String.format(Locale.getDefault(), "IM login -> logout (login before) success " + imId));
                        requestUserSig(userId);
                    }
                });
            }
        }
    }

    /**
     * Logs in to the SDK with the server-issued signature; if either argument is null the call
     * does nothing.
     */
    private void loginImSdk(final String identify, final String userSig) {
        Logger.verbose("im_log", "loginImSdk identify = %s", identify);
        if (identify != null && userSig != null) {
            ImCloud.getInstance().login(identify, userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Logger.error("im_log", String.format(Locale.getDefault(), "IM login onError  code = %d , msg = %s", Integer.valueOf(code), desc));
                    // Only the first failure of a round clears the friend cache through
                    // ImProvider.
                    if (ImBasicManager.this.loginRetryCount == 0) {
                        ServiceManager.get(ImProvider.class).getIImSession().clear();
                    }
                    // Retries up to three times before reporting the failure
                    if (ImBasicManager.this.loginRetryCount < 3) {
                        loginImSdk(identify, userSig);
                        // The counter is raised after the new login call with the same identity
                        // and signature is issued.
                        ImBasicManager.this.loginRetryCount = ImBasicManager.this.loginRetryCount + 1;
                        return;
                    }
                    // Reached on the fourth failure in a row: attempts 1 to 4 see counts 0, 1, 2
                    // and 3, so the round ends here, the count is reset for the next login, and
                    // LOGIN_FAILED carries the SDK's description.
                    ImBasicManager.this.loginRetryCount = 0;
                    EventBus.post(new LoginStateEvent(LoginStateEvent.LOGIN_FAILED, desc));
                }

                @Override
                public void onSuccess() {
                    Logger.info("im_log", "IM login success");
                    // A success at any attempt resets the retry count.
                    ImBasicManager.this.loginRetryCount = 0;
                    EventBus.post(new LoginStateEvent(LoginStateEvent.LOGIN_SUCCESS));
                    // Uploads the nickname, open add-friend policy and avatar to the IM profile
                    // once login has succeeded.
                    ImBasicManager.this.updateFriendshipInfo();
                    // ImService.onLogin() also calls start() on these ops right after it requests
                    // the login.
                    ImBasicManager.this.getBasicOps().start();
                }
            });
        }
    }

    @Override
    public void updateFriendshipInfo() {
        // With no user info, nothing is sent to the SDK.
        UserAsset ua = ServiceManager.get(UserComponent.class).getUserSession().getUserInfo();
        if (ua != null) {
            HashMap<String, Object> files = new HashMap<>();
            String userName = ua.getName();
            // A blank name falls back to the numeric id as text; for example, id 42 with an empty
            // name gives the nick "42".
            if (!StringUtil.isNotEmpty(userName)) {
                userName = "" + ua.getId();
            }
            files.put("Tag_Profile_IM_Nick", userName);
            files.put("Tag_Profile_IM_AllowType", "AllowType_Type_AllowAny");
            files.put("Tag_Profile_IM_Image", ua.getIcon());
            // The SDK result is only logged; a failure is not retried or posted.
            TIMFriendshipManager.getInstance().modifySelfProfile(files, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Logger.error("im_log", " FriendShipCtrl  updateFriendshipInfo failed: " + i + " desc" + s);
                }

                @Override
                public void onSuccess() {
                    Log.i("im_log", "FriendShipCtrl updateFriendshipInfo success");
                }
            });
        }
    }

    @Override
    public void reset() {
        // Reports the outcome as LOGOUT_SUCCESS or LOGOUT_FAILED; the friend cache is cleared
        // separately by ImService.onLogout().
        ImCloud.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.info("im_log", String.format(Locale.getDefault(), "IM login -> logout error : code = %d , msg = %s", Integer.valueOf(code), desc));
                EventBus.post(new LoginStateEvent(LoginStateEvent.LOGOUT_FAILED));
            }

            @Override
            public void onSuccess() {
                EventBus.post(new LoginStateEvent(LoginStateEvent.LOGOUT_SUCCESS));
                Logger.info("im_log", "IM login -> logout success");
            }
        });
    }

    @Override
    public ImMessageOps getMessageOps() {
        return this.friendMgr;
    }
}
