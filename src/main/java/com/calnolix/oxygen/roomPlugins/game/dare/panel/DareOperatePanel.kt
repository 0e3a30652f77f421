/*
 * Drives the game's operate panel inside a room. The presenter calls the DarePanelView methods to
 * hide the panel or to show it in intro, operate or result mode. Each mode toggles which
 * sub-layouts are visible and refreshes the state button from the question state held by the
 * host's dareMgr. The gameRunning flag decides whether the state button is clickable and what it
 * says. Clicks go back to the presenter to start or stop a game, or open the intro and result
 * dialogs through routes, and two side strips slide in and out with 200 ms translationX
 * animations.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.panel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dream.toffee.image.ImageLoader2
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpFrameLayout
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.user.UserComponent
import kotlinx.android.synthetic.main.plugin_dare_v_operate_panel.view.*

/**
 * Description:
 * dare 游戏的操作面板
 */
class DareOperatePanel(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : MvpFrameLayout<DareOperatePresenter>(context, attrs, defStyleAttr), DarePanelView {
  // Set only through setGameRunning, and read by refreshGameState each time a mode or result is
  // shown.
  private var gameRunning = false

  override fun createPresenter(): MvpPresenter<*> {
    return buildPresenter()
  }

  override fun setListener() {
    ivStopGame.setOnClickListener {
      presenter.stopGame()
    }

    ivCloseGameStatus.setOnClickListener {
      collapseState()
    }
    ivOpenGameStatus.setOnClickListener {
      expandState()
    }
    tvGameState.setOnClickListener {
      presenter.startGame()
    }
    layoutResult.setOnClickListener {
      showResultDialog(false)
    }

    // These two buttons swap their icons at once, before the slide starts. The status strip
    // toggles below swap their icons only when the animation ends.
    ivCloseIntroAndResult.setOnClickListener {
      ivCloseIntroAndResult.visibility = GONE
      ivOpenIntroAndResult.visibility = VISIBLE
      hideIntroAndResult()
    }
    ivOpenIntroAndResult.setOnClickListener {
      ivCloseIntroAndResult.visibility = VISIBLE
      ivOpenIntroAndResult.visibility = GONE
      showIntroAndResult()
    }
  }

  // Slides the intro/result strip 80 dp to the right of its resting position. showIntroAndResult
  // moves it the same distance back to 0.
  private fun hideIntroAndResult() {
    ObjectAnimator.ofFloat(
      layoutIntroAndResult,
      "translationX",
      0f, DensityUtil.dp2px(BaseApp.gContext, 80f).toFloat()
    ).apply {
      duration = 200
    }.start()
  }

  private fun showIntroAndResult() {
    ObjectAnimator.ofFloat(
      layoutIntroAndResult,
      "translationX",
      DensityUtil.dp2px(BaseApp.gContext, 80f).toFloat(), DensityUtil.dp2px(BaseApp.gContext, 0f).toFloat()
    ).apply {
      duration = 200
    }.start()
  }

  // Unlike showOperate, this also pops the result dialog with auto-dismiss on. It leaves the panel
  // and status strip visibility as they were.
  override  fun showResult(){
    showResultDialog(true)
    showResultHideIntro()
    refreshTargetPlayer()
    refreshGameState()
  }
  /**
   * 设置游戏是否进行中的显示状态
   *
   * @param isRunning true=游戏进行中, false=游戏不在进行中
   */
  override fun setGameRunning(isRunning: Boolean) {
    gameRunning = isRunning
    refreshGameState()
  }

  private fun refreshGameState() {
    // While the game is running the button ignores taps, so tvGameState cannot trigger
    // presenter.startGame.
    if (gameRunning) {
      tvGameState.isClickable = false
      tvGameState.text = "进行中..."
    } else {
      val playerId = ServiceManager.getService<RoomPluginsHost>(RoomPluginsHost::class.java).dareMgr.getQuestionState().playerId
      // A positive playerId in the question state switches the label to another round. A playerId
      // of 0 or less keeps the start label.
      if (playerId > 0) {
        tvGameState.text = "再来一轮"
      } else {
        tvGameState.text = "开始游戏"
      }
      tvGameState.isClickable = true
    }
  }

  private fun refreshTargetPlayer() {
    var state = ServiceManager.getService(RoomPluginsHost::class.java).dareMgr.getQuestionState()
    ImageLoader2.loadAvatar(context,state.header,ivTargetPlayer,false)
  }

  protected fun buildPresenter(): DareOperatePresenter {
    return DareOperatePresenter()
  }

  // isAutoDismiss is true when called from showResult; a tap on the result strip passes false, so
  // the dialog stays until closed. Nothing is shown if the top activity is not a FragmentActivity,
  // because showing the dialog needs its supportFragmentManager.
  private fun showResultDialog(isAutoDismiss: Boolean) {
    val gStack = BaseApp.gStack
    val currentActivity = gStack.currentActivity
    if (currentActivity !is FragmentActivity) {
      return
    }

    val dialog = ARouter.getInstance().build("/roomPlugins/DareResultIntroFragment")
        .withBoolean("dare_result_auto_dismiss", isAutoDismiss)
        .navigation() as DareResultInfoDialog
    if (!dialog.isAdded) {
      dialog.show(currentActivity.supportFragmentManager, DareResultInfoDialog::class.java.simpleName)
    }
  }

  // Slides the status strip from 96 dp off to 0, then shows the close icon. collapseState does the
  // reverse and shows the open icon.
  private fun expandState() {
    ObjectAnimator.ofFloat(
      layoutState,
      "translationX",
      DensityUtil.dp2px(BaseApp.gContext, 96f).toFloat(), DensityUtil.dp2px(BaseApp.gContext, 0f).toFloat()
    ).apply {
      duration = 200
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
          ivCloseGameStatus.visibility = VISIBLE
          ivOpenGameStatus.visibility = GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
      })
    }.start()
  }

  private fun collapseState() {
    ObjectAnimator.ofFloat(
      layoutState,
      "translationX",
      0f, DensityUtil.dp2px(BaseApp.gContext, 96f).toFloat()
    ).apply {
      duration = 200
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
          ivCloseGameStatus.visibility = GONE
          ivOpenGameStatus.visibility = VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
      })
    }.start()
  }

  override fun getContentViewId(): Int {
    return R.layout.plugin_dare_v_operate_panel
  }

  // The panel starts hidden and stays so until one of the show methods is called.
  override fun setView() {
    hidePanel()
    presenter.loadData()
  }

  override fun findView() { }

  override fun hidePanel() {
    visibility = GONE
  }

  override fun showOperate() {
    visibility = VISIBLE
    refreshLayoutVisibility()
    showResultHideIntro()
    refreshTargetPlayer()
    refreshGameState()
  }

  override fun showIntro() {
    visibility = VISIBLE
    refreshLayoutVisibility()
    showIntroHideResult()
    bindIntroClick()
    refreshGameState()
  }

  // Rebinds the listener on every showIntro call, replacing the previous one. The intro URL is
  // read from the presenter at tap time, not at bind time.
  private fun bindIntroClick() {
    ivIntro.setOnClickListener {
      val gStack = BaseApp.gStack
      val currentActivity = gStack.currentActivity
      if (currentActivity !is FragmentActivity) {
        return@setOnClickListener
      }

      val dialog = ARouter.getInstance().build("/roomPlugins/DareIntroFragment")
          .withString("dare_intro_url", presenter.getIntroUrl())
          .navigation() as DareIntroDialog
      // 已经 added 过的话, show 的时候会提示错误
      if (!dialog.isAdded) {
        dialog.show(currentActivity.supportFragmentManager, DareIntroDialog::class.java.simpleName)
      }
    }
  }

  private fun refreshLayoutVisibility() {
    val operatorId = ServiceManager.getService<RoomPluginsHost>(RoomPluginsHost::class.java).dareMgr.getQuestionState().operatorId
    val accountService = ServiceManager.getService<UserComponent>(UserComponent::class.java).getUserSession()
    // The status strip is shown if the current user's id equals the state's operatorId or the
    // presenter reports operator rights. Either condition is enough.
    if (operatorId != accountService.getAsset().getId() && !presenter.isOperator()) {
      layoutState.visibility = GONE
    } else {
      layoutState.visibility = VISIBLE
    }
  }

  private fun showIntroHideResult() {
    ivIntro.visibility = VISIBLE
    layoutResult.visibility = GONE
  }

  private fun showResultHideIntro() {
    ivIntro.visibility = GONE
    layoutResult.visibility = VISIBLE
  }

}
