package com.dream.toffee.user.ui.setting.changeaccount

import app.proto2.ProtoMessages5.SwitchState

/**
 * Calls ChangeAccountPresenter makes on the account switch screen.
 */
interface ChangeAccountView {
    fun showAccounts(switchState: SwitchState?)

    fun onSwitchSuccess()

    fun onSwitchFailure()

    fun refreshList()
}
