/*
 * Popup that shows one tip string on a GradientButton. Its content, wrap-content size and
 * transparent background are all set in init, and window animation is turned off on Lollipop and
 * later. Placement next to an anchor view is handed to RoomMicTipPopup.showRelative.
 */
package com.dream.toffee.room.home.operation.tips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import com.dream.toffee.common.popup.BasePopupWindow
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.button.GradientButton

class RoomFirstRechargePopupWindow(context: Context) : BasePopupWindow(context) {

    private var tipButton: GradientButton? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.room_first_recharge_tip_popup_window, null)
        // Stays null if the layout has no view with this id, and setTipText then does nothing.
        tipButton = view.findViewById(R.id.gbt_tip)
        contentView = view
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Zero means no animation style is applied, so the popup appears and disappears
            // without a transition.
            animationStyle = 0
        }
    }

    fun setTipText(content: String) {
        tipButton?.text = content
    }

    /** Placed against the anchor as RoomMicTipPopup.show. */
    fun show(anchor: android.view.View, vertical: Int, horizontal: Int, xOffset: Int, yOffset: Int) {
        RoomMicTipPopup.showRelative(this, anchor, vertical, horizontal, xOffset, yOffset)
    }
}
