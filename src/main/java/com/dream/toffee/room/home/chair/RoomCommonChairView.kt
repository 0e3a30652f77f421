/*
 * Chair view base that plays SVGA effects read from local files and hides, resets and lays out its
 * seat subviews. showSvga records the item, checks the animating flag and canPlaySvga, and passes
 * bgUrl to loadSvga. loadSvga decodes the file and starts it on the given view if that view is
 * still attached. SvgaCallback, registered on secondSvgaView by bindSvgaCallback, runs when that
 * animation finishes: it clears the flag and, unless cancelSvga ran, plays the item's showUrl in
 * svgaView. The attach state, the cancelled flag and the animating flag are shared by these paths,
 * and cancelSvga and detaching reset them.
 */
package com.dream.toffee.room.home.chair

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.proto2.ProtoMessages2
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.plugin.emoji.EmojiView
import com.dream.toffee.widgets.view.RippleBackground
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.Logger
import com.dalvenix.core.util.FileUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

abstract class RoomCommonChairView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var layoutListener: LayoutListener? = null
    @JvmField
    var placeholderView: View? = null
    @JvmField
    var infoView: View? = null
    @JvmField
    var avatarView: View? = null
    @JvmField
    var badgeView: View? = null

    /**
     * svgaView is where onFinished plays showUrl, and its drawable is cleared whenever any decode
     * in loadSvga completes on a valid view.
     */
    @JvmField
    var svgaView: SVGAImageView? = null
    @JvmField
    var secondSvgaView: SVGAImageView? = null

    @JvmField
    var bgView: ImageView? = null
    @JvmField
    var rippleBackground: RippleBackground? = null
    @JvmField
    var iconView: ImageView? = null
    @JvmField
    var decorView: ImageView? = null
    @JvmField
    var emojiView: EmojiView? = null
    @JvmField
    var flagView: ImageView? = null
    @JvmField
    var ringView: ImageView? = null

    /**
     * Last item passed to showSvga. onFinished reads its showUrl, so a later showSvga call changes
     * what plays after the current animation.
     */
    private var roomInfo: app.proto2.GameMessages.ItemId? = null
    /**
     * Set by cancelSvga and cleared when showSvga starts a load. While it is set, onFinished
     * neither chains into showUrl nor reveals svgaView.
     */
    private var cancelled: Boolean = false
    /**
     * Tracks window attachment. isViewValid and onFinished refuse to touch views while it is
     * false.
     */
    private var attached: Boolean = false
    /**
     * showSvga passes this as loadSvga's checkAttached. It is true by default.
     */
    protected var mIsCheckHasPlayerSetMagicWand = true
    private val svgaParser = SVGAParser(context)
    /**
     * Prevents a second load from starting while one is pending or playing. showSvga sets it, and
     * cancelSvga or onFinished (when canPlaySvga is true) clears it.
     */
    private val animating = AtomicBoolean(false)


    /**
     * Subclasses decide this. It is checked before loading, on decode completion when
     * checkAttached is set, and again when the animation finishes.
     */
    protected abstract fun canPlaySvga(): Boolean

    /**
     * Plays the item's bgUrl once in the target view and keeps the last frame (loopCount 1,
     * clearsAfterStop false). roomInfo is stored before any check, so even a rejected call changes
     * what onFinished plays next.
     */
    protected fun showSvga(svgaImageView: SVGAImageView?, roomChairItemInfo: app.proto2.GameMessages.ItemId?, isOldSwitch: Boolean) {
        this.roomInfo = roomChairItemInfo
        // Nothing happens when the target view is null or its isAnimating is true.
        if (svgaImageView != null && !svgaImageView.isAnimating) {
            // The rest of the method runs inside this run block, so a null svgaView turns the call
            // into a no-op apart from storing roomInfo.
            svgaView?.run {
                // When svgaView.isAnimating is true, the old switch hides svgaView and continues;
                // otherwise the call returns without loading.
                if (isAnimating) {
                    if (isOldSwitch) {
                        visibility = View.GONE
                    } else return@showSvga
                }
                if (!animating.get() && canPlaySvga()) {
                    animating.set(true)
                    // cancelled is cleared together with setting the flag, so the coming
                    // onFinished may chain to showUrl.
                    cancelled = false
                    loadSvga(roomChairItemInfo?.bgUrl, svgaImageView, 1, false, mIsCheckHasPlayerSetMagicWand)
                }
            }
        }
    }

    /**
     * url is opened as a local file path. On completion, svgaView's and secondSvgaView's drawables
     * are cleared before the target gets the new one.
     */
    protected fun loadSvga(
            url: String?, svgaImageView: SVGAImageView?,
            loopCount: Int = 0, clearsAfterStop: Boolean = true, checkAttached: Boolean = false
    ) {
        if (url == null) return
        try {
            val inputStream = FileInputStream(url)
            svgaParser.decodeFromInputStream(inputStream, FileUtils.getFileName(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    Logger.logf(this, "setMagicEffect onComplete %s ,valid: %b ", this@RoomCommonChairView.hashCode(), isViewValid(svgaImageView))
                    // With checkAttached, a result that arrives after canPlaySvga has turned false
                    // is dropped.
                    if (checkAttached && !canPlaySvga()) return
                    // Validity is checked at completion rather than at call time, because decoding
                    // finishes later and the view may have been detached or removed from its
                    // parent in between.
                    if (isViewValid(svgaImageView)) {
                        svgaImageView?.run {
                            svgaView?.setImageDrawable(null)
                            secondSvgaView?.setImageDrawable(null)
                            visibility = View.VISIBLE
                            setImageDrawable(SVGADrawable(svgaVideoEntity))
                            loops = loopCount
                            setClearsAfterStop(clearsAfterStop)
                            startAnimation()
                        }
                    }
                }

                override fun onError() {}
            })

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers a new SvgaCallback on secondSvgaView, so that view's finish drives the showUrl
     * step in onFinished.
     */
    protected fun bindSvgaCallback() {
        secondSvgaView?.setCallback(SvgaCallback(this))
    }

    /**
     * secondSvgaView is stopped through cancelSvga, but its visibility is left as it was.
     */
    fun hideViews() {
        bgView?.visibility = View.GONE
        svgaView?.visibility = View.GONE
        cancelSvga()
    }

    /**
     * 彻底停止svga
     */
    fun cancelSvga() {
        Logger.log(this, "cancleSVGAAnimator ${hashCode()}")
        // Setting cancelled and clearing animating lets a later showSvga start again and keeps a
        // late onFinished from playing showUrl.
        cancelled = true
        animating.set(false)
        secondSvgaView?.stopAnimation(true)
        svgaView?.stopAnimation(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.logf(this, "onAttachedToWindow(%s)", hashCode())
        attached = true
    }

    override fun onDetachedFromWindow() {
        Logger.logf(this, "onDetachedFromWindow(%s)", hashCode())
        // attached is cleared first, so decodes that complete after detach fail isViewValid and
        // onFinished returns early.
        attached = false
        rippleBackground?.stop()
        cancelSvga()
        super.onDetachedFromWindow()
    }

    /**
     * 重置上麦view及初始化状态
     */
    open fun resetChairViews() {
        hideBaseViews()
        // hideViews runs last, so the reset ends with all SVGA playback cancelled. bgView is
        // hidden by both helpers.
        hideViews()
    }

    fun hideBaseViews() {
        placeholderView?.visibility = View.GONE
        infoView?.visibility = View.GONE
        avatarView?.visibility = View.GONE
        badgeView?.visibility = View.GONE
        bgView?.visibility = View.GONE
    }

    /**
     * Uses loadSvga's defaults: loopCount 0, clearsAfterStop true, and no canPlaySvga check on
     * completion.
     */
    private fun playSvga(svgaImageView: SVGAImageView?, url: String?) {
        if (isViewValid(svgaImageView)) {
            loadSvga(url, svgaImageView)
        }
    }

    fun setPlayerSex(gender: Int) {
        // Only 2 selects the female colour. Any other value, including 0, gets the male colour.
        if (gender == 2) {
            rippleBackground?.setRippleColor(resources.getColor(R.color.COLOR_FEMALE))
        } else {
            rippleBackground?.setRippleColor(resources.getColor(R.color.COLOR_MALE))
        }
    }


    private fun isViewValid(view: View?): Boolean {
        // A view is valid only while this chair is attached and the view still has a parent.
        return attached && view != null && view.parent != null
    }

    /**
     * The listener runs after super.onLayout, so children already have their new bounds. It runs
     * on every pass, not only when changed is true.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutListener?.onLayoutChanged()
    }

    /**
     * Only one listener is kept, and setting another replaces it.
     */
    fun setLayoutListener(listener: LayoutListener) {
        this.layoutListener = listener
    }

    interface LayoutListener {
        fun onLayoutChanged()
    }

    /**
     * Holds the chair weakly, so a player that keeps this callback does not keep the chair alive.
     * Once the chair is collected, get() returns null and onFinished does nothing.
     */
    class SvgaCallback(roomCommonChairView: RoomCommonChairView) : SVGACallback {
        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onFinished() {
            Logger.log("RoomCommonChairView", "onFinished  svga anim")
            roomChairViewRef?.get()?.apply {
                if (!attached) return@apply
                if (canPlaySvga()) {
                    // Clearing the flag here lets the next showSvga start a new load.
                    animating.set(false)
                    if (!cancelled) {
                        // A non-empty showUrl with svgaView.isAnimating false is played in svgaView
                        // with default loop and clear settings; otherwise svgaView is simply shown.
                        roomInfo?.showUrl?.let {
                            if (!TextUtils.isEmpty(it) && svgaView != null && !svgaView!!.isAnimating) {
                                playSvga(svgaView, it)
                                return@apply
                            }
                        }
                        svgaView?.visibility = View.VISIBLE
                    }
                } else {
                    // hideViews hides bgView and svgaView, and through cancelSvga it also marks
                    // the chair cancelled and stops both players.
                    hideViews()
                }
            }
        }

        override fun onStep(frame: Int, percentage: Double) {

        }

        private var roomChairViewRef: WeakReference<RoomCommonChairView>? = WeakReference(roomCommonChairView)

    }
}
