package com.dream.toffee.user.login.info

import com.galdador.xhx.serviceapi.user.model.ResponseModels

/**
 * Calls CompleteInfoPresenter makes on the complete-profile screen.
 */
interface CompleteInfoView {
    fun updateAvatar(res: ResponseModels.FlagTextResult)

    fun finish()
}
