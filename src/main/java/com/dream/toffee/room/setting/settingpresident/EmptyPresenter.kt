/*
 * A presenter with no state or behaviour, usable with any view type.
 */
package com.dream.toffee.room.setting.settingpresident

import com.dalvenix.core.ui.mvp.MvpPresenter

class EmptyPresenter : MvpPresenter<Any>() {

}
