/*
 * Presenter for the theme preview screen; it adds no behaviour of its own.
 */
package com.dream.toffee.room.home.theme

import com.dalvenix.core.ui.mvp.MvpPresenter

class ThemePreviewPresenter : MvpPresenter<Any>() {

}
