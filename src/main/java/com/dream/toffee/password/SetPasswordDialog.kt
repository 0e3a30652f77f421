/*
 * Centered dialog with two password fields and a confirm button, backed by a SetPasswordPresenter.
 * An edit to either field re-checks whether the button is enabled. A click asks TextInputUtils for
 * a confirmed password from both fields and, if the result is non-empty, passes it to the
 * presenter's resetPassword. The presenter closes the dialog through PasswordDialogView.dismiss
 * once it handles a successful result event.
 */
package com.dream.toffee.password

import com.alibaba.android.arouter.facade.annotation.Route

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.dream.toffee.R
import com.dream.toffee.utils.TextInputUtils
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import kotlinx.android.synthetic.main.common_set_password_dialog.*

@Route(path = "/common/ui/SetPasswordDialog")
class SetPasswordDialog : MVPBaseDialogFragment(), PasswordDialogView {

    override fun getContentViewId(): Int {
        return R.layout.common_set_password_dialog
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): SetPasswordPresenter {
        return SetPasswordPresenter()
    }

    // These lifecycle hooks stay empty because views are reached through the synthetic layout
    // properties instead.
    override fun initBefore() {}

    override fun findView() {}

    override fun setView() {}

    override fun onStart() {
        super.onStart()
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // Fixed size of 295 by 340 dp, converted to pixels for the current screen density.
            layoutParams.width = DensityUtil.dp2px(mActivity, 295f)
            layoutParams.height = DensityUtil.dp2px(mActivity, 340f)
            window.attributes = layoutParams
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun setListener() {

        this.etPasswordF.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The first field refreshes after each edit and the second during each edit; in
                // both cases both fields are checked again.
                refreshButton(this@SetPasswordDialog)
            }

        })

        this.etPasswordS.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                refreshButton(this@SetPasswordDialog)
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        this.btnSetPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val passwordFOne = this@SetPasswordDialog.etPasswordF
                val passwordSOne = this@SetPasswordDialog.etPasswordS
                val password = TextInputUtils.getConfirmedPassword(passwordFOne, passwordSOne)
                // An empty result means no password is sent and the dialog stays open.
                if (password.isNotEmpty())
                    presenterOf(this@SetPasswordDialog).resetPassword(password)
            }
        })

    }

    private fun updateButtonState() {
        val passwordFOne = this.etPasswordF
        val passwordFString = passwordFOne.text.toString()
        val passwordFOneEmpty = passwordFString.trim().isEmpty()

        val passwordSOne = this.etPasswordS
        val passwordSString = passwordSOne.text.toString()
        val passwordSOneEmpty = passwordSString.trim().isEmpty()

        val view = this.btnSetPassword
        // Enabled only when both fields hold something other than whitespace; for example, "abc"
        // and "  " leave it disabled.
        view.isEnabled = !passwordFOneEmpty and !passwordSOneEmpty
    }

    override fun dismiss() {
        // Allows closing even after the instance state is saved, where a plain dismiss would throw
        // IllegalStateException.
        super.dismissAllowingStateLoss()
    }

    companion object {
        private fun refreshButton(dialog: SetPasswordDialog) {
            dialog.updateButtonState()
        }

        private fun presenterOf(dialog: SetPasswordDialog): SetPasswordPresenter {
            // The cast assumes mPresenter holds the SetPasswordPresenter built by newPresenter;
            // any other presenter type throws ClassCastException.
            return dialog.mPresenter as SetPasswordPresenter
        }
    }
}
