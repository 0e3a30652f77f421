/*
 * Shows a room red-envelope bubble as a centered dialog: first a cover the user taps to open, then
 * a result panel with the sender, greeting, totals, amount won and a list of receivers. The
 * response proto comes either as a byte-array argument parsed in initBefore or later through
 * showReceiveResult and showQueryResult. Every path stores it in redEnvelopeRes and redraws the
 * screen through updateViews. Opening calls the bubble manager with bubbleType and bubbleId and
 * animates the cover away while the result panel slides in. setView runs the ARouter injection, so
 * bubbleType and bubbleId keep their defaults until then.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.alibaba.android.arouter.facade.annotation.Route

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.talmero.ui.indicateView.buildins.UIUtil as ScreenUtil
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
@Route(path = "/roomPlugins/bubbles/RedEnvelopeDialog")
class RedEnvelopeDialogFragment :
    MVPBaseDialogFragment(),
    RedEnvelopeReceiveView {

    /**
     * Null until a payload arrives. While it is null, updateViews clears both greeting texts,
     * shows a remaining amount of 0 and shows the default tips group.
     */
    private var redEnvelopeRes: RedEnvelopeProto.OpenDetailResponse? = null

    /**
     * Filled from the bubble_type_key argument by the ARouter injection in setView, then passed to
     * openBubble.
     */
    @JvmField
    var bubbleType: Int = 1;
    @JvmField
    var bubbleId: String = "";

    /**
     * Bound by ButterKnife in findView, and reading it before then throws because it is lateinit.
     */
    @BindView(R.id.bubble_cover_cl)
    lateinit var mBubbleCover : ConstraintLayout

    private var adapter: ReceiveResultAdapter? = null;

    companion object {}

    override fun getContentViewId(): Int {
        return R.layout.bubble_dialog_red_envelope;
    }

    /**
     * Sets up the window once the dialog exists: 311dp wide, full height, centered on a
     * transparent background. Taps outside the dialog are ignored, so only the buttons close it.
     */
    override fun onStart() {
        super.onStart();
        dialog.window?.let {
            val lp = it.attributes
            lp.gravity = Gravity.CENTER;
            lp.width = DensityUtil.dp2px(mActivity, 311f)
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    override fun findView() {
        ButterKnife.bind(this, mContentView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    override fun setListener() {

    }

    override fun setView() {
        ARouter.getInstance().inject(this)
        // The cancel button is shown only when the current user is the room master or has
        // adminType 20, and is also the sender of this envelope. In any other case the button
        // keeps its layout visibility.
        if (SC.get(IRoomService::class.java).roomSession.masterInfo.isSelf
            || SC.get(IRoomService::class.java).roomSession.masterInfo.adminType == 20
        ) {
            val userBasicInfo = SC.get(IUserService::class.java).userSession.masterProfile
            if (userBasicInfo.id == redEnvelopeRes?.redEnvelopeInfo?.sender?.playerId) {
                requireView().findViewById<ImageView>(R.id.bubble_cancel_btn).visibility = View.VISIBLE
            }
        }

        requireView().findViewById<RecyclerView>(R.id.bubble_receive_list).layoutManager =
            LinearLayoutManager(mActivity)

        adapter = ReceiveResultAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.bubble_receive_list).adapter = adapter;

        // When the envelope already has an over message or a positive amount opened, the cover is
        // skipped. The result panel loses its top margin, the open icon is hidden and the receiver
        // list becomes fully opaque, which matches the end state of onOpenBubble.
        if (redEnvelopeRes != null ) {
            if (!TextUtils.isEmpty(redEnvelopeRes?.overMsg) || redEnvelopeRes?.openedGold?:0 > 0) {
                mBubbleCover.visibility =View.GONE
                val clParams = requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).layoutParams as FrameLayout.LayoutParams
                clParams.topMargin = 0
                requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).layoutParams = clParams

                requireView().findViewById<ImageView>(R.id.bubble_open_icon).visibility = View.GONE

                requireView().findViewById<LinearLayout>(R.id.bubble_receive_list_ll).alpha = 1f
            } else {
                mBubbleCover.visibility = View.VISIBLE
            }
        }


        updateViews()
    }

    /**
     * Parses the optional byte-array argument, and a missing or empty array leaves redEnvelopeRes
     * null. setView sees this payload only if this method has run before it.
     */
    override fun initBefore() {
        arguments?.getByteArray("arg_bubble_res")?.let {
            if (it.isNotEmpty()) {
                redEnvelopeRes = RedEnvelopeProto.OpenDetailResponse.parseFrom(it)
            }
        }
    }

    override fun createPresenter(): RedEnvelopeReceivePresenter {
        return newPresenter()
    }

    @OnClick
    fun onCloseDialog() {
        closeDialog()
    }

    @OnClick
    fun onOpenBubble(){
        // Sends the open request first, and the response comes back through showReceiveResult
        // while the animations below play.
        SC.get(RoomPluginsHost::class.java).bubbleMgr.openBubble(bubbleType, bubbleId)

        // Moves the cover over one second from its top to twice its height above. For example, top
        // 50 and height 400 animate translationY from 50 to -800.
        ObjectAnimator.ofFloat(mBubbleCover,"translationY", mBubbleCover.top.toFloat(),-2 * mBubbleCover.height.toFloat()).setDuration(1000).start()
        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.bubble_open_icon),"alpha",1f,0f).setDuration(1000).apply {
            start()
            // Alpha runs from 1 to 0 and this listener copies it into the scale, so the icon fades
            // and shrinks together and is hidden once the value reaches 0.
            addUpdateListener {
                val value = it.animatedValue as Float
                requireView().findViewById<ImageView>(R.id.bubble_open_icon).scaleX = value
                requireView().findViewById<ImageView>(R.id.bubble_open_icon).scaleY = value
                if (value <= 0.0) {
                    requireView().findViewById<ImageView>(R.id.bubble_open_icon).visibility = View.GONE
                }
            }
        }

        // Slides the result panel up by twice 130dp measured from its own bounds. At density 2
        // that offset is 520px, so bottom 600 and top 100 animate translationY from 80 to -420.
        val clAni =ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl),"translationY",requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).bottom.toFloat() - ScreenUtil.dip2px(activity, 130.0) * 2,requireView().findViewById<ConstraintLayout>(R.id.bubble_receive_cl).top.toFloat() - ScreenUtil.dip2px(activity, 130.0) * 2)
        clAni.duration = 1000
        clAni.start()

        // Fades the receiver list in over the same second.
        val flAni =ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.bubble_receive_list_ll),"alpha", 0f, 1f)
        flAni.duration = 1000
        flAni.start()
    }

    @OnClick
    fun onCancelBubble(){
        // Cancels the envelope and posts GameUiEvents.Start but does not close the dialog itself.
        SC.get(RoomPluginsHost::class.java).bubbleMgr.cancelRedEnvelope()
        EventBus.post(GameUiEvents.Start())
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Both presenter callbacks replace the stored response and redraw it. They need the view to
     * exist, because updateViews calls requireView.
     */
    override fun showReceiveResult(redEnvelopeLuckyRes: RedEnvelopeProto.OpenDetailResponse) {
        redEnvelopeRes = redEnvelopeLuckyRes
        updateViews()
    }

    override fun showQueryResult(redEnvelopeLuckyListRes: RedEnvelopeProto.OpenDetailResponse) {
        redEnvelopeRes = redEnvelopeLuckyListRes
        updateViews()
    }

    private fun updateViews(){
        // The sender's avatar and name appear in both the top banner and the lower panel, and the
        // top name gets a white HTML suffix appended.
        redEnvelopeRes?.redEnvelopeInfo?.sender?.let {
            ImageLoaderProvider
                .getInstance()
                .displayImage(
                    requireView().findViewById(R.id.bubble_top_sender_avatar),
                    ImageUrls.getCompressedImageUrl(it.icon, 1),
                    R.drawable.skin_ic_square_light_placeholder
                )

            requireView().findViewById<TextView>(R.id.bubble_top_sender_name).text = Html.fromHtml(it.name + "<font color='#FFFFFF'>  的红包</font>")

            ImageLoaderProvider
                .getInstance()
                .displayImage(
            requireView().findViewById(R.id.bubble_sender_avatar),
            ImageUrls.getCompressedImageUrl(it.icon, 1),
                R.drawable.skin_ic_square_light_placeholder
                )

            requireView().findViewById<TextView>(R.id.bubble_sender_name).text = getString(R.string.bubble_send_red_envelope, it.name)
        }

        requireView().findViewById<TextView>(R.id.bubble_desc).text = redEnvelopeRes?.redEnvelopeInfo?.greeting
        requireView().findViewById<TextView>(R.id.bubble_top_desc).text = redEnvelopeRes?.redEnvelopeInfo?.greeting
        redEnvelopeRes?.redEnvelopeInfo?.let {
            // Fills the detail string with openedNum, redEnvelopeNum, goldOpened and goldTotal, in
            // that order.
            requireView().findViewById<TextView>(R.id.bubble_receive_detail_tv).text = getString(R.string.bubble_receive_money_details,it.openedNum,it.redEnvelopeNum,it.goldOpened,it.goldTotal)
        }

        val size = redEnvelopeRes?.luckyBoys?.size ?:0
        // An empty or missing lucky list keeps whatever items the adapter already holds.
        if (size > 0) {
            adapter?.setItems(redEnvelopeRes?.luckyBoys?.toList())
        }

        requireView().findViewById<TextView>(R.id.bubble_remain_money_tv).text = getString(R.string.bubble_remain_money, redEnvelopeRes?.gold ?: 0)

        // A positive openedGold hides the default tips group, shows the won-amount group and
        // displays the number, while zero or null does the reverse.
        if ((redEnvelopeRes?.openedGold ?: 0) > 0) {
            requireView().findViewById<Group>(R.id.get_bubble).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.default_tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.money_tv).text = redEnvelopeRes?.openedGold.toString()
        } else {
            requireView().findViewById<Group>(R.id.get_bubble).visibility = View.GONE
            requireView().findViewById<Group>(R.id.default_tips).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun newPresenter(): RedEnvelopeReceivePresenter {
        return RedEnvelopeReceivePresenter();
    }
}
