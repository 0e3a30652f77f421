package com.dream.toffee.user.ui.visitingcard

/**
 * Calls ReportPresenter makes on the report screen.
 */
interface ReportView {
    fun removeSelectedPhoto()

    fun finishActivity()
}
