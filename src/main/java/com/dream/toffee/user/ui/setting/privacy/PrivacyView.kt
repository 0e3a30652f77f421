/*
 * Contract the presenter uses to push loaded, confirmed or rejected switch states into the screen.
 */
package com.dream.toffee.user.ui.setting.privacy

import com.galdador.xhx.serviceapi.user.model.UserModels

public interface PrivacyView {
    public fun showPrivacySetting(auditHolder: UserModels.AuditHolder)

    public fun updateSwitch(type: Int, value: Int)

    public fun restoreSwitches()
}
