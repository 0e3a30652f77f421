/*
 * View contract the password presenter uses to close its dialog.
 */
package com.dream.toffee.password

interface PasswordDialogView {
    fun dismiss()
}
