/*
 * Shows the end-of-round PK result dialog. In setView it reads the current PK state through
 * PkResultPresenter, sizes the list area and picks a multi-player or two-player detail panel. For
 * two players it also sets the seek bar to the first player's share of the combined score. Two
 * timers then drive the rest: the first reveals the winner or draw animation, and the second
 * dismisses the dialog. show commits the fragment with state loss allowed, so the dialog can be
 * added after the host has saved its state.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.result

import com.alibaba.android.arouter.facade.annotation.Route

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View

import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.PkDetailPanel
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.multi.MultiPlayerPanel
import com.calnolix.oxygen.roomPlugins.game.pk.panel.detail.duet.DuetListPanel
import com.dream.toffee.timer.TimeoutHandler
import com.dream.toffee.timer.TimeoutListener
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreValue
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ReflectUtils

import kotlinx.android.synthetic.main.plugin_pk_dialog_result.*

@Route(path = "/roomPlugins/PkResultFragment")
class PkResultDialogFragment : MVPBaseDialogFragment() {

    // Chosen in setView from the player count and null until then.
    private var detailPanel: PkDetailPanel? = null

    override fun setView() {
        // The bar only displays the score split, so it cannot be dragged.
        pkSeekBar.isEnabled = false
        tvPkTopic.text = (mPresenter as PkResultPresenter).pkData.topic

        // More than two players get a taller list (202dp) and no seek bar, because a two-sided
        // split does not apply. Two players get 171dp with the bar shown.
        if ((mPresenter as PkResultPresenter).pkData.hasMoreThanTwo()) {
            val layoutParams = layoutPkList.layoutParams
            layoutParams.height = DensityUtil.dip2px(context, 202f)
            layoutPkList.layoutParams = layoutParams

            pkSeekBar.visibility = View.GONE
            detailPanel = MultiPlayerPanel()
        } else {
            val layoutParams = layoutPkList.layoutParams
            layoutParams.height = DensityUtil.dip2px(context, 171f)
            pkSeekBar.visibility = View.VISIBLE
            layoutPkList.layoutParams = layoutParams

            detailPanel = DuetListPanel()
            // Only the two-player branch sets the bar, and it does so after detailPanel is
            // assigned.
            updateProgressBar()
        }

        detailPanel?.attachTo(layoutPkList)
        detailPanel?.detach()
        // The tip text follows the scoring mode: mode one counts gifts received, and the other
        // counts gift senders.
        if ((mPresenter as PkResultPresenter).pkData.isPkModeOne()) {
            tvTypeTip.text = "按收到礼物计算，1钻=1"
        } else {
            tvTypeTip.text = "按送礼人数计算，1人=1"
        }

        // The winner reveal fires first and the dismissal well after it, so the result stays on
        // screen for a while before the dialog closes itself.
        TimeoutHandler(object : TimeoutListener {
            override fun onTimeout() {
                showWinner()
            }
        }).scheduleTimeout(560)

        TimeoutHandler(object : TimeoutListener {
            override fun onTimeout() {
                // The dialog may already have been closed by the close button or detached, so it
                // is dismissed only while a fragment manager is present.
                if (fragmentManager != null) {
                    dismissAllowingStateLoss()
                }
            }
        }).scheduleTimeout(5560)

    }

    private fun updateProgressBar() {
        if ((mPresenter as PkResultPresenter).pkData.hasMoreThanTwo()) {
            detailPanel?.refresh()
        } else {
            val playerInfoList = (mPresenter as PkResultPresenter).pkData.players
            // With fewer than two players the bar is left untouched.
            if (playerInfoList.size >= 2) {
                // If both scores are zero the total is zero, so the bar is centred at 50 instead
                // of dividing.
                if (playerInfoList[0].score == 0 && playerInfoList[1].score == 0) {
                    pkSeekBar.progress = 50
                } else {
                    // Example: scores 30 and 10 give 30 / 40 * 100 = 75. The float division keeps
                    // the fraction until the final truncation to Int.
                    pkSeekBar.progress = ((playerInfoList[0].score.toFloat() / (playerInfoList[0].score + playerInfoList[1].score)) * 100).toInt()
                }
            }
        }
    }

    private fun showWinner() {
        // This runs from a timer, so the views may already be gone, and the synthetic view
        // references are null-checked throughout.
        if (layoutWinner != null) {
            layoutWinner?.visibility = View.VISIBLE

            val svgaLoader = SVGAParser(CoreValue.gContext)
            // No winner means a draw: the avatar block is hidden and the draw animation plays
            // once, holding its last frame because clearsAfterStop is false.
            if ((mPresenter as PkResultPresenter).pkData.findWinner() == null) {
                layoutWinnerAvatar?.visibility = View.GONE
                svgaLoader.parse("pk_result_equal.svga", object : SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        svgaImage?.setVideoItem(svgaVideoEntity)
                        svgaImage?.loops = 1
                        svgaImage?.clearsAfterStop = false
                        svgaImage?.startAnimation()
                    }
                })
            } else {
                // With a winner, the avatar image is set first but only revealed once the win
                // animation has parsed.
                ivAvatarWinner?.setAvatarPath((mPresenter as PkResultPresenter).pkData.findWinner()?.header)

                svgaLoader.parse("pk_result_win.svga", object : SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        svgaImage?.setVideoItem(svgaVideoEntity)
                        svgaImage?.loops = 1
                        svgaImage?.clearsAfterStop = false
                        svgaImage?.startAnimation()

                        layoutWinnerAvatar?.visibility = View.VISIBLE
                        if (layoutWinnerAvatar != null) {
                            playWinnerAnimation()
                        }
                    }
                })

            }
        }
    }

    private fun playWinnerAnimation() {
        // The fade-in takes the first half, while both axes pulse from 1 to 1.3 and back over the
        // full duration, all started together.
        val animAlpha = ObjectAnimator.ofFloat(layoutWinnerAvatar, "alpha", 0f, 1f).setDuration(280)
        val scaleUpX = ObjectAnimator.ofFloat(layoutWinnerAvatar, "scaleX", 1f, 1.3f, 1f).setDuration(560)
        val scaleUpY = ObjectAnimator.ofFloat(layoutWinnerAvatar, "scaleY", 1f, 1.3f, 1f).setDuration(560)

        val showAnimatorSet = AnimatorSet()
        showAnimatorSet.playTogether(animAlpha, scaleUpX, scaleUpY)
        showAnimatorSet.start()
    }

    override fun getContentViewId(): Int {
        return R.layout.plugin_pk_dialog_result
    }

    override fun initBefore() {

    }

    override fun setListener() {
        ivCloseDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun findView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so the no-title window and custom
        // theme apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): PkResultPresenter {
        return PkResultPresenter()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An IllegalStateException from the transaction is logged and not rethrown, so a failed
        // show does not propagate to the caller.
        try {
            // DialogFragment's shown-state flags are set reflectively before committing with state loss allowed
            ReflectUtils.setField(this, "mDismissed", false)
            ReflectUtils.setField(this, "mShownByMe", true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            Logger.error("CustomDialogFragment", "Exception", ex)
        }

    }

}
