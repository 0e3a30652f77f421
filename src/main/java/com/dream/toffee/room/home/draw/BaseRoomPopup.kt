/*
 * Base for the room draw popups. The constructor inflates the subclass layout, sets up the window,
 * calls onInitView, wires an optional close button, and finally applies the touch settings.
 * EventBus registration follows visibility: the show methods register only when the popup is not
 * already showing, and dismiss unregisters only when it is. While registered, the popup re-lays
 * out its content on each room activity resume event.
 */
package com.dream.toffee.room.home.draw

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalsarel.Kerry
import com.dalvenix.core.EventBus
import com.dalvenix.core.util.NetworkUtil
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseRoomPopup(mContext: Context) : PopupWindow() {
    protected val context: Context = mContext
    protected val contentLayout: View
    protected var closeButton: ImageView? = null

    /**
     * Read inside this class's constructor, before subclass fields exist, so overrides must be
     * getters returning a constant rather than backing fields.
     */
    protected abstract val layoutId: Int

    /**
     * Null whenever the context is not an Activity.
     */
    val decorView: View?
        get() = if (context is Activity) {
            context.window?.decorView
        } else null

    /**
     * The popup registers when it is shown and dismiss() unregisters it.
     */
    init {
        contentLayout = LayoutInflater.from(context).inflate(layoutId, null)
        initWindow()
        // Runs inside the base constructor, so subclass property initializers have not run yet
        // when onInitView is called.
        onInitView(context)

        closeButton = contentLayout.findViewById<View>(R.id.room_draw_close) as ImageView?
        closeButton?.setOnClickListener {
            if (isShowing) {
                dismiss()
                // Only this close path calls onDismissed; cancel buttons or other direct dismiss
                // calls skip it.
                onDismissed()
            }
        }
        // Runs after initWindow, so its false for isOutsideTouchable replaces the true set there.
        initTouchListener()
    }

    protected abstract fun onInitView(context: Context)

    private fun initTouchListener() {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = false
        // While outside touches are disabled, hand every touch to the content view
        setTouchInterceptor { v, event ->
            if (!isOutsideTouchable) {
                contentView?.dispatchTouchEvent(event)
            }

            // Returning true consumes the touch once the content view has received it, so outside
            // touches never close the popup.
            isFocusable && !isOutsideTouchable
        }
    }

    /**
     * Returns network availability and shows a toast when there is none, so callers only have to
     * branch on the result.
     */
    fun checkNetwork(): Boolean {
        val result = NetworkUtil.isNetworkAvailable(context)
        if (!result) {
            ToastUtils.showToast(Kerry.getString(R.string.network_tips))
        }
        return result
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // The guard keeps one registration per showing span even if a show method is called again
        // while the popup is visible.
        if (!isShowing) {
            EventBus.register(this)
        }
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        if (!isShowing) {
            EventBus.register(this)
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun dismiss() {
        if (isShowing) {
            EventBus.unregister(this)
        }
        super.dismiss()
    }

    protected fun initWindow() {
        contentView = contentLayout
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Receives events only while shown, since registration is tied to showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomActivityResume(event: RoomEvents.RoomActivityResumeEvent) {
        if (isShowing) {
            contentView?.requestLayout()
        }
    }

    protected abstract fun onDismissed()
}
