/*
 * Runs the login screen: setView sets up the quick-login button, full-screen mode, test-only
 * controls, punishment and maintenance dialogs, social-login button visibility, the privacy
 * checkbox and an update check, while setListener wires phone SMS login, account login, area-code
 * picking and the support contact. The privacy checkbox state lives in checkPrivacy, is persisted
 * under "check_privacy" and is read both by the phone button and, through a checker object, by the
 * share view. The presenter reports back through the view callbacks, for example showErrorMessage,
 * setLoginEnabled and onLoginFailed. Results from the area-code picker and from social logins both
 * arrive in onActivityResult and are told apart by request code 101. onDestroy releases the share
 * view, the delayed-tap handler, both dialogs and the update manager.
 */
package com.dream.toffee.user.login.home

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.common.MaintenanceDialog
import com.dream.toffee.common.PunishmentDialog
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.login.id.LoginFragmentView
import com.dream.toffee.user.login.view.ShareView
import com.dream.toffee.user.login.view.LoginOptionsView as ShareViewContract
import com.dream.toffee.user.model.UserService
import com.dream.toffee.utils.ClipboardUtils
import com.dream.toffee.utils.TextInputUtils
import com.dream.toffee.widgets.dialog.ConfirmCallback
import com.dream.toffee.widgets.dialog.LoadingDialog
import com.dream.toffee.widgets.dialog.TipDialog
import com.dream.toffee.widgets.view.ClearEditText
import com.qualara.dynuwa.NuWaManager
import com.lansabex.utils.TextUtil
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.ClickFilter
import com.dalvenix.core.util.PreferenceUtil
import com.galdador.xhx.serviceapi.app.AppConstants
import com.galdador.xhx.serviceapi.app.ServiceProvider
import com.galdador.xhx.serviceapi.app.carrier.CarrierInfo
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.event.LoginEvents
import kotlinx.android.synthetic.main.user_activity_login.*
import app.proto2.ProtoMessages5 as UserExt
import proto.client.Socket1000
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

