/*
 * Shows the dialog for an IM red-envelope bubble, built from an OpenEnvelopeResponse passed as
 * bytes under "arg_bubble_res". initBefore parses those bytes. setView uses imStatus and the
 * sender id to choose between the closed cover and the opened result layout, and refreshView fills
 * in the status text, sender avatar and name, greeting and gold total. Tapping the cover asks
 * bubbleMgr to open the bubble and plays the opening animations. showReceiveResult stores a new
 * detail, sets imStatus to 2 and refreshes the same views.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.annotation.Route

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.RedEnvelopeProto
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.talmero.ui.indicateView.buildins.UIUtil
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.user.UserComponent

@Route(path = "/roomPlugins/bubbles/ImRedEnvelopeDialog")
class ImRedEnvelopeDialogFragment : MVPBaseDialogFragment(), RedEnvelopeReceiveView {
    private var animator: ObjectAnimator? = null
    @BindView(R.id.bubble_cover)
    lateinit var mBubbleCover: ConstraintLayout
    private var resultAdapter: ReceiveResultAdapter? = null

    companion object {
    }

    /**
     * Filled by ARouter.inject in setView from the route arguments and passed to openBubble; the
     * defaults 1 and "" remain only if no injection happens.
     */
    @JvmField
    var bubbleType: Int = 1

    @JvmField
    var bubbleId: String = ""
    /**
     * Parsed envelope state; its imStatus decides both the layout in setView and the status text
     * in refreshView.
     */
    private var bubbleRes: RedEnvelopeProto.OpenEnvelopeResponse? = null
    /**
     * Source of the sender, greeting and gold shown; it is first built from bubbleRes's
     * redEnvelope so those show before any open result, then replaced by showReceiveResult.
     */
    private var luckyRes: RedEnvelopeProto.OpenDetailResponse? = null

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

    /**
     * Centers the window at 311dp wide and full height with a transparent background, and turns
     * off cancel-on-outside-touch so a tap outside the card does not dismiss it.
     */
    override fun onStart() {
        super.onStart()
        dialog.window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = DensityUtil.dp2px(mActivity, 311f)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun getContentViewId(): Int {
        return R.layout.bubble_dialog_red_envelope
    }

    override fun setListener() {}

    override fun findView() {
        ButterKnife.bind(this, mContentView)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun setView() {
        ARouter.getInstance().inject(this)
        // The close button is hidden for every state.
        requireView().findViewById<ImageView>(R.id.bubble_cancel_btn).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.bubble_receive_list).apply {
            layoutManager = LinearLayoutManager(mActivity)
            resultAdapter = ReceiveResultAdapter(mActivity)
            adapter = resultAdapter
        }
        bubbleRes?.apply {
            // The cover appears only when the envelope is unclaimed (imStatus 1) and the current
            // user is not its sender; the early return skips the opened-layout setup below. For
            // example, imStatus 1 with the sender id equal to the user's asset id falls through to
            // the opened layout.
            if (imStatus == 1) {
                if (redEnvelope.sender.playerId != ServiceManager.get(UserComponent::class.java).userSession.asset.id) {
                    mBubbleCover.setVisibility(View.VISIBLE)
                    refreshView()
                    return
                }
            }
            // Every other case, including a null-free bubbleRes in status 2 or 3, shows the opened
            // layout directly: cover hidden, panel at margin 0, open icon hidden and list fully
            // opaque, the same end state onOpenBubble animates toward.
            mBubbleCover.setVisibility(View.GONE)
            //change margin top to 0dp
            val params = requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).layoutParams as FrameLayout.LayoutParams
            params.topMargin = 0
            requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).layoutParams = params

            requireView().findViewById<ImageView>(R.id.bubble_open_icon).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.bubble_receive_list_ll).alpha = 1f

        }

        refreshView()
    }

    /**
     * Parses only non-empty bytes; when they are missing or empty, bubbleRes and luckyRes stay
     * null, so setView skips the status branch and refreshView shows no sender.
     */
    override fun initBefore() {
        arguments?.apply {
            val bubbleResBt = getByteArray("arg_bubble_res") ?: ByteArray(0)
            if (bubbleResBt.isNotEmpty()) {
                bubbleRes = RedEnvelopeProto.OpenEnvelopeResponse.parseFrom(bubbleResBt)
                luckyRes = RedEnvelopeProto.OpenDetailResponse().apply {
                    redEnvelopeInfo = bubbleRes?.redEnvelope
                }
            }
        }
    }

    @OnClick(R.id.bubble_cancel_btn)
    fun onCloseDialog() {
        closeDialog()
    }

    /**
     * Stops only the open-icon fade, since the cover and panel animators are not kept in fields.
     */
    override fun onStop() {
        super.onStop()
        animator?.pause()
        animator?.cancel()
    }

    @OnClick(R.id.bubble_cover)
    fun onOpenBubble() {
        // The animations below start at once and do not wait for the outcome of this open request.
        ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.openBubble(bubbleType, bubbleId)
        // Slides the cover up from its top offset to minus twice its height over 1000 ms; a
        // 400px-tall cover ends at translationY -800.
        ObjectAnimator.ofFloat(mBubbleCover, "translationY", mBubbleCover.top.toFloat(), -2f * mBubbleCover.height).setDuration(1000).apply {
            start()
        }
        animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.bubble_open_icon), "alpha", 1f, 0f)
                .setDuration(1000)
        animator?.start()
        // Copies the fading alpha into both scales so the icon shrinks as it fades, and hides it
        // once the value reaches 0; view? is used because the fragment's view can be gone while
        // the animation is running.
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                val value = animation?.animatedValue as Float
                view?.findViewById<ImageView>(R.id.bubble_open_icon)?.scaleX = value
                view?.findViewById<ImageView>(R.id.bubble_open_icon)?.scaleY = value
                if(value<=0.0){
                    view?.findViewById<ImageView>(R.id.bubble_open_icon)?.visibility = View.GONE
                }
            }
        })
        // Moves the result panel from its bottom minus 260dp (130dp doubled) to its top minus
        // 260dp; with top 100px, bottom 500px and 260dp equal to 780px, it runs from -280 to -680.
        ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl), "translationY",
                requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).bottom.toFloat() - UIUtil.dip2px(activity, 130.0) * 2, requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).top.toFloat() - UIUtil.dip2px(activity, 130.0) * 2
        ).setDuration(1000).apply {
            start()
        }
        // Fades the receive list in from 0 to 1, reaching the same alpha that setView sets
        // directly when no cover is shown.
        ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.bubble_receive_list_ll), "alpha", 0f, 1f).setDuration(1000).apply {
            start()
        }
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun showReceiveResult(redEnvelopeLuckyRes: RedEnvelopeProto.OpenDetailResponse) {
        // Forcing imStatus to 2 makes refreshView pick the received wording for either the sender
        // or the receiver.
        luckyRes = redEnvelopeLuckyRes
        bubbleRes?.imStatus = 2
        refreshView()
    }

    override fun showQueryResult(redEnvelopeLuckyListRes: RedEnvelopeProto.OpenDetailResponse) {
    }

    /**
     * Rebuilds all dialog text from bubbleRes and luckyRes, so it can run again after
     * showReceiveResult; requireView throws if the fragment has no view.
     */
    private fun refreshView() {
        requireView().findViewById<TextView>(R.id.not_get_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.not_get_tips).visibility = View.GONE
        bubbleRes?.apply {
            // Status 1 sets text only for the sender, 2 picks sender or receiver wording, and 3
            // uses one wording for both; any other value leaves receiver_tips as it was.
            if (imStatus == 1) {
                if (redEnvelope.sender.playerId == ServiceManager.get(UserComponent::class.java).userSession.asset.id) {
                    requireView().findViewById<TextView>(R.id.receiver_tips).text = "待领取"
                }
            } else if (imStatus == 2) {//已放入对方账户
                if (redEnvelope.sender.playerId == ServiceManager.get(UserComponent::class.java).userSession.asset.id) {
                    requireView().findViewById<TextView>(R.id.receiver_tips).text = "已放入对方账户"
                } else {
                    requireView().findViewById<TextView>(R.id.receiver_tips).text = "已领取"
                }
            } else if (imStatus == 3) {//已过期，红包退回原账户
                requireView().findViewById<TextView>(R.id.receiver_tips).text = "已过期，红包退回原账户"
            }
        }

        // Avatar and name are set only when luckyRes carries a sender; both avatar views load the
        // same compressed icon URL with the same placeholder.
        luckyRes?.redEnvelopeInfo?.sender?.let { senderObj ->
            ImageLoaderProvider.getInstance().displayImage(
                    requireView().findViewById<ImageView>(R.id.bubble_top_sender_avatar),
                    ImageUrls.getCompressedImageUrl(senderObj.icon, 1),
                    R.drawable.skin_ic_square_light_placeholder
            )
            // The name is HTML-escaped before it is joined to the markup, so characters in it
            // display literally rather than being parsed as tags.
            requireView().findViewById<TextView>(R.id.bubble_top_sender_name).text =
                    Html.fromHtml(senderObj.name?.let { TextUtils.htmlEncode(it) } + "<font color='#FFFFFF'>  的红包</font>")
            ImageLoaderProvider.getInstance().displayImage(
                    requireView().findViewById<ImageView>(R.id.bubble_sender_avatar),
                    ImageUrls.getCompressedImageUrl(senderObj.icon, 1),
                    R.drawable.skin_ic_square_light_placeholder
            )
            requireView().findViewById<TextView>(R.id.bubble_sender_name).text = getString(R.string.bubble_send_red_envelope, senderObj.name)
        }
        luckyRes?.redEnvelopeInfo?.greeting.let {
            requireView().findViewById<TextView>(R.id.bubble_desc).setText(it)
        }

        // For every state, the top description, receive detail and remaining-money views are
        // hidden, and the remaining-money text and icons are cleared.
        requireView().findViewById<TextView>(R.id.bubble_top_desc).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bubble_receive_detail_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.money_tv).text = luckyRes?.redEnvelopeInfo?.goldTotal.toString()
        requireView().findViewById<TextView>(R.id.bubble_remain_money_tv).apply {
            visibility = View.GONE
            text = ""
            setCompoundDrawables(null, null, null, null)
        }
    }

    protected fun newPresenter(): RedEnvelopeReceivePresenter {
        return RedEnvelopeReceivePresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
