/*
 * Runs a one-pass phone-number login through the QuickLogin SDK behind the LoginDialog interface.
 * show creates the SDK instance with the custom UI and starts a prefetch. dismiss starts a login:
 * it reuses a prefetch younger than FETCH_LOGIN_TOKEN_INTERNAL, or prefetches again with
 * setCancelable(false) so that the prefetch callback goes on into onePassLogin. loginInProgress
 * stops attempts from overlapping, and prefetchTime records the last good prefetch. show must run
 * first, because every SDK call goes through the nullable quickLogin and does nothing while it is
 * null.
 */
package com.dream.toffee.user.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.user.model.LoginDialog
import com.dream.toffee.user.model.UserModels
import com.dream.toffee.widgets.toast.ToastUtils
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.dalvenix.core.EventBus
import com.dalvenix.core.common.time.TimeProvider
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.user.UserComponent

class QuickLoginService : LoginDialog {

    private var quickLogin: QuickLogin? = null
    /**
     * Set while a login runs; every onePass outcome, a failed prefetch and the fallback clear it.
     */
    private var loginInProgress = false
    /**
     * Zero until the first successful prefetch, so isShowing stays false until a prefetch
     * succeeds, as long as the clock reads at least FETCH_LOGIN_TOKEN_INTERNAL.
     */
    private var prefetchTime: Long = 0
    private var accessToken = ""

    override fun show(context: Context) {
        quickLogin = QuickLogin.getInstance(context, APP_ID)
        quickLogin?.setDebugMode(true)
        // The fallback clears the guard and then opens the login controller in a new task, with
        // from=quickLogin, clearing the existing task first.
        quickLogin?.setUnifyUiConfig(QuickLoginUiFactory.buildUiConfig(object : FallbackCallback {
            override fun onFallback() {
                loginInProgress = false
                ARouter.getInstance().build("/login/home/LoginController")
                        .greenChannel()
                        .withString("from", "quickLogin")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation()
            }
        }))
        // Passing true only refreshes prefetchTime and posts the switch flag; no login starts from
        // here.
        setCancelable(true)
    }

    // A prefetched mobile number is reused only while it is recent enough.
    override fun isShowing() = TimeProvider.now() - prefetchTime < FETCH_LOGIN_TOKEN_INTERNAL

    override fun dismiss() {
        // A second call while a prefetch or onePass is still pending gets a toast and is dropped,
        // not queued.
        if (loginInProgress) {
            ToastUtils.showToast("操作频繁，请稍后再试")
            Logger.error(TAG, "login return: login is processing.")
        } else {
            loginInProgress = true
            // Example: a prefetch at t=0 and dismiss at t=45000 gives 45000 < 60000, so onePass
            // runs at once; at t=70000 a fresh prefetch runs first and logs in from its callback.
            if (isShowing()) {
                onePassLogin()
            } else {
                setCancelable(false)
            }
        }
    }

    // When cancelable is false, a successful prefetch goes straight on to the one-pass login.
    override fun setCancelable(cancelable: Boolean) {

        Logger.info(TAG, "prefetchMobileNumber run.")

        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(token: String, access: String) {
                Logger.debug(TAG, "prefetchMobileNumber success: token = %s ,access = %s.", token, access)
                // This timestamp lets later dismiss calls skip the prefetch for the next
                // FETCH_LOGIN_TOKEN_INTERNAL.
                prefetchTime = TimeProvider.now()
                accessToken = access
                if (!cancelable) {
                    onePassLogin()
                }
                // Posted on every successful prefetch, whether or not a login follows.
                EventBus.post(UserModels.SwitchFlag(true))
            }

            override fun onGetMobileNumberError(token: String, msg: String) {
                Logger.warn(TAG, "prefetchMobileNumber fail: token = %s ,msg = %s.", token, msg)
                // Only the show-time prefetch reports failure on the event bus; a failed prefetch
                // at login time only frees the guard.
                if (cancelable) {
                    EventBus.post(UserModels.SwitchFlag(false))
                }
                loginInProgress = false
            }
        })
    }

    private fun onePassLogin() {
        quickLogin?.onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(token: String, access: String) {
                Logger.debug(TAG, "onePass success: token = %s ,access = %s.", token, access)
                // Hands the token and access value to the login manager; the guard is cleared only
                // after that call returns.
                ServiceManager.get(UserComponent::class.java)
                        .getLoginManager()
                        .onLoginResult(APP_ID, token, access)
                loginInProgress = false
            }

            override fun onGetTokenError(token: String, msg: String) {
                Logger.warn(TAG, "onePass fail: token = %s ,msg = %s.", token, msg)
                loginInProgress = false
            }

            override fun onCancelGetToken() {
                super.onCancelGetToken()
                Logger.info(TAG, "onePass cancel!")
                loginInProgress = false
            }
        })
    }

    companion object {
        private const val TAG = "UserService_LoginTAG"
        private const val APP_ID = "YOUR_QUICK_LOGIN_BUSINESS_ID"
        /**
         * Longest age of a prefetch that dismiss still reuses, in the units TimeProvider.now()
         * returns.
         */
        private const val FETCH_LOGIN_TOKEN_INTERNAL = 60000L
    }
}
