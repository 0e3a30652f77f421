/*
 * Presenter with no behaviour, for screens such as BroadcastActivity that need a presenter but
 * have no logic.
 */
package com.dream.toffee.hall.broadcast

import com.dalvenix.core.ui.mvp.MvpPresenter

class EmptyPresenter : MvpPresenter<Any>()
