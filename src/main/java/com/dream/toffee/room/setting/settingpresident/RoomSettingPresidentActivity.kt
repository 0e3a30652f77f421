/*
 * Hosts the president settings screen: a title bar and three tabbed pages, each shown by a
 * ViewPager and switched from a MagicIndicator tab strip. The titles list and the fragments list
 * are matched by index, so tab i opens page i. Every page instance is created with the activity
 * and kept loaded. Tab widths are computed by dividing the screen width, minus a fixed margin,
 * evenly among the titles.
 */
package com.dream.toffee.room.setting.settingpresident

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.talmero.ui.indicateView.MagicIndicator
import com.talmero.ui.indicateView.ViewPagerHelper
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator
import com.talmero.ui.indicateView.text.IndicatorTextView
import com.dream.toffee.modules.room.R
import com.lansabex.utils.ActivityStatusBar
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil

/**
 * 设置主持人 页面入口。
 */
class RoomSettingPresidentActivity : MVPBaseActivity<EmptyView, EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter {
        return newPresenter()
    }

    /**
     * These lookups are lazy because findViewById only works once the content view is set. They
     * resolve on first use in setView or setListener.
     */
    private val btnBackLazy = lazy { findViewById<ImageView>(R.id.btnBack) }
    private val txtTitleLazy = lazy { findViewById<TextView>(R.id.txtTitle) }
    private val addPresidentLazy = lazy { findViewById<ImageView>(R.id.menu_img) }
    private val titleLineLazy = lazy { findViewById<View>(R.id.title_line_view)}

    /**
     * Must keep the same length and order as fragments. The navigator counts titles, the pager
     * counts fragments, and a tab click selects the page with the same index.
     */
    private val titles = arrayListOf("房间在线", "已设主持", "欢迎语")
    /**
     * Built once when the activity is constructed. The pager adapter hands back these same
     * instances instead of creating new ones.
     */
    private val fragments = arrayListOf<MVPBaseFragment<*, *>>(
        RoomOnlinePlayersFragment(),
        RoomPresidentListFragment(),
        RoomWelcomeSettingFragment()
    )

    protected fun newPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun findView() {}

    override fun setListener() {
        btnBack.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_information).setOnClickListener {
        }

        addPresident.setOnClickListener {
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.room_setting_president_activity
    }

    override fun setView() {
        ActivityStatusBar.setDrakStatusBar(this)
        txtTitle.text = "设置主持人"
        titleLine.visibility = View.VISIBLE

            addPresident.setImageResource(R.drawable.room_setting_add_president)



        findViewById<ViewPager>(R.id.room_setting_viewpager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // A limit equal to the page count keeps all three pages alive. Each one therefore runs its
        // own setView, and its first load, when the pager starts, not only when it is first shown.
        findViewById<ViewPager>(R.id.room_setting_viewpager).offscreenPageLimit = fragments.size

        findViewById<MagicIndicator>(R.id.room_setting_indicate).navigator = createNavigator()
        // The navigator is assigned before the indicator is bound to the pager.
        ViewPagerHelper.bind(findViewById(R.id.room_setting_indicate), findViewById(R.id.room_setting_viewpager))


    }


    /**
     * The tab count and each title view come from titles, and one shared line indicator draws
     * under the selected tab.
     */
    private fun createNavigator(): CommonNavigator {

        return CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return createTabView(index)
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return createIndicator()
                }
            }
        }
    }


    private fun createTabView(index: Int): IPagerTitleView {
        return IndicatorTextView(this).apply {
            selectedColor = resources.getColor(R.color.COLOR_T1)
            normalColor = resources.getColor(R.color.COLOR_T4)
            // Each tab gets an equal share of the screen width after removing the margin, using
            // integer division. For example, on a 1080-pixel-wide screen where dp2px turns 66 dp
            // into 198 px, each of the 3 tabs is (1080 − 198) / 3 = 294 px wide.
            setWidth((resources.displayMetrics.widthPixels - DensityUtil.dp2px(this@RoomSettingPresidentActivity, TEXT_INDICATOR_MARGIN_WIDTH.toFloat())) / titles.size)
            text = titles[index]
            textSize = TEXT_INDICATOR_TEXT_SIZE
            // Tapping a tab moves the pager to the page at the same index.
            setOnClickListener {
                this@RoomSettingPresidentActivity.findViewById<ViewPager>(R.id.room_setting_viewpager).currentItem = index
            }
        }
    }

    /**
     * The line is 20 dp wide and 4 dp high with a 2 dp corner radius. It accelerates away from the
     * old tab and decelerates into the new one.
     */
    private fun createIndicator(): IPagerIndicator {
        return LinePagerIndicator(this).apply {
            roundRadius = DensityUtil.dp2px(this@RoomSettingPresidentActivity, TEXT_INDICATOR_ROUND_RADIUS.toFloat())
            lineHeight = DensityUtil.dp2px(this@RoomSettingPresidentActivity, TEXT_INDICATOR_HEIGHT.toFloat())
            lineWidth = DensityUtil.dp2px(this@RoomSettingPresidentActivity, TEXT_INDICATOR_WIDTH.toFloat())
            mode = 2
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(resources.getColor(R.color.COLOR_A1))
        }
    }

    private val btnBack: ImageView
        get() = btnBackLazy.value

    private val txtTitle: TextView
        get() = txtTitleLazy.value

    private val addPresident: ImageView
        get() = addPresidentLazy.value

    private val titleLine:View
        get() = titleLineLazy.value

    /**
     * Values other than the text size are in dp and are converted to pixels with dp2px where they
     * are used.
     */
    companion object {
        private const val TEXT_INDICATOR_HEIGHT = 4
        private const val TEXT_INDICATOR_WIDTH = 20
        private const val TEXT_INDICATOR_ROUND_RADIUS = 2
        private const val TEXT_INDICATOR_MARGIN_WIDTH = 66
        private const val TEXT_INDICATOR_TEXT_SIZE = 17f
    }
}
