/*
 * Calls the presenter makes on the screen as the reset flow advances.
 */
package com.dream.toffee.user.login.resetpsw

import app.proto2.ProtoMessages5

interface ResetPasswordView {
    fun finish()

    fun showAccounts(accounts: Array<ProtoMessages5.ChatItem>?)

    fun showPasswordStage()

}
