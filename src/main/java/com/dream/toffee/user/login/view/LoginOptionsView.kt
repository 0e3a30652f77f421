/*
 * Shows an account-login icon and two social login buttons, gates each entry behind an optional
 * privacy check, and reports each click to analytics. A successful social login on platform 6 or 5
 * is turned into a server login through UserComponent's login manager, with a FlagHolder event
 * posted before and after. The shared SocialManager callback is taken on build and on attach, and
 * given up on detach. The host supplies the privacy check with setCheckPrivacy, picks the visible
 * entries with updateVisibility, and forwards activity results with onSocialActivityResult.
 */
package com.dream.toffee.user.login.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.model.UserModels
import com.dream.toffee.widgets.dialog.LoadingDialog2
import com.dream.toffee.widgets.toast.ToastUtils
import com.qualara.social.SocialManager
import com.qualara.social.api.util.RoomPresenter as SocialConfig
import com.qualara.social.api.callback.LoginCallback
import com.qualara.social.api.login.callback.LoginInterceptListener
import com.qualara.social.api.callback.LoginResult
import com.qualara.social.api.callback.SocialError
import com.qualara.social.login.button.LoginGateButton
import com.dalsarel.util.ClickUtil
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.DynamicServerConfigManager
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.LoginModels
import pub.devrel.easypermissions.EasyPermissions

/**
 * Row of login entry points. The social login callback is set on the shared SocialManager, so the
 * most recently built or attached instance receives the results until it is detached.
 */
