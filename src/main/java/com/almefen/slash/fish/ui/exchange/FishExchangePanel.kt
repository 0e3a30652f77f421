/*
 * A bottom-anchored dialog where the user picks an item and a count and exchanges fish balls for
 * it. setView asks the presenter for the current balance and places FishExchangeShowcaseFragment
 * in its container. The presenter then pushes the balance, the chosen count and the selected item
 * back through the FishExchangeView callbacks. The count shown in tvFishExchangeCount is the
 * shared state: both the exchange request and the cost label read it back from the text view.
 */
package com.almefen.slash.fish.ui.exchange

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.ClickFilter
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R
import com.almefen.slash.fish.ui.exchange.count.ExchangeDialog
import com.almefen.slash.fish.ui.exchange.show.ExchangeItem
import com.almefen.slash.fish.ui.exchange.show.FishExchangeShowcaseFragment
import kotlinx.android.synthetic.main.fish_exchange_panel.*

class FishExchangePanel : MVPBaseDialogFragment(), FishExchangeView {
    // Count picker popup, created on the first tap of layoutExchangeCount and reused on later
    // taps.
    private var adapter: ExchangeDialog? = null

    /**
     * 防连点
     */
    private val clickThrottle = ClickFilter()

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 289 dp is converted to pixels for the screen density; with bottom gravity and full
            // width, the dialog sits along the bottom edge.
            lp.height = DensityUtil.dp2px(context, 289f)
            window.attributes = lp
        }
    }

    override fun setListener() {
        // The count is parsed back from the label with toInt, so the label must hold a whole
        // number or this throws NumberFormatException.
        btnExchange.setOnClickListener {
            (mPresenter as FishExchangePresenter).exchangeFish(tvFishExchangeCount.text.toString().toInt())
        }
        ibBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        layoutExchangeCount.setOnClickListener {
            // ClickFilter is keyed by this view id with a 300 ms window; taps it reports as fast
            // are dropped.
            if (clickThrottle.isFastClick(R.id.layoutExchangeCount, 300)) {
                return@setOnClickListener
            }
            if (context == null) {
                Logger.e("FishExchangePanel", "context is null!")
                return@setOnClickListener
            }
            if (adapter == null) adapter = ExchangeDialog(context!!)
            // The presenter getter asks the service on every read, so each opening of the popup
            // loads the current list of counts.
            val counts = (mPresenter as FishExchangePresenter).exchangeCounts
            adapter!!.updateSize(counts.size)
            adapter!!.setNumbers(counts)
            adapter!!.notifyCountChanged(1)

            //显示弹窗
            adapter!!.showAt(layoutExchangeCount, 1, 3)
        }
    }

    override fun findView() {}

    protected fun newPresenter(): FishExchangePresenter {
        return FishExchangePresenter()
    }

    override fun getContentViewId(): Int = R.layout.fish_exchange_panel

    // Loads the balance first, then adds the showcase fragment; commitAllowingStateLoss avoids the
    // exception a plain commit throws after the state has been saved.
    override fun setView() {
        (mPresenter as FishExchangePresenter).refreshFishBallCount()
        childFragmentManager.beginTransaction()
                .replace(R.id.exchangeShowcaseContainer, FishExchangeShowcaseFragment())
                .commitAllowingStateLoss()
    }

    override fun initBefore() {}

    /**
     * 设置鱼丸总数
     */
    override fun setFishBallCount(count: Int) {
        tvFishBallCount.text = count.toString()
    }

    /**
     * 设置兑换个数
     */
    override fun setExchangeCount(count: Int) {
        // The text must be set before updateNeedFishBall, because that method reads the count back
        // from this view.
        tvFishExchangeCount.text = count.toString()
        updateNeedFishBall()
    }

    /**
     * 显示选中的item
     */
    override fun showSelectedItem(exchangeItemData: ExchangeItem) {
        // The argument goes unused: the presenter assigns selectedItem before calling this, and
        // the cost is recomputed from that field.
        updateNeedFishBall()
    }

    // Cost is the count times the selected item's price, for example 3 × 50 gives "150"; with no
    // selection the label shows "0".
    private fun updateNeedFishBall() {
        val count = tvFishExchangeCount.text.toString().toInt()
        val item = (mPresenter as FishExchangePresenter).selectedItem
        if (item == null) {
            tvNeedFishBallCount.text = "0"
        } else {
            tvNeedFishBallCount.text = (count * item.price).toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
