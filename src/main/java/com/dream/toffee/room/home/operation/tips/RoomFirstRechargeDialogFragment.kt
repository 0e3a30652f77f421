/*
 * Dialog that shows a tip text with a close button and a confirm button. The tip can be set at any
 * time: it is kept in tipText, written to the TextView at once if the view exists, and otherwise
 * applied in setView. The confirm button calls the optional OnGetListener and then dismisses the
 * dialog. show adds the fragment through a synchronous commit only when it is not already added,
 * and onStart centres the window and removes its background.
 */
package com.dream.toffee.room.home.operation.tips

import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

class RoomFirstRechargeDialogFragment : MVPBaseDialogFragment() {

    private var onGetListener: OnGetListener? = null
    /**
     * Held so that a tip set before the view exists can be applied in setView.
     */
    private var tipText: String = ""

    fun setTip(tip: String) {
        tipText = tip
        // Without a view the text is only stored; setView writes it later.
        if (view != null) {
            (findCachedView(R.id.tv_tips) as TextView?)?.text = tipText
        }
    }

    override fun findView() {
    }

    override fun setListener() {
    }

    override fun createPresenter(): MvpPresenter<Any>? = null

    override fun getContentViewId(): Int = R.layout.dialog_room_first_recharge

    override fun setView() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        val tvTips = findCachedView(R.id.tv_tips) as TextView
        tvTips.text = tipText
        
        (findCachedView(R.id.iv_close) as ImageView).setOnClickListener {
            dismissAllowingStateLoss()
        }
        
        findCachedView(R.id.btn_get)!!.setOnClickListener {
            // With no listener set, the click only dismisses.
            onGetListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // If the dialog has no window, the layout step is skipped.
        val window = dialog.window ?: return
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
        window.setBackgroundDrawable(null)
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // Skipped when already added or when the manager is null. commitNowAllowingStateLoss adds
        // the fragment right away and does not throw after state has been saved.
        if (!isAdded && manager != null) {
            val transaction = manager.beginTransaction()
            transaction?.add(this, tag)?.commitNowAllowingStateLoss()
        }
    }

    override fun initBefore() {
    }

    fun setOnGetListener(listener: OnGetListener) {
        onGetListener = listener
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Same lookup as the list fragment: cached on a hit, and a miss or a missing root is retried
     * on later calls.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            val root = getView()
            if (root != null) {
                view = root.findViewById(id)
                cache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    interface OnGetListener {
        fun onConfirm()
    }
}
