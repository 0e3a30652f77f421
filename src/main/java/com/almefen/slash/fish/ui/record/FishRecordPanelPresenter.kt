/*
 * Presenter for the record panel, with no logic of its own.
 */
package com.almefen.slash.fish.ui.record

import com.dalvenix.core.ui.mvp.MvpPresenter

class FishRecordPanelPresenter : MvpPresenter<Any>() {

}
