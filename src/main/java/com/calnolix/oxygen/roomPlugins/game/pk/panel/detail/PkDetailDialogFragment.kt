/*
 * Shows a dialog with the live state of a PK: its topic, a countdown, and either a score bar or a
 * player list. The room master or the PK's operator also gets controls to finish the PK or add
 * time. The presenter supplies the PK state and passes button actions to the PK manager. setView
 * lays the dialog out once from that state, picks a two-player or multi-player panel, then calls
 * refresh. The presenter calls refresh again when room events arrive.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dream.toffee.widgets.check.CheckChildGroup
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.duet.DuetListPanel
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.multi.MultiPlayerPanel
import com.calnolix.oxygen.roomPlugins.game.pk.view.CountDownTextView
import com.calnolix.oxygen.roomPlugins.game.pk.view.PkAddTimeItemView
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.util.DensityUtil

/**
 * The route path lets ARouter find this dialog by string. Implementing PkDetailView lets the
 * presenter call refresh and close on it.
 */
@Route(path = "/roomPlugins/PkDetailFragment")
class PkDetailDialogFragment :
    MVPBaseDialogFragment(), PkDetailView {
    /**
     * Holds the three add-time items in the order setView adds them. The selected index decides
     * how many seconds addTime sends.
     */
    private val selector: CheckChildGroup = CheckChildGroup()

    override fun createPresenter(): PkDetailPresenter {
        return newPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Widget_Dialog);
    }

    override fun setListener() {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss would throw.
        requireView().findViewById<ImageView>(R.id.ivCloseDialog).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.tvFinishPk).setOnClickListener {
            (mPresenter as PkDetailPresenter).finishPk()
        }
        requireView().findViewById<TextView>(R.id.tvAddTimeConfirm).setOnClickListener {
            // The index follows the addChild order in setView: 0 adds 10 seconds, 1 adds 20 and 2
            // adds 30. Any other index sends nothing.
            when (selector.getSelectedIndex()) {
                0 -> (mPresenter as PkDetailPresenter).addTime(10)
                1 -> (mPresenter as PkDetailPresenter).addTime(20)
                2 -> (mPresenter as PkDetailPresenter).addTime(30)
            }
        }
    }

    override fun findView() {
    }

    protected fun newPresenter(): PkDetailPresenter {
        return PkDetailPresenter()
    }

    private var panel: PkDetailPanel? = null

    override fun getContentViewId(): Int {
        return R.layout.plugin_pk_fragment_detail
    }

    override fun setView() {
        // The ten-second item starts selected, so confirming without choosing adds 10 seconds.
        selector
            .addChild(
                requireView().findViewById<PkAddTimeItemView>(R.id.vAddTenSecond)
            )
            .addChild(
                requireView().findViewById<PkAddTimeItemView>(R.id.vAddTwentySecond)
            )
            .addChild(
                requireView().findViewById<PkAddTimeItemView>(R.id.vAddThirtySecond)
            )
            .selectChild(
                requireView().findViewById<PkAddTimeItemView>(R.id.vAddTenSecond)
            )
        val pkSeekBar = requireView().findViewById<SeekBar>(R.id.pkSeekBar)
        // The bar only shows the score split that refresh computes, so user dragging is turned
        // off.
        pkSeekBar.setEnabled(false)

        val tvPkTopic = requireView().findViewById<TextView>(R.id.tvPkTopic)
        tvPkTopic.text = (mPresenter as PkDetailPresenter).getPkInfo().topic
        val tvRestTime = requireView().findViewById<CountDownTextView>(R.id.tvRestTime)
        tvRestTime.setFinishTime((mPresenter as PkDetailPresenter).getPkInfo().overTime)

        // Only the room master, or the user whose id matches the PK's operatorId, sees the finish
        // and add-time controls. The taller 446dp background makes room for them; other users get
        // 364dp.
        if ((mPresenter as PkDetailPresenter).isMaster()) {
            requireView().findViewById<TextView>(R.id.tvFinishPk).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutAddTime).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutDetailView)
                .setBackgroundResource(R.drawable.plugin_bg_pk_detail_long)
            requireView().findViewById<LinearLayout>(R.id.layoutDetailView).layoutParams.height =
                DensityUtil.dpToPx(context, 446.0f)
        } else {
            requireView().findViewById<TextView>(R.id.tvFinishPk).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutAddTime).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layoutDetailView)
                .setBackgroundResource(R.drawable.plugin_bg_pk_detail_short)
            requireView().findViewById<LinearLayout>(R.id.layoutDetailView).layoutParams.height =
                DensityUtil.dpToPx(context, 364f)
        }

        // With more than two players, the multi-player list is 202dp and the bar is hidden,
        // because the bar only compares the first two scores. Otherwise the duet list is 171dp and
        // the bar is shown.
        if ((mPresenter as PkDetailPresenter).getPkInfo().hasMoreThanTwo()) {
            requireView().findViewById<FrameLayout>(R.id.layoutPkList).layoutParams.height =
                DensityUtil.dpToPx(context, 202.0f)
            requireView().findViewById<SeekBar>(R.id.pkSeekBar).visibility = View.GONE
            panel = MultiPlayerPanel()
        } else {
            requireView().findViewById<FrameLayout>(R.id.layoutPkList).layoutParams.height =
                DensityUtil.dpToPx(context, 171.0f)
            requireView().findViewById<SeekBar>(R.id.pkSeekBar).visibility = View.VISIBLE
            panel = DuetListPanel()
        }
        // The panel must be set before the refresh call below, because refresh forwards to it when
        // there are more than two players.
        panel?.attachTo(requireView().findViewById<FrameLayout>(R.id.layoutPkList))
        if ((mPresenter as PkDetailPresenter).getPkInfo().isPkModeOne()) {
            requireView().findViewById<TextView>(R.id.tvTypeTip).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tvTypeTip).text = "按送礼人数计算，1人=1"
        }
        refresh()
    }

    override fun initBefore() {
    }

    /**
     * Reloads the finish time. For a duet, it sets the bar to the first player's share of both
     * scores: 30 and 10 give 30 / 40 * 100 = 75. Fewer than two players leaves the bar unchanged.
     */
    override fun refresh() {
        Logger.info("PkDetailDialogFragment", "overTime: ${(mPresenter as PkDetailPresenter).getPkInfo().overTime}")
        requireView().findViewById<CountDownTextView>(R.id.tvRestTime)
            .setFinishTime((mPresenter as PkDetailPresenter).getPkInfo().overTime)
        if ((mPresenter as PkDetailPresenter).getPkInfo().hasMoreThanTwo()) {
            panel?.refresh()
        } else {
            (mPresenter as PkDetailPresenter).getPkInfo().players.let {
                if (it.size >= 2) {
                    // If both scores are zero the ratio would be 0 / 0, so the bar is centred at
                    // 50 instead.
                    if (it[0].score == 0 && it[1].score == 0) {
                        requireView().findViewById<SeekBar>(R.id.pkSeekBar).progress = 50
                    } else {
                        requireView().findViewById<SeekBar>(R.id.pkSeekBar).progress =
                            (it[0].score.toFloat() / (it[0].score + it[1].score) * 100).toInt()
                    }
                }
            }

        }

    }


    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
