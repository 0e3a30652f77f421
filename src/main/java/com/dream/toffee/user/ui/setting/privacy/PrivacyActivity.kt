/*
 * Shows the user's privacy switches and keeps them in step with the server through
 * PrivacyPresenter. The presenter loads the settings and delivers them to showPrivacySetting. Each
 * tap sends the tapped switch's state to the presenter, and the reply either confirms it through
 * updateSwitch or triggers restoreSwitches. switchStates keeps the last value applied for each
 * type, so a rejected change can be rolled back. The location switch is not driven by
 * setSwitchState; it follows the hall location manager on each resume and on permission results.
 */
package com.dream.toffee.user.ui.setting.privacy

import android.content.Intent
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.util.SparseIntArray
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dream.serviceapi.hall.HallService as IHallService
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.view.SwitchButton
import com.qualara.lib.push.PushManager
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.galdador.xhx.serviceapi.app.ServiceProvider
import com.galdador.xhx.serviceapi.user.model.UserModels

@Route(path = "/user/ui/setting/privacy/PrivacyActivity")
public class PrivacyActivity : MVPBaseActivity<PrivacyView?, PrivacyPresenter?>(), PrivacyView {

    @BindView(2131361995)
    lateinit var mFollowSwitch: SwitchButton

    @BindView(2131362374)
    lateinit var mInvisibleSwitch: SwitchButton

    @BindView(2131362391)
    lateinit var mLocationSwitch: SwitchButton

    @BindView(2131362614)
    lateinit var mPrivacyVisibleTv: TextView

    @BindView(2131362999)
    lateinit var mTitleTv: TextView

    @BindView(2131363020)
    lateinit var mTrendMessageRl: RelativeLayout

    @BindView(2131363018)
    lateinit var mTrendMessageSwitch: SwitchButton

    @BindView(2131363022)
    lateinit var mTrendPushSwitch: SwitchButton

    @BindView(2131363006)
    lateinit var mTrendRl: RelativeLayout

    @BindView(2131363005)
    lateinit var mTrendSwitch: SwitchButton

    @BindView(2131363008)
    lateinit var mTrendTitleTv: TextView

    @BindView(2131363026)
    lateinit var mVisitorSwitch: SwitchButton

    /**
     * Last value applied for each switch type, written by every setSwitchState call.
     * restoreSwitches replays it to undo a rejected change. Types with no matching switch are
     * stored too.
     */
    private val switchStates: SparseIntArray = SparseIntArray()

    public override fun createPresenter(): PrivacyPresenter {
        return createPrivacyPresenter()
    }

    protected override fun getContentViewId(): Int {
        return R.layout.user_activity_privacy
    }

    protected fun createPrivacyPresenter(): PrivacyPresenter {
        return PrivacyPresenter()
    }

    public override fun findView() {
        ActivityStatusBar.setDrakStatusBar(this)
        ButterKnife.bind(this)
    }

    public override fun setView() {
        mTitleTv.setText(getString(R.string.user_privacy_title))
        SC.get(ServiceProvider::class.java)
    }

    public override fun setListener() {
    }

    /**
     * Applies each server entry through setSwitchState, so the loaded values also become the
     * rollback baseline in switchStates.
     */
    public override fun showPrivacySetting(event: UserModels.AuditHolder) {
        val iterator = event.getPrivacySettingRes().onOffList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            setSwitchState(it.onOffType, it.onOffVal)
        }
        // An empty description leaves the layout's text in place.
        if (!TextUtils.isEmpty(
                        event.getPrivacySettingRes().incognitoDescribe
                )
        ) {
            mPrivacyVisibleTv.setText(
                    event.getPrivacySettingRes().incognitoDescribe
            )
        }
    }

    /**
     * Runs after the server confirms a change. For type 3 the push library is switched too: value
     * 1 calls setEnabled(true) and value 0 calls setEnabled(false). The switch and switchStates
     * are then updated.
     */
    public override fun updateSwitch(type: Int, value: Int) {
        if (type == 3) {
            val pushManager: PushManager = PushManager.getInstance()
            val enabled: Boolean = value == 1
            pushManager.setEnabled(enabled)
        }
        setSwitchState(type, value)
    }

    /**
     * Runs when a change fails and re-applies every stored value. This turns back the switch the
     * user just tapped, because its entry still holds the previous value. Writing the same keys
     * back during the loop keeps the size unchanged.
     */
    public override fun restoreSwitches() {
        var i: Int = 0
        val size: Int = switchStates.size()
        while (i < size) {
            setSwitchState(switchStates.keyAt(i), switchStates.valueAt(i))
            i++
        }
    }

    /**
     * Re-reads location availability on every resume, which also picks up changes made in the
     * system location settings opened from onLocationClick.
     */
    protected override fun onResume() {
        super.onResume()
        mLocationSwitch.setChecked(
                SC.get(IHallService::class.java).getHallLocationMgr().isAvailable(
                        this
                )
        )
    }

    /**
     * Stores the value first, then checks the matching switch only when value is 1; any other
     * value unchecks it. A type outside the listed cases is stored without touching a view.
     */
    private fun setSwitchState(type: Int, value: Int) {
        switchStates.put(type, value)
        when (type) {
            1 -> {
                mInvisibleSwitch.setChecked(value == 1)
            }
            2 -> {
                mVisitorSwitch.setChecked(value == 1)
            }
            3 -> {
                mTrendPushSwitch.setChecked(value == 1)
            }
            11 -> {
                mFollowSwitch.setChecked(value == 1)
            }
            13 -> {
                mTrendSwitch.setChecked(value == 1)
            }
            14 -> {
                mTrendMessageSwitch.setChecked(value == 1)
            }
        }
    }

    @OnClick(2131361792)
    fun onBack() {
        onBackPressed()
    }

    /**
     * Each switch handler sends its type and current checked state to the presenter. The switch is
     * only confirmed or rolled back when the presenter's result event arrives.
     */
    @OnClick(2131361995)
    fun onFollowClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(11,
                mFollowSwitch.isChecked())
    }

    /**
     * Location is not saved to the server; its state is only reported. A checked switch then
     * starts the location manager's preparation, and an unchecked one opens the system location
     * settings with request code 0.
     */
    @OnClick(2131362391)
    fun onLocationClick() {
        (mPresenter as PrivacyPresenter).reportPushSetting(mLocationSwitch.isChecked())
        if (mLocationSwitch.isChecked()) {
            SC.get(IHallService::class.java).getHallLocationMgr().onPrepare()
        } else {
            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                    0)
        }
    }

    @OnClick(2131362374)
    fun onInvisibleClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(
                1, mInvisibleSwitch.isChecked())
    }

    @OnClick(2131363026)
    fun onVisitorClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(
                2,
                mVisitorSwitch.isChecked())
    }

    @OnClick(2131363005)
    fun onTrendClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(13,
                mTrendSwitch.isChecked())
    }

    @OnClick(2131363020)
    fun onTrendMessageClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(
                14,
                mTrendMessageSwitch.isChecked())
    }

    @OnClick(2131363022)
    fun onPushClick() {
        (mPresenter as PrivacyPresenter).savePrivacySetting(
                3,
                mTrendPushSwitch.isChecked())
    }

    public override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request was
        // interrupted, and the switch is then left alone.
        if (requestCode == 0 && grantResults.isNotEmpty()) {
            mLocationSwitch.setChecked(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
        // Every permission result, whatever its request code, is also passed to the location
        // manager.
        SC.get(IHallService::class.java).getHallLocationMgr().onRequestPermissionsResult(requestCode,
                grantResults,
                this)
    }

    public companion object
}
