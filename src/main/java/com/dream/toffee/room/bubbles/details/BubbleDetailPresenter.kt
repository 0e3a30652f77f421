/*
 * Declares a presenter with no members of its own, typed to Any.
 */
package com.dream.toffee.room.bubbles.details

import com.dalvenix.core.ui.mvp.MvpPresenter

class BubbleDetailPresenter : MvpPresenter<Any>()
