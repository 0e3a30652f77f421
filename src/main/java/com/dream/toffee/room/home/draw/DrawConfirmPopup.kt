/*
 * Asks the user to confirm signing up for a lucky draw. Sign-up calls the lucky draw service and
 * then closes the popup, cancel just closes it, and nothing happens on close.
 */
package com.dream.toffee.room.home.draw

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dream.toffee.modules.room.R
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.luckydraw.LuckyDrawService

class DrawConfirmPopup(context: Context) : BaseRoomPopup(context) {

    private var cancelButton: ImageView? = null
    private var signUpButton: ImageView? = null

    override val layoutId: Int
        get() = R.layout.draw_confirm_layout

    override fun onInitView(context: Context) {
        cancelButton = contentLayout.findViewById<View>(R.id.room_cancle) as ImageView?
        signUpButton = contentLayout.findViewById<View>(R.id.room_name_draw) as ImageView?

        cancelButton!!.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        // With no network, checkNetwork shows its toast and the popup stays open, so the user can
        // try again.
        signUpButton!!.setOnClickListener {
            if (checkNetwork()) {
                ServiceManager.getService(LuckyDrawService::class.java).luckyDrawSignUp()
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }


    /**
     * Left empty, so the base close button only dismisses.
     */
    override fun onDismissed() {}
}