open class LoginOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    companion object {
        private val TAG: String = LoginOptionsView::class.java.simpleName
    }

    /**
     * One event object serves every click; each click sets k1 to 2, 3 or 4 before it is reported,
     * which tells the three entries apart.
     */
    private var reportData: ReportEvent? = null
    private var loginIdView: ImageView? = null
    private var wxButton: LoginGateButton? = null
    private var qqButton: LoginGateButton? = null
    private var wxLayout: FrameLayout? = null
    private var qqLayout: FrameLayout? = null
    /**
     * Its callbacks are removed on each click and on detach; cancelPending sets it to null, and
     * later removals then pass null.
     */
    private var cancelTask: CancelLoginTask? = CancelLoginTask()
    private var privacyChecker: PrivacyChecker? = null
    private var dialog: LoadingDialog2? = null
    /**
     * Kept so onAttachedToWindow can register it again and onDetachedFromWindow can compare it by
     * identity with the registered callback.
     */
    private var loginCallback: LoginCallback? = null

    init {
        initViews(context)
        setupListeners()
    }

    private fun initViews(context: Context) {
        // Inflated with no parent, so its layout params come from the addView call below (full
        // width, wrapped height).
        val root = LayoutInflater.from(context).inflate(R.layout.user_view_share, null)
        loginIdView = root.findViewById(R.id.iv_login_id)
        loginIdView!!.setOnClickListener(this)
        wxButton = root.findViewById<LoginGateButton?>(R.id.btn_login_wx)
        qqButton = root.findViewById<LoginGateButton?>(R.id.btn_login_qq)
        wxLayout = root.findViewById<FrameLayout?>(R.id.layout_login_wx)
        qqLayout = root.findViewById<FrameLayout?>(R.id.layout_login_qq)
        addView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        reportData = ReportEvent("login0003")
    }

    private fun setupListeners() {
        // Returning true stops the login. With no checker set, null == false is false, so the
        // social buttons stay usable, unlike the account icon in onClick.
        wxButton!!.setLoginInterceptListener(object : LoginInterceptListener {
            override fun intercept(): Boolean {
                if (privacyChecker?.isPrivacyChecked() == false) {
                    showPrivacyTips()
                    return true
                }
                return false
            }
        })
        qqButton!!.setLoginInterceptListener(object : LoginInterceptListener {
            override fun intercept(): Boolean {
                if (privacyChecker?.isPrivacyChecked() == false) {
                    showPrivacyTips()
                    return true
                }
                return false
            }
        })
        wxButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This listener only reports the click; the button itself starts the login, after
                // its intercept listener allows it.
                ServiceManager.get(AnalyticsReporter::class.java).reportEntry(reportData!!.addParam("k1", "2"))
            }
        })
        qqButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ServiceManager.get(AnalyticsReporter::class.java).reportEntry(reportData!!.addParam("k1", "3"))
            }
        })

        // Setting a new callback replaces any callback registered by another instance. Detaching
        // sets it to null only while this instance's callback is the registered one.
        registerLoginCallback(object : LoginCallback {
            override fun onFailure(e: SocialError) {
                Logger.error(TAG, "Social login(%d) failed!, msg: %s", e.code, e.message)

                // -1: network unavailable, -2: client app not installed (6 is WeChat, 5 is QQ)
                if (e.subCode == -1) {
                    ToastUtils.showToast(BaseApp.getContext().getString(R.string.user_login_fail_check_net))
                } else if (e.subCode == -2) {
                    ToastUtils.showToast(if (e.code == 6) "没有安装微信" else if (e.code == 5) "没有安装QQ" else "没有安装客户端")
                } else {
                    ToastUtils.showToast(BaseApp.getContext().getString(R.string.user_login_fail) + e.message!!)
                }
            }

            override fun onCancel() {
                Logger.warn(TAG, "Social login canceled!")
                // A cancel posts FlagHolder(false) straight away; a success posts true first and
                // false once the server login request is made.
                EventBus.post(UserModels.FlagHolder(false))
            }

            override fun onSuccess(loginResult: LoginResult) {
                Logger.info(TAG, "Social login(%d) successfully!, name=%s", loginResult.platformType, loginResult.socialUserInfo.userName)
                Logger.info(TAG, "photo=%s", loginResult.socialUserInfo.photoUrl)

                EventBus.post(UserModels.FlagHolder(true))
                // 6 is WeChat, 5 is QQ
                if (loginResult.platformType == 6) {
                    var wcAppId = loginResult.socialUserInfo.wcAppId
                    var wcAppAccessToken = loginResult.socialUserInfo.accessToken
                    loginWx(wcAppId, wcAppAccessToken)
                } else if (loginResult.platformType == 5) {
                    val qqAccessToken = loginResult.socialUserInfo.accessToken
                    loginQq(qqAccessToken)
                }
            }
        }
        )
    }

    /**
     * Sends the app id from SocialConfig with the token as login type 2; loginWx sends the same
     * two keys as type 3.
     */
    private fun loginQq(accessToken: String) {
        var appId = SocialConfig.getQqAppId(context)
        var hashMap = HashMap<String, String>()
        hashMap.put("appId", appId)
        hashMap.put("accessToken", accessToken)
        ServiceManager.get(UserComponent::class.java).loginManager.login(2, hashMap)
        EventBus.post(UserModels.FlagHolder(false))
        Logger.info(TAG, " QQ登录请求成功")
    }

    private fun loginWx(appId: String, accessToken: String) {
        var appId = SocialConfig.getWxAppId(context)
        var hashMap = HashMap<String, String>(2)
        hashMap.put("appId", appId)
        hashMap.put("accessToken", accessToken)
        ServiceManager.get(UserComponent::class.java).loginManager.login(3, hashMap)
        EventBus.post(UserModels.FlagHolder(false))
        Logger.info(TAG, " 微信登录请求成功")
    }

    /**
     * A social layout shows only when the caller's flag and the server config both allow it; with
     * wxCp true and enableWX false, the WeChat layout is GONE. The account icon follows
     * isUserCenter alone.
     */
    fun updateVisibility(isDy: Boolean, wxCp: Boolean, qqCp: Boolean, isUserCenter: Boolean) {
        val isWVisible = isWxEnabled(wxCp)
        val isQVisible = isQqEnabled(qqCp)
        wxLayout!!.visibility = if (isWVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        qqLayout!!.visibility = if (isQVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        loginIdView!!.visibility = if (isUserCenter) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Open so subclasses can change the rule. With no server login config loaded, the caller's
     * flag alone decides.
     */
    protected open fun isWxEnabled(wxCp: Boolean): Boolean {
        val loginConfig = DynamicServerConfigManager.getInstance().loginConfig
        return if (loginConfig != null) {
            wxCp && loginConfig.enableWX
        } else {
            wxCp
        }
    }

    protected open fun isQqEnabled(qqCp: Boolean): Boolean {
        val loginConfig = DynamicServerConfigManager.getInstance().loginConfig
        return if (loginConfig != null) {
            qqCp && loginConfig.enableQQ
        } else {
            qqCp
        }
    }

    override fun onClick(v: View) {
        // Clicks that ClickUtil treats as too fast (its 500 argument) are dropped before anything
        // else runs.
        if (ClickUtil.isFastClick(500)) {
            return
        }

        val id = v.id

        // handler is null while the view is detached, so the removal is skipped then.
        handler?.removeCallbacks(cancelTask)
        if (id == R.id.iv_login_id) {
            // A missing checker counts as not agreed here (!= true), so the tips show instead of
            // the account screen.
            if (privacyChecker?.isPrivacyChecked() != true) {
                showPrivacyTips()
            } else {
                // greenChannel makes ARouter skip its interceptors for this route.
                ARouter.getInstance().build("/login/AccountLoginActivity").greenChannel().navigation(context)
                ServiceManager.get(AnalyticsReporter::class.java).reportEntry(reportData!!.addParam("k1", "4"))
            }
        }
    }

    private fun registerLoginCallback(callback: LoginCallback?) {
        // Null is ignored, so the stored callback and the registered one are kept.
        if (callback == null) return
        loginCallback = callback
        SocialManager.getInstance().loginManager.setLoginCallback(callback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Takes the shared callback back from any instance that registered after this one was
        // detached.
        registerLoginCallback(loginCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val loginManager = SocialManager.getInstance().loginManager
        if (loginManager.loginCallback === loginCallback) {
            loginManager.setLoginCallback(null)
        }
        // Also drops cancelTask for good, so later attaches have no task to remove.
        cancelPending()
    }

    private class CancelLoginTask : Runnable {
        override fun run() {
            EventBus.post(UserModels.FlagHolder(false))
        }
    }

    /**
     * Public so the host can clear the pending task early; once it has run, cancelTask stays null
     * for this instance.
     */
    fun cancelPending() {
        val handler = handler
        if (handler != null) {
            handler.removeCallbacks(cancelTask)
        }
        if (cancelTask != null) {
            cancelTask = null
        }
    }

    fun onSocialActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results are passed on unchanged to the shared SocialManager login manager.
        SocialManager.getInstance().loginManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // above, both empty.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun setCheckPrivacy(checkPrivacy: PrivacyChecker) {
        this.privacyChecker = checkPrivacy
    }

    interface PrivacyChecker {
        fun isPrivacyChecked(): Boolean
    }

    private fun showPrivacyTips() {
        // The tip is only posted as a PasswordInfo event; showing it is left to whoever
        // subscribes.
        EventBus.post(LoginModels.PasswordInfo(context.getString(R.string.user_login_privacy_check_tips)))
    }

    fun dismissDialog() {
        // Does nothing while dialog is null.
        dialog?.dismiss()
    }
}
