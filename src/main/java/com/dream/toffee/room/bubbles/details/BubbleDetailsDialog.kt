/*
 * Bottom dialog with two tabs of BubbleRecordFragment: one under the send-out title built with
 * arg_bubble_type 1, and one under the receive title built with 2. findView fills tabList, and
 * setView then hands that list to both the pager adapter and the indicator navigator, so both read
 * the same entries by index. Clicking a tab title switches the page, and ViewPagerHelper keeps the
 * indicator in step with pager swipes.
 */
package com.dream.toffee.room.bubbles.details

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.calnolix.oxygen.roomPlugins.R
import com.talmero.ui.indicateView.MagicIndicator
import com.talmero.ui.indicateView.ViewPagerHelper
import com.talmero.ui.indicateView.buildins.UIUtil
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator
import com.talmero.ui.indicateView.text.TransitionTextView
import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter
import com.dalvenix.core.EventBus
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil

@Route(path = "/roomPlugins/bubbles/BubbleDetailsDialog")
class BubbleDetailsDialog : MVPBaseDialogFragment() {


    @BindView(R.id.bubble_details_indicate)
    lateinit var mIndicator: MagicIndicator
    @BindView(R.id.bubble_details_viewpager)
    lateinit var mPage: ViewPager

    /**
     * Tab order here is page order; the adapter, the titles and the indicator count all index into
     * this list.
     */
    private val tabList = arrayListOf<TabInfo>()

    companion object {
        private fun tabListOf(dialog: BubbleDetailsDialog): ArrayList<TabInfo> {
            return dialog.tabList
        }

        private fun activityOf(dialog: BubbleDetailsDialog): Activity {
            return dialog.mActivity
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bubble_dialog_details
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): BubbleDetailPresenter {
        return BubbleDetailPresenter()
    }

    override fun initBefore() {

    }

    override fun findView() {
        // Binds the @BindView fields to mContentView; mIndicator and mPage cannot be used before
        // this call.
        ButterKnife.bind(this, mContentView)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


        val bundle = Bundle()
        // Each tab gets its own Bundle, so the two fragments receive different bubble types.
        bundle.putInt("arg_bubble_type", 1)
        var title = getString(R.string.bubble_send_out_title)
        tabList.add(TabInfo(BubbleRecordFragment::class.java, bundle, title))
        val receiveBundle = Bundle()
        receiveBundle.putInt("arg_bubble_type", 2)
        title = getString(R.string.bubble_receive_title)
        tabList.add(TabInfo(BubbleRecordFragment::class.java, receiveBundle, title))
    }

    override fun setListener() {
        //无
    }

    override fun onStart() {
        super.onStart()
        val window = dialog.window

        if (window != null) {
            val layoutParams = window.attributes
            // Anchored at the bottom, full screen width and 360 dp tall, with a background
            // drawable for the top corners.
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = DensityUtil.dp2px(mActivity, 360f)
            window.attributes = layoutParams
            window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.common_top_cornors_shape))

        }
    }

    override fun setView() {
        mPage.adapter = object : SoftFragmentPagerAdapter(childFragmentManager) {
            // Pages are built on demand from tabList by reflection, which needs a public
            // no-argument constructor on the fragment class.
            override fun createItem(position: Int): BaseFragment? {
                var fragment: BaseFragment? = null
                try {
                    val tabInfo = tabListOf(this@BubbleDetailsDialog)[position]
                    fragment = tabInfo.fragmentClass.getConstructor().newInstance() as BaseFragment
                    fragment.arguments = tabInfo.argument
                } catch (e: Exception) {
                    EventBus.error(e, "getItem %d fail", position)
                    fragment = null
                }

                return fragment
            }

            override fun getCount(): Int {
                return tabListOf(this@BubbleDetailsDialog).size
            }
        }
        setupIndicator()
        // Opens on the first tab, the one built with arg_bubble_type 1.
        mPage.currentItem = 0
    }

    /**
     * Used by the title click listeners to switch pages.
     */
    fun getPager(): ViewPager {
        return mPage
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(context)

        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabListOf(this@BubbleDetailsDialog).size
            }

            // Builds one title view per tab entry, text taken from that entry's title and given a
            // selected and a normal colour.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TransitionTextView(context)
                simplePagerTitleView.text = tabListOf(this@BubbleDetailsDialog)[index].title
                simplePagerTitleView.setTextSize(16f)
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activityOf(this@BubbleDetailsDialog), R.color.color_EE12EB))
                simplePagerTitleView.setNormalColor(Color.parseColor("#66333333"))

                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Clicking a title moves the pager to the matching index, which is also
                        // that tab's position in tabList.
                        getPager().currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(activityOf(this@BubbleDetailsDialog).resources.getColor(R.color.color_C422C2))
                indicator.setMode(2)
                // The line is 13 dp wide, with corners rounded by the common_8dp dimension.
                indicator.setLineWidth(UIUtil.dpToPx(context, 13.0))
                indicator.setRoundRadius(context.resources.getDimension(R.dimen.common_8dp))
                return indicator
            }
        })
        mIndicator.setNavigator(commonNavigator)

        val titleContainer = commonNavigator.titleContainer
        // Dividers appear only between titles, padded by 10 dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dpToPx(mActivity, 10.0)
        // Ties the indicator to the pager's scrolling so the selection follows swipes.
        ViewPagerHelper.bind(mIndicator, mPage)
    }

    /**
     * Holds one tab: the fragment class to instantiate, the arguments handed to it and the title
     * shown.
     */
    private class TabInfo internal constructor(fragmentClass: Class<*>, argument: Bundle, title: String) {

        internal val title: String

        internal val fragmentClass: Class<*>

        internal val argument: Bundle

        init {
            this.title = title
            this.fragmentClass = fragmentClass
            this.argument = argument
        }
    }
}
