/*
 * Keeps a confirm button enabled only while the password input stands complete: completion enables
 * it, and any later change disables it again.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.widget.TextView
import com.velrino.app.room.common.view.CustomPasswordInputView

class PasswordInputListener(private val confirmBtn: TextView) : CustomPasswordInputView.OnPasswordListener {
    override fun onComplete(password: String) {
        confirmBtn.isEnabled = true
    }

    override fun onChanged(password: String) {
        confirmBtn.isEnabled = false
    }
}
