/*
 * Popup that lets the user enter a title for a friend, showing the friend's name, a money figure
 * and a length-limited text field. The init block inflates the layout, then applies window
 * settings, binds views and sets the touch interceptor in that order, so the later touch settings
 * override the earlier ones. Confirming passes the typed text to the registered
 * OnTitleConfirmListener, and closing hides the keyboard and dismisses the popup.
 * setMaxTitleLength and setMoney update the shown values after construction.
 */
package com.dream.toffee.user.ui.mewo.view.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import app.proto2.ProtoMessages3
import com.dream.toffee.common.util.KeyboardUtil
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.button.GradientButton
import com.dream.toffee.widgets.view.ClearEditText
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.DensityUtil

class IntimateTitlePopup(private val context: Context, private val friend: ProtoMessages3.FriendInfo, private var maxTitleLen: Int, private var money: Int) : PopupWindow() {

    private var titleInput: ClearEditText? = null
    private var moneyView: TextView? = null

    /**
     * bindViews needs the content view and also calls showKeyboard, so titleInput is found before
     * the keyboard is requested.
     */
    init {
        val contentView = View.inflate(context, R.layout.user_intimate_title_popup_layout, null)
        setContentView(contentView)
        setupWindow()
        bindViews(contentView)
        setupTouchListener()
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun setupWindow() {
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        DensityUtil.dip2px(context, 285F).let { width = it }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Runs after setupWindow, so isOutsideTouchable ends up false, which the interceptor below
     * relies on.
     */
    private fun setupTouchListener() {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = false
        // While outside touch is off, every touch is forwarded to the content view. The return
        // value, true with these settings, marks the event as handled by the interceptor.
        setTouchInterceptor { view, event ->
            if (!isOutsideTouchable) {
                contentView?.dispatchTouchEvent(event)
            }
            isFocusable && !isOutsideTouchable
        }
    }

    private fun bindViews(contentView: View) {
        contentView.let {
            it.findViewById<View>(R.id.iv_close).setOnClickListener {
                hideKeyboard()
                dismiss()
            }
            it.findViewById<TextView>(R.id.tv_title).let {
                it.text = context.getString(R.string.user_intimate_title, friend.friendName)
            }
            moneyView = it.findViewById(R.id.tv_money)
            moneyView?.let { it.text = money.toString() }
            titleInput = it.findViewById(R.id.et_title)
            titleInput?.let {
                // The input is capped at maxTitleLen, and the hint shows the same number.
                it.setMaxLimit(maxTitleLen.toFloat())
                it.hint = context.getString(R.string.user_intimate_max_title_len, maxTitleLen)
            }
            it.findViewById<GradientButton>(R.id.btn_sure).let {
                it.setOnClickListener {
                    listener?.onConfirm(titleInput?.text.toString())
                }
            }

            showKeyboard()
        }
    }


    fun setMaxTitleLength(maxTitleLength: Int) {
        maxTitleLen = maxTitleLength
        titleInput?.hint = context.getString(R.string.user_intimate_max_title_len, maxTitleLength)
    }

    fun setMoney(money: Int) {
        this.money = money
        moneyView?.let { it.text = money.toString() }
    }

    /**
     * Returns null unless the context is an Activity that has a window.
     */
    fun getDecorView(): View? {
        return if ((context is Activity) && context.window != null) {
            context.window.decorView
        } else null
    }

    private fun showKeyboard() {
        titleInput!!.requestFocus()
        // The 100 ms delay gives the popup window time to attach before the soft keyboard is
        // requested for the focused field.
        BaseApp.gMainHandle.postDelayed({
            val inputManager = titleInput!!.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(titleInput, 0)
        }, 100)
    }

    fun hideKeyboard() {
        KeyboardUtil.setKeyboardVisible(titleInput, false)
    }

    /**
     * With no listener set, the confirm button does nothing.
     */
    private var listener: OnTitleConfirmListener? = null
    fun setListener(listener: OnTitleConfirmListener) {
        this.listener = listener
    }

    interface OnTitleConfirmListener {
        fun onConfirm(title: String)
    }
}