@Route(path = "/login/home/LoginController")
class LoginActivity : MVPBaseActivity<LoginFragmentView, LoginPresenter>(),
    View.OnClickListener, LoginFragmentView, EasyPermissions.PermissionCallbacks {

	companion object {
		/**
		 * Log tag shared with ServerChoiceHandler, which reads it through the companion.
		 */
		private const val TAG = "LoginActivity_onekey"
		/**
		 * Message code posted on each root-view tap in test mode and matched in
		 * ServerChoiceHandler.handleMessage.
		 */
		private const val ONCLICK_MEASURE = 0x1234
	}

	private val clickFilter = ClickFilter()
	/**
	 * Delay in milliseconds between a root-view tap and the handler counting the taps.
	 */
	private val CLICK_INTERVAL = 500L
	/**
	 * Number of taps needed within that delay to open the server choice page.
	 */
	private val PARTICLE_CLICK_COUNT = 2
	/**
	 * Nullable so onDestroy can clear pending messages and drop the reference.
	 */
	private var handler: ServerChoiceHandler? = ServerChoiceHandler(this)
	private var clickCount = 0
	private var dialog: LoadingDialog? = null
	private var nuWaManager: NuWaManager? = null

	@JvmField
	var from: String? = ""

	override fun createPresenter() = newPresenter()

	override fun getContentViewId() = R.layout.user_activity_login

	protected fun newPresenter() = LoginPresenter()

	/**
	 * Shared by setView and showErrorMessage; while it is non-null, neither of them creates a
	 * second maintenance dialog.
	 */
	private var loadingDialog: MaintenanceDialog? = null

	private var punishDialog: PunishmentDialog? = null

	override fun findView() {
		//enter login
		val serviceLogin = ServiceManager.get(AnalyticsReporter::class.java)
		// Reports a login-page entry event with parameter k1 set to "3".
		serviceLogin.reportEntry(ReportEvent("login0001").addParam("k1", "3"))
	}

	//隐私协议
	private fun setupPrivacyText() {
		val str = getString(R.string.user_login_privacy)
		// Three adjacent character ranges, [2,8), [8,14) and [14,22), each open the protocol page
		// with a different "user" extra (0, 1, 4); the offsets must match the string resource's
		// text.
		val set = SpannableStringBuilder(str)
		set.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 0).greenChannel()
					.navigation(this@LoginActivity)
			}

			override fun updateDrawState(ds: TextPaint) {
				// Draws each link in the COLOR_BT2 color with no underline.
				ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_BT2)
				ds.isUnderlineText = false
			}
		}, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		set.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 1)
					.greenChannel().navigation(this@LoginActivity)
			}

			override fun updateDrawState(ds: TextPaint) {
				ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_BT2)
				ds.isUnderlineText = false
			}
		}, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		set.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				ARouter.getInstance().build("/login/UserProtocolActivity").withInt("user", 4)
					.greenChannel().navigation(this@LoginActivity)
			}

			override fun updateDrawState(ds: TextPaint) {
				ds.color = ContextCompat.getColor(BaseApp.getContext(), R.color.COLOR_BT2)
				ds.isUnderlineText = false
			}
		}, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		user_protocol_tv.text = set
		// LinkMovementMethod is needed for the ClickableSpans to receive taps.
		user_protocol_tv.movementMethod = LinkMovementMethod.getInstance()
	}

	private fun initQuickLogin() {
		// If the quick-login panel is already showing, it is kept only when this screen was opened
		// with from equal to "quickLogin"; otherwise it is dismissed. When it is not showing, it
		// is made cancelable and the switch button is hidden.
		if (ServiceManager.get(UserService::class.java).getPhoneQuickLoginService().isShowing) {
			btnChangeQuickLogin.visibility = View.VISIBLE
			if (from != "quickLogin") {
				ServiceManager.get(UserService::class.java).getPhoneQuickLoginService().dismiss()
			}
		} else {
			ServiceManager.get(UserService::class.java).getPhoneQuickLoginService().setCancelable(true)
			btnChangeQuickLogin.visibility = View.GONE
		}
	}

	override fun setView() {
		initQuickLogin()

		// 去除状态栏
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

		// only show test login in test mode
		vgTestLogin.visibility = if (AppConfig.isTestMode()) View.VISIBLE else View.GONE

		val intent = intent
		val banId = intent.getBooleanExtra("banId", false)
		val data = intent.getSerializableExtra("punish_datas")
		// Shown only when the intent carries banId=true and serialized punishment data; the data
		// must be a Socket1000.SSC100052 or the cast throws.
		if (banId && data != null && !isFinishing) {
			punishDialog = PunishmentDialog(this@LoginActivity, data as Socket1000.SSC100052)
			punishDialog!!.show()
		}

		val appInfo = ServiceManager.get(ServiceProvider::class.java).appSession.appInfo
		val title = appInfo.title
		// A non-empty app title is shown as a maintenance dialog, at most once per activity.
		if (TextUtil.isEmpty(title).not() && isFinishing.not()) {
			if (loadingDialog == null) {
				loadingDialog = MaintenanceDialog(this@LoginActivity, title)
				loadingDialog!!.show()
			}
		}

		// With one-key login enabled, visibility depends on whether QQ is installed; otherwise it
		// depends on the SIM carrier.
		if (AppConfig.isOneKeyEnabled()) {
			updateShareViewForQQ()
		} else {
			updateShareViewForCarrier()
		}

		// Restores the checkbox from preferences; it defaults to unchecked on first launch.
		checkPrivacy = PreferenceUtil.getInstance(this).getBoolean(
			"check_privacy", false
		)

		val action = if (checkPrivacy) {
			R.drawable.common_icon_login_selected
		} else {
			R.drawable.common_icon_login_unselected
		}
		check_box.setImageResource(action)


		setupPrivacyText()

		initNuWa()
	}

	private fun initNuWa() {
		val builder = NuWaManager.Builder()
			.setContext(this)
			.setAppId(1)

		if (!TextUtils.isEmpty(AppConstants.downloadUrl)) {
			builder.setServerUrl(AppConstants.downloadUrl)
		}

		nuWaManager = builder.build()
		nuWaManager!!.checkUpdate()
	}

	private fun updateShareViewForQQ() {
		var hasQQ = false
		val packages = packageManager.getInstalledPackages(0)
		// Linear scan of installed packages that stops at the first match of the QQ package name.
		for (pkg in packages) {
			if ("com.tencent.mobileqq" == pkg.packageName) {
				hasQQ = true
				break
			}
		}
		// Only the third flag varies here, following QQ presence; the first is always false and
		// the others true.
		user_login_share_view.updateVisibility(
			false,
			true,
			hasQQ,
			true
		)
	}

	private var checkPrivacy: Boolean = false


	private fun updateShareViewForCarrier() {
		ServiceManager.get(ServiceProvider::class.java)
			.appBasicMgr
			.carrierInfo
			.release()

		val carrier = ServiceManager.get(ServiceProvider::class.java)
			.appBasicMgr
			.carrierInfo
			.carrier
		Logger.info(TAG, "currentPhoneType : $carrier")

		// Only CTCC and CMCC carriers turn the first visibility flag on; every other carrier,
		// including an unknown one, gets false.
		when (carrier) {
			CarrierInfo.Carrier.CTCC,
			CarrierInfo.Carrier.CMCC -> {
				user_login_share_view.updateVisibility(
					true,
					true,
					true,
					true
				)
			}

			else -> {
				user_login_share_view.updateVisibility(
					false,
					true,
					true,
					true
				)
			}
		}

	}

	override fun setListener() {
		btnPhoneLogin.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Nothing is sent until the privacy box is checked; otherwise a tip event is
				// posted on the EventBus.
				if (checkPrivacy) {
					var phone = TextInputUtils.getPhoneNumber(etInputPhoneNumber)
					// An empty phone number leaves the click silent, with no request and no
					// message.
					if (phone.isNotEmpty()) {
						val areaCode = TextInputUtils.getTrimmedText(tvAreaCode)
						mPresenter!!.requestSmsCode(
							areaCode, phone
						)
					}
				} else {
					EventBus.post(LoginEvents.PasswordInfo(getString(R.string.user_login_privacy_check_tips)))
				}

			}
		})

		btnChangeQuickLogin.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (!clickFilter.isAllowed(btnChangeQuickLogin, 1000)) {
					ServiceManager.get(UserService::class.java).getPhoneQuickLoginService()
						.dismiss()
				}
			}

		})

		user_login_share_view.setOnClickListener(this@LoginActivity)

		user_llt_protocol_desc.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Toggles the checkbox, swaps its icon and persists the new state at once, so the
				// next launch restores it.
				checkPrivacy = !checkPrivacy
				val action: Int = if (checkPrivacy) {
					R.drawable.common_icon_login_selected
				} else {
					R.drawable.common_icon_login_unselected
				}
				check_box.setImageResource(action)
				PreferenceUtil.getInstance(this@LoginActivity).putBoolean(
					"check_privacy", checkPrivacy
				)
			}
		})

		initAccountInput()

		setupRootClick()

		// The share view asks this checker on demand, so it always sees the current checkbox
		// state.
		user_login_share_view.setCheckPrivacy(object : ShareViewContract.PrivacyChecker {
			override fun isPrivacyChecked(): Boolean {
				return checkPrivacy
			}
		})

		tvAreaCode.setOnClickListener {
			//点击区域码
			ARouter.getInstance().build("/login/countrycode/CountryListActivity").greenChannel().navigation(this, 101)
		}

		layoutLoginService.setOnClickListener {
			// Copies a support account id to the clipboard, then shows a single-button tip dialog
			// that closes on confirm or on an outside tap.
			ClipboardUtils.copyText(this, "support_account01")
			val dialog = TipDialog(this)
			dialog.setTitle(this.getString(R.string.login_service_error_title))
			dialog.setMessage(this.getString(R.string.login_service_error_content))
			dialog.setCanceledOnTouchOutside(true)
			dialog.setHideCancel(true)
			dialog.setSubmitText(this.getString(R.string.login_service_confirm))
			dialog.setSubmitListener(object : ConfirmCallback {
				override fun run() {
					dialog.dismiss()
				}
			})
			dialog.show()
		}
	}

	override fun onClick(view: View) {
		if (clickFilter.isAllowed(500)) {
			return
		}

		when (view.id) {
			R.id.user_llt_protocol_desc -> {

			}

			R.id.user_login_phone_tv -> {

			}

			else -> {

			}
		}
	}

	override fun onResume() {
		super.onResume()
		val b = ServiceManager.get(UserService::class.java).getBanTip()
		// Shows the ban dialog on the top activity when ban info exists and its time is non-zero
		// or its banType is 6, 12 or 13.
		if (b != null && !isFinishing && (shouldShowBanType6(b) || shouldShowBanType12(b) || shouldShowBanType13(b))) {
			PunishmentDialog(BaseApp.gStack.topContext, b.banType, b.time.toLong()).show()
		}
	}

	private fun shouldShowBanType6(b: UserExt.BanInfo): Boolean {
		return b.time != 0 || b.banType == 6
	}

	private fun shouldShowBanType12(b: UserExt.BanInfo): Boolean {
		return b.time != 0 || b.banType == 12
	}

	private fun shouldShowBanType13(b: UserExt.BanInfo): Boolean {
		return b.time != 0 || b.banType == 13
	}

	override fun setLoginEnabled(isEnabled: Boolean) {
		// Looks the layout up each time and does nothing when it is absent from the current view
		// tree.
		if (null != findViewById<LinearLayout>(R.id.llt_login_loading)) {
			findViewById<LinearLayout>(R.id.llt_login_loading).visibility = if (isEnabled) View.VISIBLE else View.GONE
		}

	}

	override fun showErrorMessage(mSystemMsg: String) {
		// Only the first error message is shown; later calls are ignored while loadingDialog is
		// still set.
		if (loadingDialog == null && !isFinishing) {
			loadingDialog = MaintenanceDialog(this@LoginActivity, mSystemMsg)
			loadingDialog!!.show()
		}
	}

	override fun showLoading() {
		finish()
	}

	override fun hideLoading() {
		// Guards against the share view having been removed, which onDestroy does.
		if (findViewById<ShareView>(R.id.user_login_share_view) != null) {
			user_login_share_view.dismissDialog()
		}
	}

	override fun onAccountSwitched() {}

	private fun initAccountInput() {
		val text = findViewById<ClearEditText>(R.id.edt_account)

		// Prefills test account 10000; the loop below computes the trimmed length so the cursor
		// can sit at the end.
		text.setText("10000")

		// place the cursor after the text with surrounding blanks left out
		val value = text.text.toString()
		val len = value.length - 1
		var st = 0
		var end = len
		var startFound = false
		var push: Boolean
		while (st <= end) {
			// Advances st over leading characters <= ' ' and then moves end back over trailing
			// ones; for "10000" there are none, so st=0, end=4 and the cursor lands at 5.
			val index = if (!startFound) st else end
			push = value[index] <= ' '
			if (!startFound) {
				if (!push) startFound = true else st++
			} else {
				if (!push) break
				end--
			}
		}

		val substring = value.subSequence(st, end + 1).toString()
		text.setSelection(substring.length)

		findViewById<View>(R.id.btnLogin).setOnClickListener {
			// Logs in with type 0 and a map holding only the trimmed account as "id".
			val account = text.text.toString().trim { it <= ' ' }
			val data = HashMap<String, String>()
			data["id"] = account
			ServiceManager.get(UserComponent::class.java).loginManager.login(0, data)
		}
	}

	private fun setupRootClick() {
		if (AppConfig.isTestMode()) {
			// Test mode only: each tap bumps clickCount and posts its own delayed message; the
			// handler checks the count once and resets it.
			findViewById<RelativeLayout>(R.id.login_root_view).setOnClickListener {
				clickCount++
				handler!!.sendEmptyMessageDelayed(ONCLICK_MEASURE, CLICK_INTERVAL)
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any result other than a successful country pick, including a cancelled pick, is passed
		// to the share view for social-login handling.
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			val countryNumber = data?.getStringExtra("countryNumber")
			tvAreaCode.text = countryNumber
		} else {
			user_login_share_view.onSocialActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		return when (keyCode) {
			KeyEvent.KEYCODE_BACK -> {
				// Back sends the whole task to the background instead of finishing, so login
				// cannot be bypassed by going back.
				moveTaskToBack(true)
				true
			}
			else -> super.onKeyDown(keyCode, event)
		}
	}

	override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
		Logger.debug(TAG, "onPermissionsGranted ok")
	}

	override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
		// Denying any requested permission closes the login screen.
		finish()
		Logger.debug(TAG, "onPermissionsDenied failed")
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		Logger.debug(TAG, "onRequestPermissionsResult  ")
		// EasyPermissions turns the raw result into the onPermissionsGranted or
		// onPermissionsDenied callbacks above.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	override fun onLoginFailed() {
		dialog?.dismiss()
		// Restores the switch button to match whether the quick-login panel is still showing.
		if (ServiceManager.get(UserService::class.java).getPhoneQuickLoginService().isShowing) {
			btnChangeQuickLogin.visibility = View.VISIBLE
		} else {
			btnChangeQuickLogin.visibility = View.GONE
		}

	}

	override fun onDestroy() {
		// Cancels pending share-view work and detaches it before the dialogs and handler are
		// released.
		if (findViewById<ShareView>(R.id.user_login_share_view) != null) {
			user_login_share_view.cancelPending()
			(user_login_share_view.parent as ViewGroup).removeView(user_login_share_view)
		}

		if(handler!=null){
			// Dropping queued tap messages keeps handleMessage from running after destruction.
			handler!!.removeCallbacksAndMessages(null)
			handler = null
		}

		if (loadingDialog != null) {
			// Showing dialogs are dismissed here so their windows are not leaked by the finished
			// activity.
			if (loadingDialog!!.isShowing) {
				loadingDialog!!.dismiss()
			}
			loadingDialog = null
		}
		if (punishDialog != null) {
			if (punishDialog!!.isShowing) {
				punishDialog!!.dismiss()
			}
			punishDialog = null
		}
		nuWaManager?.let {
			it.onDestroy()
			nuWaManager = null
		}
		super.onDestroy()
	}

	// opens the server choice page after repeated taps on the root view in test mode
	private class ServerChoiceHandler(activity: LoginActivity) : Handler() {
		/**
		 * Holds the activity weakly, so a delayed message cannot keep a destroyed activity alive.
		 */
		private val activityRef = WeakReference(activity)

		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			if (msg.what == ONCLICK_MEASURE) {
				if (activityRef != null) {
					val activity = activityRef.get()
					if (activity != null) {
						if (!activity.isFinishing) {
							// For example, two taps within 500 ms: the first message sees
							// clickCount 2, navigates and resets to 0, so the second message sees
							// 0 and does nothing.
							if (activity.clickCount >= activity.PARTICLE_CLICK_COUNT && !activity.isFinishing) {
								Logger.info(TAG, "into serverChoice ")
								ARouter.getInstance().build("/server/ServerChoiceActivity")
									.greenChannel().navigation(activity)
							}

							// Reset after every counted message, whether or not it navigated, so
							// taps must be grouped again within the delay.
							activity.clickCount = 0
						}
					}
				}
			}
		}
	}
}
