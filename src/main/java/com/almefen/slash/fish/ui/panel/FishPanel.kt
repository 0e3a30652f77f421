/*
 * Shows the fishing game as a bottom-anchored dialog panel. In it the user picks fish kinds from a
 * grid, chooses a feed count and feeds, buys bait, or opens the record, exchange and rule screens.
 * Button clicks go to FishPanelPresenter, which calls back through the FishPanelView methods.
 * Those callbacks switch the panel between three states: selecting, fishing (animation and chosen
 * kinds shown) and result. Grid selection changes and feed count updates both rebuild the reward
 * tip from the presenter's rate for the number of kinds selected.
 */
package com.almefen.slash.fish.ui.panel

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.SupportActivity
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.activitys.webview.XWebViewDialogFragment
import com.dream.toffee.widgets.decoration.GridSpacingDecoration
import com.dalsarel.ScreenUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider
import com.almefen.slash.fish.R
import com.almefen.slash.fish.ui.bail.FishBuyBailDialog
import com.almefen.slash.fish.ui.exchange.FishExchangePanel
import com.almefen.slash.fish.ui.panel.count.FeedPopup
import com.almefen.slash.fish.ui.record.FishRecordPanel

import kotlinx.android.synthetic.main.fish_fragment_panel.*

import proto.game.nano.GameExt

/**
 * Serves as the view for FishPanelPresenter and as the selection listener of its own grid adapter,
 * so grid taps come back through onSelectionChanged.
 */
class FishPanel : MVPBaseDialogFragment(), FishPanelView, FishSelectAdapter.OnSelectionChangedListener {
    /**
     * Created in setView and null before that, which is why later callers either use ?. or check
     * it first.
     */
    private var adapter: FishSelectAdapter? = null
    /**
     * 饲料投喂的数量选择弹窗
     */
    private var feedPopup: FeedPopup? = null

    /**
     * Kept between clicks so the same buy-bait dialog instance is reused instead of being rebuilt
     * on each tap.
     */
    private var fishDialog: FishBuyBailDialog? = null

    override fun setListener() {
        // 点击钓鱼记录
        ibRecord.setOnClickListener {
            // Runs only when the host is a SupportActivity; otherwise the click does nothing.
            activity?.let {
                (it as? SupportActivity)?.run {
                    // Looks up an existing record panel by tag so a second tap reuses it, and the
                    // isAdded check skips showing one that is already attached.
                    val f = it.supportFragmentManager.findFragmentByTag(FISH_RECORD_PANEL)
                            ?: FishRecordPanel()
                    if (!f.isAdded) {
                        (f as FishRecordPanel).show(activity!!.supportFragmentManager, FISH_RECORD_PANEL)
                    }
                }
            }
        }

        // 点击玩法规则
        ivProtocol.setOnClickListener {
            // 跳转网页
            val dialog = ARouter.getInstance().build("/common/webview/XWebViewDialogFragment")
                    .withFloat("dialogHeight", 360f)
                    .withBoolean("isShowToolbar", false)
                    .withBoolean("halfWindowCharge", false)
                    .withString("url", WebUrlProvider.getFishRuleUrl())
                    .navigation() as XWebViewDialogFragment
            // A new web dialog is built through the router path on each click, with a 360 height,
            // no toolbar and the fish rule URL passed as extras.
            dialog.show(activity!!.supportFragmentManager, "XWebViewDialogFragment")
        }

        // 点击兑换
        ibExchange.setOnClickListener {
            activity?.let {
                (it as? SupportActivity)?.run {
                    // Uses the same find-by-tag reuse pattern as the record panel, keyed by
                    // FISH_EXCHANGE_PANEL.
                    val f = it.supportFragmentManager.findFragmentByTag(FISH_EXCHANGE_PANEL)
                            ?: FishExchangePanel()
                    if (!f.isAdded) {
                        (f as FishExchangePanel).show(activity!!.supportFragmentManager, FISH_EXCHANGE_PANEL)
                    }
                }
            }
        }

        // 点击购买鱼饵
        tvBuyFishBait.setOnClickListener {
            showKindDialog()
        }

        // 点击鱼来投喂
        btnFish.setOnClickListener {
            (mPresenter as FishPanelPresenter).feedFish(adapter!!.getSelectedIds(), tvFeedCount.text.toString().toInt())
        }

        // 点击数量
        layoutFeedCount.setOnClickListener {
            // Taps that come within 300 ms of the previous one under this key are dropped, so the
            // popup is not opened twice.
            if (clickThrottle.isFastClick(R.id.layoutExchangeCount, 300)) return@setOnClickListener
            if (context == null) {
                Logger.e("FishPanel", "context is null!")
                return@setOnClickListener
            }
            // The popup is created on the first tap and then reused.
            if (feedPopup == null) {
                feedPopup = FeedPopup(context!!)
            }
            // The popup's size and numbers are refreshed from the presenter's selected items every
            // time, just before it is shown.
            val ids = (mPresenter as FishPanelPresenter).getSelectItems()
            feedPopup!!.updateSize(ids.size)
            feedPopup!!.setNumbers(ids)
            feedPopup!!.notifyCountChanged(1)
            feedPopup!!.showAt(layoutFeedCount, 1, 3)
        }
    }

