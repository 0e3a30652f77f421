/*
 * Presenter with no behavior beyond MvpPresenter.
 */
package com.dream.app.hall.ui.home.tab.multiple

import com.dalvenix.core.ui.mvp.MvpPresenter

class TabMultiplePresenter : MvpPresenter<Any>()
