package com.dream.module.hallpage.util

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Window helpers of the hall page: the page draws under a translucent status bar, and the view
 * below the navigation is pushed down by the status bar height.
 */
object HallUtil {
    @JvmStatic
    fun adjustBelowView(activity: Activity?, extra: Int, view: View) {
        val res = (activity ?: return).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val lp = view.layoutParams ?: return
        lp.height = (if (id > 0) res.getDimensionPixelSize(id) else 0) + extra
        view.layoutParams = lp
    }

    @JvmStatic
    fun setupWindow(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
