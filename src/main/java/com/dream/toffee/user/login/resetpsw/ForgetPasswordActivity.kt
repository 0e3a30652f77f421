/*
 * Runs the forgot-password screen in two stages: phone number plus SMS code, then a new password
 * typed twice. Button taps read the inputs, show toasts for empty fields and call
 * ResetPasswordPresenter. The presenter answers through the ResetPasswordView methods.
 * showAccounts reveals the account chooser when accounts come back, and showPasswordStage swaps
 * the phone and code layout for the password layout. passwordStep decides what the shared reset
 * button does. The chooser's callbacks route the picked account and the new token to the
 * presenter.
 */
package com.dream.toffee.user.login.resetpsw

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.LightActivity
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.login.view.SMSVerificationView
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.ui.mvp.MvpPresenter
import app.proto2.ProtoMessages5
import kotlinx.android.synthetic.main.user_activity_reset_psw.*
import java.util.regex.Pattern

class ForgetPasswordActivity : LightActivity<ResetPasswordView, ResetPasswordPresenter>(), ChoseAccountView.AccountSelectedCallback,
    ResetPasswordView {

    /**
     * False while the phone and code inputs are shown. Only showPasswordStage sets it, to true,
     * after which the same button submits the password.
     */
    private var passwordStep = false

    override fun createPresenter(): ResetPasswordPresenter {
        return buildPresenter()
    }

    protected fun buildPresenter(): ResetPasswordPresenter {
        return ResetPasswordPresenter()
    }

    override fun getContentViewId() = R.layout.user_activity_reset_psw

    override fun findView() {
    }

    override fun setView() {
        setupViews()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        // Opens the country list with request code 103; onActivityResult writes the returned value
        // into this area code label.
        vPhoneInput!!.findViewById<TextView>(R.id.tvAreaCode).setOnClickListener {
            ARouter.getInstance().build("/login/countrycode/CountryListActivity").greenChannel()
                .navigation(this@ForgetPasswordActivity, 103)
        }
        vSmsInput!!.setOnListener(object :
            SMSVerificationView.SmsInputListener {
            override fun onPhoneNumberIncomplete(code: String) {
            }

            override fun onPhoneNumberComplete(code: String) {
            }

            override fun onSendClicked() {
                val phoneNum = getPhoneNum()
                // An empty result means getPhoneNum has already shown a toast, so no request is
                // sent.
                if (phoneNum.isNotEmpty()) {
                    (mPresenter as ResetPasswordPresenter).sendSmsCode(
                        vPhoneInput!!.areaCode,
                        phoneNum
                    )
                }
            }
        })
        btnResetPassword.setOnClickListener {
            if (!passwordStep) {
                verifySmsCode()
            } else {
                submitNewPassword()
            }
        }
        // Lets the chooser's account picks and new tokens reach this activity and, through it, the
        // presenter.
        vChooseAccount.setAccountSelectedCallback(this@ForgetPasswordActivity)
    }

    private fun submitNewPassword() {
        val psw = etInputPassword?.text.toString().trim()
        val confirmPsw = etReconfirmPassword?.text.toString().trim()
        // Both fields are trimmed before comparing, so surrounding spaces do not count as a
        // mismatch.
        if (psw != confirmPsw) {
            ToastUtils.showToast(getString(R.string.login_password_error_equal))
            return
        }
        // 6 to 20 letters and digits, not only digits and not only letters
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,20}\$"
        // Worked cases for the pattern: abc123 passes, 123456 fails as all digits, abcdef fails as
        // all letters, and abc12 fails at five characters.
        val b = Pattern.matches(regex, psw) && psw.length >= 6
        if (b) {
            var phoneNum = getPhoneNum()
            if (phoneNum.isNotEmpty()) {
                (mPresenter as ResetPasswordPresenter).resetPassword(
                    vPhoneInput!!.areaCode,
                    phoneNum,
                    psw
                )
            }
        } else {
            ToastUtils.showToast(getString(R.string.id_login_password_error_contaier))
        }
    }

    /**
     * Returns an empty string after a toast when no code was entered, and callers treat that as a
     * signal to stop.
     */
    private fun getSmsCode(): String {
        val smsCode = vSmsInput?.smsCode
        if (smsCode.isNullOrEmpty()) {
            ToastUtils.showToast("请输入验证码")
            return ""
        }
        return smsCode
    }

    private fun getPhoneNum(): String {
        val phoneNum = vPhoneInput?.phoneNum
        if (phoneNum.isNullOrEmpty()) {
            ToastUtils.showToast("请输入手机号")
            return ""
        }
        return phoneNum
    }

    private fun setupViews() {
    }

    private fun verifySmsCode() {
        val phoneNum = getPhoneNum()
        // Both getters run before the check, so with both fields empty the user sees two toasts in
        // a row.
        val smsCode = getSmsCode()
        if (phoneNum.isNotEmpty() && smsCode.isNotEmpty()) {
            (mPresenter as ResetPasswordPresenter).verifySmsCode(
                vPhoneInput!!.areaCode,
                phoneNum,
                smsCode
            )
        }
    }

    override fun showAccounts(accounts: Array<ProtoMessages5.ChatItem>?) {
        // A null or empty list returns early and leaves the chooser's visibility as it was.
        if (accounts.isNullOrEmpty()) {
            return
        }
        vChooseAccount.visibility = View.VISIBLE
        vChooseAccount.setAccountList(accounts)
    }

    /**
     * Hides the chooser together with the phone and code inputs, so only the password fields
     * remain.
     */
    override fun showPasswordStage() {
        passwordStep = true
        vChooseAccount.visibility = View.GONE
        layoutInputPhoneAndCode.visibility = View.GONE
        layoutInputPassword.visibility = View.VISIBLE
    }

    override fun onTokenReceived(token: String) {
        // The stage switches first, and then the token goes to the presenter so that resetPassword
        // sends it.
        showPasswordStage()
        (mPresenter as ResetPasswordPresenter).setAccessToken(token)
    }

    override fun onAccountSelected(account: Long) {
        (mPresenter as ResetPasswordPresenter).selectAccount(account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return with request code 103 is handled. If data is null, the label
        // text is set to null.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                103 -> {
                    val countryCode = data?.getStringExtra("countryNumber")
                    vPhoneInput!!.findViewById<TextView>(R.id.tvAreaCode).text = countryCode
                }
            }
        }
    }
}
