/*
 * Drives a settings screen that sends each entry to another screen or dialog and shows account
 * state. ButterKnife binds the views in findView. setView then fills the title, shows the test-web
 * entry only in debug builds and syncs the phone-binding row. setListener wires the account,
 * privacy, phone and bank rows, and annotated handlers cover the rest. The user session is looked
 * up through SC.get at each use, so every click reads the profile as it is then, and a
 * CacheSettingPresenter together with the CacheSettingView callbacks keeps the cache and status
 * labels current.
 */
package com.dream.toffee.user.ui.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.LightActivity
import com.dream.toffee.activitys.webview.XWebViewActivity
import com.dream.toffee.bind.BindPhoneDialog
import com.dream.toffee.common.ConfirmDialog
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.setting.presenter.CacheSettingPresenter
import com.dream.toffee.user.ui.setting.view.CacheSettingView
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.AppConfig
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.ClickFilter
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.dalsarel.ResUtils

@Route(path = "/user/ui/setting/SetActivity")
class SetActivity : LightActivity<CacheSettingView, CacheSettingPresenter>(), CacheSettingView {

    /**
     * These lateinit fields stay unset until ButterKnife.bind runs in findView, and reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView
    @BindView(R.id.cache_size)
    lateinit var cacheSize: TextView
    @BindView(R.id.web_gate)
    lateinit var webGate: FrameLayout
    @BindView(R.id.certification_status)
    lateinit var  certificationStatus: TextView

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): CacheSettingPresenter {
        return CacheSettingPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_player_set
    }

    override fun findView() {
        ButterKnife.bind(this)
    }

    /**
     * Relies on findView having already bound txtTitle and webGate, since both are lateinit.
     */
    override fun setView() {
        txtTitle.text = resources.getText(R.string.player_set_title)
        // The web-gate entry, and with it onWebGate, can be reached only in debug builds.
        if (AppConfig.isDebug()){
            webGate.visibility = View.VISIBLE
        } else {
            webGate.visibility = View.GONE
        }
        // Draws the bind-phone row for the profile as it stands when the screen is built, and
        // onBindPhoneDone repeats this after binding.
        updateBindPhoneView()
    }

    override fun setListener() {
        findViewById<FrameLayout>(R.id.my_account_setting).setOnClickListener {
            ARouter.getInstance()
                .build("/user/ui/setting/changeaccount/ChangeAccountActivity")
                .navigation(this)
        }

        findViewById<View>(R.id.privacy_layout).setOnClickListener {
            ARouter.getInstance().build("/user/ui/setting/privacy/PrivacyActivity").navigation(this)
        }

        // If a phone is already bound, this only logs. Otherwise the binding dialog is fetched
        // from the router with an empty content extra and shown under the tag "BindPhoneDialog".
        // The as-cast throws ClassCastException if the route yields another type.
        findViewById<FrameLayout>(R.id.layoutBindPhone).setOnClickListener {
            val userSession = (SC.get(IUserService::class.java) as IUserService).userSession
            if (StringUtil.isNotEmpty(userSession.getMasterProfile().getBindphone())) {
                Logger.info("SetActivity", "has bind phone.")
            } else {
                val dialog: BindPhoneDialog = ARouter.getInstance().build("/common/ui/BindPhoneDialog")
                        .withString("content", "")
                        .navigation() as BindPhoneDialog
                dialog.show(supportFragmentManager, "BindPhoneDialog")
            }
        }

        // Two gates run in order, a bound phone first and then asset flag 38, and the web view
        // opens with the bank-card URL only when both pass. For example, a bound phone with flag
        // 38 unset gives the certification toast and no navigation.
        findViewById<FrameLayout>(R.id.bindBank).setOnClickListener {
            val userSession = (SC.get(IUserService::class.java) as IUserService).userSession
            if (!StringUtil.isNotEmpty(userSession.getMasterProfile().getBindphone())) {
                Logger.info("SetActivity", "bind bank need bind phone first.")
                ToastUtils.showToast("请先绑定手机号")
            } else {
                // The session is fetched again here, so the flag check reads whatever session
                // SC.get returns now.
                val userSession2 = (SC.get(IUserService::class.java) as IUserService).userSession
                // flag 38 marks a completed real-name certification
                if (!userSession2.getAsset().hasFlag(38)) {
                    Logger.info("SetActivity", "bind bank need CERTIFICATION first.")
                    ToastUtils.showToast("请先进行实名认证")
                } else {
                    ARouter.getInstance()
                        .build("/common/webview/XWebViewActivity")
                        .withString("title", ResUtils.getString(com.dream.toffee.R.string.income_bind_alipay))
                        .withString("url", WebUrlProvider.getBindBankCardUrl())
                        .navigation(this)
                }
            }
        }
    }

