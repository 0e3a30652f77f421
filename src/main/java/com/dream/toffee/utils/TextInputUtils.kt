/*
 * Reads and trims text from input fields, showing a toast when a required value is empty or a
 * password breaks its rules. Failures return an empty string rather than null.
 */
package com.dream.toffee.utils

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.util.StringUtil
import java.util.regex.Pattern

object TextInputUtils {
    fun getVerifyCode(etVerifyCode: EditText?): String {
        if (etVerifyCode == null) {
            return ""
        }
        // Trimming with it <= ' ' strips spaces and control characters; an empty result is still
        // returned after the toast.
        return etVerifyCode.text.toString().trim { it <= ' ' }.let {
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showToast("请输入验证码")
            }
            it
        }
    }

    fun getPhoneNumber(etPhone: EditText?): String {
        if (etPhone == null) {
            return ""
        }
        return etPhone.text.toString().trim { it <= ' ' }.let {
            if (TextUtils.isEmpty(it)) {
                ToastUtils.showToast("请输入手机号")
            }
            it
        }
    }

    fun getTrimmedText(tv: TextView): String {
        // Trims first, then removes every plus sign, so " +86 138" becomes "86 138".
        return tv.text.toString().trim { it <= ' ' }.replace("+", "")
    }

    fun getConfirmedPassword(etF: EditText, etS: EditText): String {
        val etFP: String = etF.text.toString().trim { it <= ' ' }
        val etSP: String = etS.text.toString().trim { it <= ' ' }
        // Needs 6 to 20 letters or digits, neither all digits nor all letters: abc123 passes,
        // while 123456 and abcdef fail.
        val isSpecialLetter: Boolean = Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", etFP)

        return when {
            etFP.length < 6 || !isSpecialLetter -> {
                ToastUtils.showToast("新密码至少为6位，且必须包含字母和数字")
                ""
            }
            StringUtil.isEqual(etFP, etSP) -> {
                etFP
            }
            else -> {
                ToastUtils.showToast("两次输入的密码不一致哦")
                ""
            }
        }
    }
}
