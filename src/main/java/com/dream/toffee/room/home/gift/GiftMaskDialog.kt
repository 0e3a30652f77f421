/*
 * Bottom-anchored dialog for choosing one of four gift-display thresholds: 0, 5000, 10000 or
 * 20000. When it opens, it reads the current value from the GiftService's giftFilterManager and
 * ticks the matching option. Tapping an option moves the tick there and passes that option's value
 * to removeGift. The window is sized and placed in onCreateView, and its style is set in onCreate.
 */
package com.dream.toffee.room.home.gift

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dream.toffee.ToffeeMvpPresenter
import com.dream.toffee.modules.room.R
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.gift.GiftService

@Route(path = "/room/GiftMaskDialog")
class GiftMaskDialog : MVPBaseDialogFragment() {

    /**
     * The presenter is a plain ToffeeMvpPresenter; this dialog talks to GiftService directly
     * instead of through the presenter.
     */
    override fun createPresenter(): MvpPresenter<*>? {
        return createUserChairView()
    }

    override fun getContentViewId(): Int {
        return R.layout.room_dialog_gift_mask
    }

    override fun initBefore() {
    }

    override fun findView() {
    }

    override fun setListener() {
        // Bind all options using the helper method
        bindFilterOption(requireView().findViewById<RelativeLayout>(R.id.layoutAllShow), requireView().findViewById<ImageView>(R.id.ivAllShowSelected), 0)
        bindFilterOption(requireView().findViewById<RelativeLayout>(R.id.layout5Show), requireView().findViewById<ImageView>(R.id.iv5ShowSelected), 5000)
        bindFilterOption(requireView().findViewById<RelativeLayout>(R.id.layout10Show), requireView().findViewById<ImageView>(R.id.iv10ShowSelected), 10000)
        bindFilterOption(requireView().findViewById<RelativeLayout>(R.id.layout20Show), requireView().findViewById<ImageView>(R.id.iv20ShowSelected), 20000)
        
        // Cancel closes the dialog without changing the stored value.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Each tap clears all four ticks before showing this option's icon, so exactly one tick is
     * visible afterwards.
     */
    private fun bindFilterOption(layout: View, icon: View, filterValue: Int) {
        layout.setOnClickListener {
            hideSelectedIcons()
            icon.visibility = View.VISIBLE
            ServiceManager.get(GiftService::class.java).giftFilterManager.removeGift(filterValue)
        }
    }

    private fun hideSelectedIcons() {
        requireView().findViewById<ImageView>(R.id.ivAllShowSelected).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv5ShowSelected).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv10ShowSelected).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv20ShowSelected).visibility = View.GONE
    }

    /**
     * Runs when the view is set up, so the tick reflects the stored value every time the dialog
     * opens.
     */
    override fun setView() {
        refreshSelection()
    }

    private fun refreshSelection() {
        val currentFilter = ServiceManager.get(GiftService::class.java).giftFilterManager.getCount()
        hideSelectedIcons()
        // A stored value other than the four listed ones leaves every tick hidden, for example
        // 3000.
        when (currentFilter) {
            0 -> requireView().findViewById<ImageView>(R.id.ivAllShowSelected).visibility = View.VISIBLE
            5000 -> requireView().findViewById<ImageView>(R.id.iv5ShowSelected).visibility = View.VISIBLE
            10000 -> requireView().findViewById<ImageView>(R.id.iv10ShowSelected).visibility = View.VISIBLE
            20000 -> requireView().findViewById<ImageView>(R.id.iv20ShowSelected).visibility = View.VISIBLE
        }
    }

    protected fun createUserChairView(): ToffeeMvpPresenter {
        return ToffeeMvpPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before the dialog is built, so it goes in onCreate; STYLE_NO_TITLE drops
        // the dialog's title area.
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    /**
     * The dialog and its window may be null here, so each step uses a safe call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window: Window? = dialog?.window

        val decorView: View? = window?.decorView
        // Clears the decor view's default padding so the content can reach the screen edges.
        decorView?.setPadding(0, 0, 0, 0)

        window?.let {
            val attributes = it.attributes
            // Full width, content height and BOTTOM gravity make the dialog sit as a strip along
            // the bottom edge, entering with the from-bottom animation.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            attributes.windowAnimations = R.style.AnimationFromBottom
            it.attributes = attributes
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
