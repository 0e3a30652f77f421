/*
 * Shows a centered dialog that collects an area code, phone number and SMS code, and asks
 * BindPhonePresenter to send the code or bind the number. After each edit to either input, the
 * bind button is enabled only while both trimmed fields hold text. Tapping the area code opens a
 * country list for a result, and onActivityResult writes the returned number back. The presenter
 * drives the send label through showCountdown and enableResend, and closes the dialog through
 * dismiss.
 */
package com.dream.toffee.bind

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.R
import com.dream.toffee.utils.TextInputUtils
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.common_bind_phone_dialog.*

@Route(path = "/common/ui/BindPhoneDialog")
class BindPhoneDialog : MVPBaseDialogFragment(), BindPhoneView {

    // Exposed as a plain field so the generated injector can assign it; setView shows it only when
    // it is not null.
    @JvmField
    var content: String? = null

    override fun findView() {
    }

    // Sizes the window to 295 by 356 dp, converted to pixels, centered on a transparent background
    // so only the layout's own shape shows; touches outside cancel the dialog.
    override fun onStart() {
        super.onStart()
        var window = dialog.window;
        if (window != null) {
            val lp = window.attributes;
            lp.gravity = Gravity.CENTER;
            lp.width = DensityUtil.dip2px(mActivity, 295f);
            lp.height = DensityUtil.dip2px(mActivity, 356f);
            window.attributes = lp;
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * 初始化之前
     */
    override fun initBefore() {

    }

    override fun setListener() {
        // The phone watcher reacts in afterTextChanged and the code watcher in onTextChanged; both
        // recompute the button state.
        etInputPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateSubmitState()
            }
        })

        tvSendAuthCode.setOnClickListener {
            // Sends only when TextInputUtils yields a non-empty number; the area code is passed as
            // raw text, while the bind call trims it.
            var phoneNumber = TextInputUtils.getPhoneNumber(etInputPhoneNumber)
            if (phoneNumber.isNotEmpty()) {
                getPresenter().sendAuthCode(tvAreaCode.text.toString(), phoneNumber)
            }
        }

        btnBindPhone.setOnClickListener {
            var phoneNumber = TextInputUtils.getPhoneNumber(etInputPhoneNumber)
            var code = TextInputUtils.getVerifyCode(etAuthCode)
            if (phoneNumber.isNotEmpty() && code.isNotEmpty()) {
                getPresenter().bindPhone(TextInputUtils.getTrimmedText(tvAreaCode), phoneNumber, code)
            }
        }

        tvAreaCode.setOnClickListener {
            val postcard = ARouter.getInstance().build("/login/countrycode/CountryListActivity")
            LogisticsCenter.completion(postcard)
            // Request code 104 must match the check in onActivityResult.
            startActivityForResult(Intent(activity, postcard.destination), 104)
        }

    }

    override fun setView() {
        if (content != null) {
            tvContent.text = content;
        }
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 創建Presenter
     */
    protected fun newPresenter(): BindPhonePresenter {
        return BindPhonePresenter()
    }

    protected fun getPresenter(): BindPhonePresenter {
        return mPresenter as BindPhonePresenter
    }

    // Trimming means whitespace-only input keeps the button disabled; the click handler still
    // rechecks through TextInputUtils.
    private fun updateSubmitState() {
        var phone = etInputPhoneNumber.text.toString().trim()
        var code = etAuthCode.text.toString().trim()
        btnBindPhone.isEnabled = phone.isNotEmpty() && code.isNotEmpty()
    }

    override fun getContentViewId(): Int {
        return R.layout.common_bind_phone_dialog
    }

    override fun enableResend() {
        tvSendAuthCode.isClickable = true
        tvSendAuthCode.text = "重发验证码"
        tvSendAuthCode.setTextColor(Color.parseColor("#ffee12eb"))
    }

    // Blocks clicks on the send label while the countdown runs; enableResend restores them.
    override fun showCountdown(seconds: Long) {
        tvSendAuthCode.isClickable = false
        tvSendAuthCode.text = "(${seconds}s)后重新发送"
        tvSendAuthCode.setTextColor(Color.parseColor("#ff776ca2"))
    }

    // Uses dismissAllowingStateLoss so a bind result that arrives after the host has saved its
    // state does not throw.
    override fun dismiss() {
        super.dismissAllowingStateLoss();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves the area code unchanged; a missing extra
        // clears it.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            val countryNumberStr = data?.getStringExtra("countryNumber")
            tvAreaCode.text = countryNumberStr
        }
    }

}