    /**
     * Exactly one of the two views is shown: a non-empty bound phone hides the go-arrow and shows
     * the completed tip, and an empty one does the reverse.
     */
    private fun updateBindPhoneView() {
        val userSession = (SC.get(IUserService::class.java) as IUserService).userSession
        if (StringUtil.isNotEmpty(userSession.getMasterProfile().getBindphone())) {
            findViewById<ImageView>(R.id.ivBindPhoneGo).visibility = View.GONE
            findViewById<TextView>(R.id.tvBindPhoneCompleteTip).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivBindPhoneGo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBindPhoneCompleteTip).visibility = View.GONE
        }
    }

    /**
     * The cache size is recomputed on every resume, so the figure also refreshes after the user
     * returns from other screens, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        (mPresenter as CacheSettingPresenter).calcCacheSize()
    }

    // Uses id2 when it is set, otherwise falls back to the plain id
    override fun getPlayerId(): Long {
        // For example, id2 = 57 returns 57, while an id2 of 0 or below returns getId(). Each
        // branch looks the profile up again instead of reusing the first lookup.
        return (SC.get(IUserService::class.java) as IUserService).userSession.getMasterProfile().getId2().let {
            if (it > 0){
                (SC.get(IUserService::class.java) as IUserService).userSession.getMasterProfile().getId2()
            } else {
                (SC.get(IUserService::class.java) as IUserService).userSession.getMasterProfile().getId()
            }
        }
    }

    /**
     * Unlike the other routes, this one navigates from BaseApp.gStack.currentActivity instead of
     * this activity and has no repeat-click guard.
     */
    @OnClick(R.id.about_layout)
    fun onAboutClick() {
        ARouter.getInstance()
            .build("/user/ui/setting/AboutActivity")
            .navigation(BaseApp.gStack.currentActivity)
    }

    /**
     * Starts the web view with an explicit Intent and extras instead of the router, taking the URL
     * from getAttestationUrl and the title from resources.
     */
    @OnClick(R.id.certification_layout)
    fun onCettification(){
        startActivity(Intent(this, XWebViewActivity::class.java)
            .putExtra("title", getString(R.string.player_certification))
            .putExtra("url", WebUrlProvider.getAttestationUrl())
        )
    }

    @OnClick(R.id.young_mode_layout)
    fun onYoungMode(){
        startActivity(Intent(this, XWebViewActivity::class.java)
            .putExtra("title", "青少年模式")
            .putExtra("url", WebUrlProvider.getTeenagerUrl())
        )
    }

    /**
     * Repeated taps caught by the filter return before any dialog is built, so a fast double tap
     * doesn't stack two confirm dialogs.
     */
    @OnClick(R.id.clear_cache_layout)
    fun onClearCache() {
        if (isRepeatedClick(R.id.clear_cache_layout)) {
            return
        }
        // Clearing happens only on confirm, through the presenter, followed by a success toast;
        // cancelling leaves the cache as it is.
        ConfirmDialog(this, object : ConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                mPresenter?.clearCache()
                ToastUtils.showToast("成功清理缓存")
            }
            override fun onCancel() {}
        }).let {
            it.setContent("清除缓存包括：图片、视频")
            it.show()
        }
    }

    /**
     * Guarded by the click filter like the other routed entries, then opens the shared web view
     * with the URL from getLogoutAccountUrl and its resource title.
     */
    @OnClick(R.id.written_off_account_layout)
    fun onWrittenOffAccountClick() {
        if (isRepeatedClick(R.id.written_off_account_layout)) {
            return
        }
        ARouter.getInstance()
            .build("/common/webview/XWebViewActivity")
            .withString("url", WebUrlProvider.getLogoutAccountUrl())
            .withString("title", getString(R.string.player_written_off_account_title))
            .navigation(this)
    }

    /**
     * With the filter in front, a fast double tap on back reaches onBackPressed only once.
     */
    @OnClick(R.id.back_iv)
    fun onBack() {
        if (isRepeatedClick(R.id.back_iv)) {
            return
        }
        onBackPressed()
    }

    @OnClick(value = [R.id.black_list_layout])
    fun onGotoBlackListView() {
        if (isRepeatedClick(R.id.black_list_layout)) {
            return
        }
        ARouter.getInstance()
            .build("/room/settings/RoomBlackListActivity")
            .navigation(this)
    }

    @OnClick(value = [R.id.web_gate])
    fun onWebGate() {
        if (isRepeatedClick(R.id.web_gate)) {
            return
        }
        ARouter.getInstance()
            .build("/user/ui/testh5/H5UnifiedPortalActivity")
            .navigation(this)
    }

    @Override
    override fun showCacheSize(size: String) {
        cacheSize.text = size
    }

    /**
     * Sets the certification label to the certified text when certified is true and to the
     * go-certify text otherwise.
     */
    @Override
    override fun setBindPhoneState(certified: Boolean) {
        var status = "去认证"
        if (certified){
            status = "已认证"
        }
        certificationStatus.text = status
    }

    /**
     * One filter instance serves every guarded handler, and each handler passes its own view id as
     * the key.
     */
    private val sClickFilter = ClickFilter()

    // Ignores a second click on the same id within one second
    private fun isRepeatedClick(id: Int): Boolean {
        return sClickFilter.isFastClick(id, 1000)
    }

    /**
     * Called through CacheSettingView once binding finishes, and redraws the row that setView drew
     * at start.
     */
    override fun onBindPhoneDone() {
        updateBindPhoneView()
    }
}