    override fun getContentViewId() = R.layout.fish_fragment_panel

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

    protected fun newPresenter() = FishPanelPresenter()

    override fun findView() {
    }

    /**
     * 筛选投喂的目标
     */
    override fun setView() {
        // Lays the fish out three per row, with 22 dp of spacing added by the decoration.
        val layoutManager = GridLayoutManager(context, 3)
        val custom = GridSpacingDecoration(ScreenUtils.dip2px(22), false)
        rvFish.addItemDecoration(custom)
        rvFish.layoutManager = layoutManager
        // The adapter is built here and reports selection changes back to this panel.
        adapter = FishSelectAdapter(context!!)
        adapter?.setListener(this)
        rvFish.adapter = adapter

        // 初始化鱼丸数量
        (mPresenter as FishPanelPresenter).refreshBallCount()

        // 初始化svga动画
        SVGAParser(context!!).also {
            it.decodeFromAssets("fish_fishing.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaFishing.setVideoItem(videoItem)
                }

                override fun onError() {
                }
            })
        }
    }

    /**
     * 显示鱼类选择dialog
     */
    private fun showKindDialog() {
        // Created lazily; the buy listener is set again before each show so a chosen kind goes to
        // selectKind and then to the presenter.
        if (fishDialog == null) fishDialog = FishBuyBailDialog(context!!)
        if (!fishDialog!!.isShowing) {
            fishDialog!!.setOnBuyListener(object : FishBuyBailDialog.OnBuyListener {
                override fun onBuy(kind: Int) = selectKind(kind)
            })
            fishDialog!!.show()
        }
    }

    /**
     * 购买选中的鱼类鱼饵
     */
    private fun selectKind(kind: Int) {
        (mPresenter as? FishPanelPresenter)?.buyBait(kind)
    }

    override fun showBallCount(ball: Int) {
        tvFishBallCount.text = ball.toString()
    }

    override fun showBaitCount(bait: Int) {
        // Prefixes the count with the bait label, so a count of 3 displays as the label followed
        // by 3.
        tvFishBaitCount.text = "鱼饵" + bait.toString()
    }

    /**
     * Entry callback: fills the grid with every fish unselected and sets the timer from the total
     * length and the remaining countdown, without changing which layout is visible.
     */
    override fun showEnterData(data: GameExt.FishEnterRes) {
        showFishList(data.allFish)
        timeProgress.setProgress(data.timeLen.toLong(), data.countDown.toLong())
    }

    /**
     * Used when a selection already exists: loads the list, switches to the fishing layout, shows
     * the chosen kinds and sets the same timer.
     */
    override fun showSelectedData(data: GameExt.FishEnterRes) {
        showFishList(data.allFish)
        showKindsLayout()
        fishKindView.setFishKins(data.selects)
        timeProgress.setProgress(data.timeLen.toLong(), data.countDown.toLong())
    }

    /**
     * Result state: hides the grid, tip, fishing tip and kinds strip and stops the animation; the
     * result view is also told whether the user fed, as the presenter reports it.
     */
    override fun showFishResult(fishResultRes: GameExt.FishResultRes) {
        rvFish.visibility = View.GONE
        layoutFishingTipView.visibility = View.GONE
        svgaFishing.stopAnimation()
        fishResultView.visibility = View.VISIBLE
        fishResultView.showResult(fishResultRes, (mPresenter as FishPanelPresenter).getIsHasFeed())
        tvFishFeedTip.visibility = View.GONE
        layoutFishingKinds.visibility = View.GONE
    }

    /**
     * Returns to the selection state: the grid and the default prompt to pick 1 to 4 kinds are
     * shown, the animation stops, and the result view and kinds strip are hidden.
     */
    override fun hideResultView() {
        rvFish.visibility = View.VISIBLE
        layoutFishingTipView.visibility = View.GONE
        svgaFishing.stopAnimation()
        fishResultView.visibility = View.GONE
        tvFishFeedTip.visibility = View.VISIBLE
        tvFishFeedTip.text = "您可选择1到4种鱼类进行投喂"
        layoutFishingKinds.visibility = View.GONE
    }

    override fun showSelectedItems(ids: IntArray) {
        fishKindView.setFishKins(ids)
        showKindsLayout()
    }

    /**
     * Fishing state shared by showSelectedData and showSelectedItems: the animation runs, the
     * kinds strip is shown and the feed tip is hidden.
     */
    private fun showKindsLayout() {
        rvFish.visibility = View.VISIBLE
        layoutFishingTipView.visibility = View.VISIBLE
        svgaFishing.startAnimation()
        fishResultView.visibility = View.GONE
        tvFishFeedTip.visibility = View.GONE
        layoutFishingKinds.visibility = View.VISIBLE
    }

    /**
     * The reward tip reads this count text, so it is rebuilt after each change; it is skipped
     * until setView has created the adapter.
     */
    override fun showFeedCount(count: Int) {
        tvFeedCount.text = count.toString()
        if (adapter != null) updateFeedTip(adapter!!.getSelectedIds())
    }

    override fun initBefore() {
    }

    /**
     * 显示鱼类列表
     */
    private fun showFishList(fishArr: IntArray) {
        // Every item is rebuilt unselected, so any earlier grid selection is discarded whenever a
        // new list arrives.
        rvFish.visibility = View.VISIBLE
        val list = ArrayList<FishSelectItem>(fishArr.size)
        fishArr.forEach {
            list.add(FishSelectItem(it, false))
        }
        adapter?.setItems(list)
    }

    override fun onSelectionChanged(selectedIds: IntArray) {
        updateFeedTip(selectedIds)
    }

    /**
     * The reward is the feed count text times the presenter's rate for the number of selected
     * kinds. For example, a count of 5 with 2 kinds and a rate of 3 shows 15 fish balls. An empty
     * selection shows the default prompt. A rate of 0 means no rate was found, so it is logged and
     * the tip is cleared.
     */
    private fun updateFeedTip(ids: IntArray) {
        tvFishFeedTip.visibility = View.VISIBLE
        if (ids.isEmpty()) {
            tvFishFeedTip.text = "您可选择1到4种鱼类进行投喂"
        } else {
            val rate = (mPresenter as FishPanelPresenter).getRate(ids.size)
            if (rate != 0) {
                tvFishFeedTip.text = "钓中所选鱼类，可获得" + tvFeedCount.text.toString().toInt() * rate + "个鱼丸"
            } else {
                Logger.e("FishPanel", "rates(${ids.size} can not found!)")
                tvFishFeedTip.text = ""
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sized in onStart, once the dialog window exists: pinned to the bottom, full width and 460 dp
     * high.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = DensityUtil.dip2px(context, 460f) // 弹窗高度
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the no-title style with the panel's dialog theme in onCreate, before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    companion object {
        private const val FISH_EXCHANGE_PANEL = "FishExchangePanel"
        private const val FISH_RECORD_PANEL = "FishRecordPanel"
    }

    /**
     * Throttle state used by the feed-count click to drop repeated taps.
     */
    private val clickThrottle = ClickFilter()
}
