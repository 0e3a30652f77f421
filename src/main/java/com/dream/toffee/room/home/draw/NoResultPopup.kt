/*
 * Shows the no-result draw layout with no extra views and no dismiss handling; only the base
 * class's close button and touch setup apply.
 */
package com.dream.toffee.room.home.draw

import android.content.Context
import com.dream.toffee.modules.room.R

class NoResultPopup(context: Context) : BaseRoomPopup(context) {

    override val layoutId: Int
        get() = R.layout.draw_no_result_layout


    override fun onInitView(context: Context) {}

    override fun onDismissed() {}
}
