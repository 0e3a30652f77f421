/*
 * Shows a hall card with a vertical list of friend broadcasts and an optional headline banner
 * above it. Friend broadcast pushes go to the BcPollAdapter kept in adapter3. Wrapped headline
 * messages are stored in bIn. A headline with content type 1 is shown at once, and each bindFooter
 * call checks the stored headline again, showing or hiding the banner by its showTime. The banner
 * view is only found in bindViews, so headline events before that just store bIn.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.dream.module.hallpage.card.BaseCardAdapter
import com.dream.module.hallpage.card.CardActions
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.result.HallResult
import com.dream.serviceapi.hall.HallService
import com.dream.toffee.hall.DividerItemDecoration
import com.dream.toffee.hall.hall.HallActivity
import com.dream.toffee.hall.hall.viewholder.viewpool.adapter.BcPollAdapter
import com.dream.toffee.hall.hall.yule.adapter.YuleModAdapter
import com.dream.toffee.hall.view.top.TopBroadcastView
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.WrapContentLinearLayoutManager
import com.dalsarel.DimenUtil
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import app.proto2.RoomProtos2

class BroadcastPoolDelegate : YuleModAdapter() {
    /**
     * Set as a side effect of createAdapter and null until then, so onBroadcastPush drops pushes
     * that arrive earlier.
     */
    private var adapter3: BcPollAdapter? = null

    private var broadcast: TopBroadcastView? = null
    /**
     * Latest headline taken from onWrapEvent, or null after a message without a headline; the
     * banner click listener reads it again at click time.
     */
    private var bIn: RoomProtos2.HeadlineMessage? = null

    override fun getLayoutRes(): Int  = R.layout.hall_card_broadcast

    override fun getBackgroundColor(): Int = context.resources.getColor(R.color.hall_trans)

    override fun createAdapter(): BaseCardAdapter<*, *> = BcPollAdapter(context).also { adapter3 = it }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(context, 1, DensityUtil.dip2px(BaseApp.gContext,14f), -0x1))
        recyclerView.layoutManager = layoutManager
    }

    override fun bindViews(itemView: View?, hallCardHolder: CardActions.HallCardHolder?) {
        super.bindViews(itemView, hallCardHolder)
        // findViewById gives null when the layout has no view with this id; later uses go through
        // safe calls or a null check, so the banner then simply stays absent.
        broadcast = itemView?.findViewById<TopBroadcastView>(R.id.topBroadcastView)
    }

    override fun bindFooter(item: HallMod, holder: CardActions.HallCardHolder) {
        super.bindFooter(item, holder)
        // The cast requires the content layout's parent to be a LinearLayout; any other parent
        // throws ClassCastException here.
        val p = holder.contentLayout.layoutParams as LinearLayout.LayoutParams
        p.bottomMargin = DimenUtil.dip2px(15)
        p.topMargin = DimenUtil.dip2px(5)
        p.leftMargin = DimenUtil.dip2px(0)
        p.rightMargin = DimenUtil.dip2px(0)
        // Changing the fields alone does not request a new layout; assigning the params back does.
        holder.contentLayout.layoutParams = p

        val r = holder.recyclerView
        val rp = r.layoutParams as LinearLayout.LayoutParams
        rp.leftMargin = DimenUtil.dip2px(20)
        rp.rightMargin = DimenUtil.dip2px(20)
        r.layoutParams = rp

        // Runs on every footer bind, so the banner follows whatever headline bIn holds at that
        // moment.
        showCleanFootPrintDialog()
    }


    private fun showCleanFootPrintDialog() {
        // The banner is shown only for a stored headline whose showTime is positive, so showTime 0
        // hides it. Both branches ask the hall manager to refresh.
        if (bIn != null && bIn!!.headline != null && isBroadcastAlive(bIn!!)) {
            bindBroadcastView()
            broadcast?.visibility = View.VISIBLE
            SC.get(HallService::class.java).hallManager.onRefresh()
        } else {
            broadcast?.visibility = View.GONE
            SC.get(HallService::class.java).hallManager.onRefresh()
        }
    }

    private fun bindBroadcastView() {
        if (bIn != null) {
            broadcast?.showBroadcast(bIn!!)
            // The listener reads bIn and hallModel when clicked, not when it is set. It therefore
            // uses the newest headline and does nothing if bIn has been cleared in the meantime.
            broadcast?.setOnClickListener(View.OnClickListener {
                if (bIn != null) {
                    Logger.info("HomePageBroad", hallModel.followMsg)
                    val mRoomBasicMgr = SC.get(IRoomService::class.java).roomBasicMgr
                    mRoomBasicMgr.noticeCallback
                            .onNoticeDetail(bIn!!.headline.playerId,
                                    bIn!!.headline.name, hallModel.modId, hallModel.title,
                                    hallModel.followMsg,3)

                }
            })
        }
    }

    /**
     * 判断面板广播是否存活：展示时长 showTime > 0 时返回 true
     */
    private fun isBroadcastAlive(bCast: RoomProtos2.HeadlineMessage): Boolean {
        val dist = bCast.headline.showTime
        Logger.info("BaseBroadCastOption", "isAliveTopBroadCast distime=" + dist)
        return dist > 0
    }

    override fun onBroadcastPush(event: HallResult.FriendBroadcast) {
        // An item is added only while HallActivity is the current activity and only for broadcast
        // types other than 1.
        if (BaseApp.gStack.currentActivity is HallActivity && event.hallFriendBroadcast.type != 1) {
            adapter3?.addHallFriendBroadcast(event.hallFriendBroadcast)
        }
    }

    override fun onWrapEvent(event: HallResult.Wrapper) {
        val data = event.wrap
        if (data is RoomProtos2.HeadlineMessage) {
            // A message without a headline clears bIn, so the next bindFooter hides the banner.
            if (data.headline == null) {
                bIn = null
            } else {
                bIn = data
                // Only content type 1 shows the banner right away, and it skips the showTime
                // check. Other types are kept and judged at the next footer bind.
                if (data.headline != null && data.headline.contentType == 1) {
                    showBroadcast()
                }
            }
        }
    }

    private fun showBroadcast() {
        // Visibility changes only from GONE, so an INVISIBLE banner stays invisible while its
        // content is still rebound.
        if (broadcast != null && broadcast!!.visibility == View.GONE) {
            broadcast!!.visibility = View.VISIBLE
        }
        bindBroadcastView()
    }
}
