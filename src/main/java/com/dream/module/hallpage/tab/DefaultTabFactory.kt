/*
 * Provides default implementations for most TabFactory methods and leaves createFragment and
 * createPageFragment to subclasses. Title views show the ViewPager adapter's page title and switch
 * to their own page when clicked. The indicator is a rounded line drawn in the selected-tab color.
 * The toolbar and young mode views are placeholder text views meant to be overridden, and no
 * bottom view is supplied.
 */
package com.dream.module.hallpage.tab

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import com.talmero.ui.indicateView.buildins.commonnavigator.indicators.LinePagerIndicator
import com.talmero.ui.indicateView.text.IndicatorTextView
import com.dream.module.hallpage.hallimpl.R
import com.dream.module.hallpage.model.HallPage
import com.dalvenix.core.util.DensityUtil

/**
 * 大厅TAB相关的兼容类，可以复写这个类来定制tab的样式功能
 */
abstract class DefaultTabFactory : TabFactory {
    override fun createTitleView(position: Int, hallViewPager: ViewPager, context: Context): PagerTitleView {
        val titleView = IndicatorTextView(context)
        // If the pager has no adapter, the title text is null.
        titleView.setText(hallViewPager.adapter?.getPageTitle(position))
        titleView.textSize = 20F
        titleView.setNormalColor(context.resources.getColor(R.color.hall_tab_text_color_normal))
        titleView.setSelectedColor(context.resources.getColor(R.color.hall_tab_text_color_selected))
        titleView.setGravity(Gravity.TOP)
        titleView.setPadding(0, 0, 0, 0)
        titleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each title captures its own position, so a click selects exactly that page.
                hallViewPager.setCurrentItem(position)
            }
        })
        return titleView
    }

    override fun createIndicator(context: Context, hallViewPager: ViewPager): PagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setRoundRadius(DensityUtil.dp2px(context, 2.5f));
        indicator.setLineHeight(DensityUtil.dp2px(context, 4f));
        indicator.setLineWidth(DensityUtil.dp2px(context, 20f));
        indicator.setMode(2);
        indicator.setStartInterpolator(AccelerateInterpolator());
        // The start and end edges of the line use different interpolators, so they move at
        // different rates during a page change.
        indicator.setEndInterpolator(DecelerateInterpolator(2.0f));
        indicator.setColors(context.resources.getColor(R.color.hall_tab_text_color_selected));
        return indicator
    }

    override fun getTabBackground(): Int {
        return R.drawable.hall_nav_label_gradient_back
    }

    /**
     * Returns only a reminder text view; hallPage is ignored, so subclasses should override this
     * to supply the real toolbar.
     */
    override fun createToolbarView(context: Context?, hallPage: HallPage?): View {
        val defaultMsg: TextView = TextView(context);
        defaultMsg.setText("default ToobarView ,return your view")
        return defaultMsg
    }

    /**
     * Placeholder view with a reminder message, meant to be replaced by an override.
     */
    override fun createYoungModeView(context: Context?): View {
        val defaultMsg: TextView = TextView (context)
        defaultMsg.setText("default young mode view, return your view")
        return defaultMsg
    }

    /**
     * Null means no bottom view; the nullable return type allows subclasses to leave it out.
     */
    override fun createBottomView(context: Context?): View? {
        return null
    }
}
