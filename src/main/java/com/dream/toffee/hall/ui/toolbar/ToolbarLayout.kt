/*
 * Hall page toolbar view that sends three buttons to search, the user's own room and the rank
 * screen, and plays a looping SVGA animation. initData parses the circle.svga asset and calls
 * showAnimation; when parsing completes, the callback sets the video, loops it and starts it.
 * ToolbarPresenter calls showAnimation and hideAnimation in response to event bus results.
 * hideAnimation does nothing while the presenter reports the single-row state, and onPause also
 * goes through it.
 */
package com.dream.toffee.hall.ui.toolbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.ActivityOptionsCompat
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.common.util.YoungModeUtils
import com.dream.toffee.hall.rank.RankActivity
import com.dream.toffee.modules.hall.R
import com.dream.toffee.room.entry.RoomEnterService
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MvpBaseView
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.user.UserComponent

/**
 * context is passed to the base class with !!, so it must not be null.
 */
class ToolbarLayout constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MvpBaseView(context!!, attrs, defStyleAttr), View.OnClickListener, ToolbarView
{
    // One filter instance is queried with this view and a 1000 interval, so all three buttons
    // share the same fast-click check.
    private val clickFilter = ClickFilter()

    override fun onClick(v: View?) {
        if (clickFilter.isFastClick(this, 1000)) return
        // When young mode is on, every button only shows a toast.
        if (YoungModeUtils.isYoungModeOpen()) {
            ToastUtils.showById(R.string.young_mode_disable_function)
            return
        }
        val id = v?.id
        if (id == R.id.ib_nav_search) {
            // Search opens through the ARouter path with the fade_in enter animation and no_anim
            // as the exit animation.
            ARouter.getInstance().build("/hall/SearchActivity")
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(activity as Context, R.anim.fade_in, R.anim.no_anim))
                    .navigation(activity as Context)
        } else if (id == R.id.ib_nav_home) {
            val roomEnterService = ServiceManager.get(RoomEnterService::class.java)
            // Enters the room whose id is the asset id of the current user session.
            roomEnterService.enterRoom((ServiceManager.get(UserComponent::class.java) as UserComponent).getUserSession().getAsset().id)
        } else if (id == R.id.ib_nav_rank) {
            activity.startActivity(Intent(activity, RankActivity::class.java))
        }
    }

    override fun setListener() {
        findViewById<View>(R.id.ib_nav_search).setOnClickListener(this)
        findViewById<View>(R.id.ib_nav_home).setOnClickListener(this)
        findViewById<View>(R.id.ib_nav_rank).setOnClickListener(this)
    }

    override fun createPresenter(): ToolbarPresenter {
        return ToolbarPresenter()
    }

    override fun getContentViewId(): Int = R.layout.hall_page_toolbar_view

    override fun initData() {
        val svgaImageView: SVGAImageView = findViewById<View>(R.id.svga_hall_page_toolbar) as SVGAImageView
        loadSvga(svgaImageView, "circle.svga")
        // This runs before parsing has finished: if the view is not animating it is started and
        // shown, and the parse callback later starts it again with the video.
        showAnimation()
    }

    fun onInitEnd() {

    }

    private fun loadSvga(svgaImageView: SVGAImageView, name: String) {
        val parser = SVGAParser(svgaImageView.context)
        // The parsed result is delivered to SvgaLoadCallback, which holds the target view.
        parser.parse(name, SvgaLoadCallback(svgaImageView))
    }

    override fun hideAnimation() {
        // Keep the animation running while the single-row navigation is selected
        if ((mPresenter as ToolbarPresenter).isSingleRowSelected()) return
        // Playback stops and the view becomes INVISIBLE, so it keeps its layout space.
        val svgaImageView: SVGAImageView = findViewById<View>(R.id.svga_hall_page_toolbar) as SVGAImageView
        svgaImageView.stopAnimation()
        svgaImageView.visibility = View.INVISIBLE
    }

    override fun showAnimation() {
        val svgaImageView: SVGAImageView = findViewById<View>(R.id.svga_hall_page_toolbar) as SVGAImageView
        // Returning early when already animating stops repeated show events from restarting the
        // loop.
        if (svgaImageView.isAnimating) return
        svgaImageView.startAnimation()
        svgaImageView.visibility = View.VISIBLE
    }

    class SvgaLoadCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setVideoItem(videoItem)
            // Int.MAX_VALUE loops keep the animation repeating until stopAnimation is called.
            view.loops = Int.MAX_VALUE
            view.startAnimation()
        }

        override fun onError() {

        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing goes through hideAnimation, so the animation keeps playing on pause while the
        // single-row flag is set.
        hideAnimation()
    }
}
