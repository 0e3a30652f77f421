/*
 * Shows a sub-page toolbar with a back button and up to two icon buttons built from the given
 * NavButton list. Tapping an icon opens that button's router string through RouterHelper.
 * bindViews looks up the two icons, setupViews shows them and loads their images from the full URL
 * of each buttonIcon, and setListeners wires the back button and both icons. The icon fields are
 * lateinit, so bindViews must run before setupViews or setListeners.
 */
package com.dream.toffee.hall.hall.yule.toolbar

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.group.proto.AppMessages
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.dream.toffee.common.router.RouterHelper
import com.dream.toffee.hall.ui.toolbar.ToolbarPresenter
import com.dream.toffee.hall.ui.toolbar.ToolbarView
import com.dream.toffee.modules.hall.R
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.EventBus
import com.dalvenix.core.ui.mvp.BaseMvpView
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.app.ImageUrls

/**
 * A null context throws here. Only lists of one or two buttons get their icons shown in
 * setupViews.
 */
class SubToolbarPage(
    context: Context?,
    private var mButtons: MutableList<AppMessages.NavButton>,
    attributeSet: AttributeSet? = null,
    id: Int = 0
) : BaseMvpView<ToolbarPresenter>(context!!, attributeSet, id), ToolbarView {

    /**
     * Drops repeat taps: an icon routes only when this filter does not report a click within 1000
     * ms.
     */
    private val clickThrottle = ClickFilter()

    /**
     * Set in bindViews; reading either before that throws UninitializedPropertyAccessException.
     */
    lateinit var mRouterIconOne: ImageView
    lateinit var mRouterIconTwo: ImageView

    /**
     * Passed to every route call; arrival needs no follow-up, so onArrival is empty.
     */
    class ArrivalCallback : NavCallback() {
        override fun onArrival(postcard: Postcard) {
            // Nothing to do once the route has been reached.
        }
    }

    override fun createPresenter(): ToolbarPresenter {
        return ToolbarPresenter()
    }

    override fun setListeners() {
        findViewById<ImageView>(R.id.hall_sub_nav_back_iv).setOnClickListener {
            activity.finish()
        }
        // Icon one always maps to mButtons[0] and icon two to mButtons[1], the same order
        // setupViews uses to load their images.
        mRouterIconOne.setOnClickListener {
            if (!clickThrottle.isThrottled(this, 1000)) {
                val route = mButtons[0].router
                routeTo(route)
            }
        }
        mRouterIconTwo.setOnClickListener {
            if (!clickThrottle.isThrottled(this, 1000)) {
                val route = mButtons[1].router
                routeTo(route)
            }
        }
    }

    /**
     * Skips null or empty routes, trims the rest and parses it as a Uri.
     */
    private fun routeTo(route: String) {
        if (TextUtils.isEmpty(route)) {
            return
        }
        val validRoute = route.trim()
        try {
            RouterHelper.route(Uri.parse(validRoute), context, ArrivalCallback())
        } catch (e: Exception) {
            EventBus.reportError(e.message)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.hall_sub_page_toolbar_view
    }

    override fun bindViews() {
        mRouterIconOne = findViewById(R.id.icon_one_iv)
        mRouterIconTwo = findViewById(R.id.icon_two_iv)
    }

    override fun showAnimation() {
    }

    override fun hideAnimation() {
    }

    /**
     * With three or more buttons, or none, this branch leaves both icons at their layout
     * visibility and loads no images. With two buttons, both icons are shown and loaded in list
     * order.
     */
    override fun setupViews() {
        if (mButtons.size == 1) {
            mRouterIconOne.visibility = View.VISIBLE
            mRouterIconTwo.visibility = View.GONE
            ImageLoaderProvider.getInstance()
                .loadImage(mRouterIconOne, ImageUrls.getFullUrl(mButtons[0].buttonIcon))
        } else if (mButtons.size == 2) {
            mRouterIconOne.visibility = View.VISIBLE
            mRouterIconTwo.visibility = View.VISIBLE
            ImageLoaderProvider.getInstance()
                .loadImage(mRouterIconOne, ImageUrls.getFullUrl(mButtons[0].buttonIcon))
            ImageLoaderProvider.getInstance()
                .loadImage(mRouterIconTwo, ImageUrls.getFullUrl(mButtons[1].buttonIcon))
        }
    }

}
