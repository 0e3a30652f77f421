/*
 * Shows the current round's result in a title-less dialog: the target's avatar and nickname, an
 * icon for the question type, and the question text. All of these are read from the host dareMgr's
 * question state when the view is set. An SVGA background animation is parsed from assets, played
 * once ready, and stopped when the view is destroyed. When opened with the auto-dismiss argument,
 * the dialog closes itself after 3 seconds; otherwise the close button dismisses it.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.panel

import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.dream.toffee.ToffeeMvpPresenter
import com.dream.toffee.image.ImageLoader2
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.AppConfig
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import kotlinx.android.synthetic.main.plugin_dare_dialog_result_info.*

/**
 * 真心话大冒险游戏结果
 *
 */
@Route(path = "/roomPlugins/DareResultIntroFragment")
class DareResultInfoDialog : MVPBaseDialogFragment() {

    // Set from the route argument by the inject call in setView. It is true when the dialog is
    // opened by the panel's showResult.
    @Autowired(name = "dare_result_auto_dismiss")
    @JvmField
    var autoDismiss: Boolean = false

    override fun createPresenter(): MvpPresenter<*>? {
        return buildPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Dialog)
    }

    override fun setListener() {
        ivCloseDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun findView() {
        //set svga animation
        val svga = SVGAParser(AppConfig.gContext)
        // Parsing finishes in a callback. The safe calls skip playback if the view is gone by
        // then, and a parse error is ignored.
        svga.parse("plugin_dare_winner_bg.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImage?.setVideoItem(videoItem)
                svgaImage?.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    protected fun buildPresenter(): ToffeeMvpPresenter {
        return ToffeeMvpPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.plugin_dare_dialog_result_info
    }

    override fun setView() {
        ARouter.getInstance().inject(this)
        var dareMgrCtrl = ServiceManager.getService(RoomPluginsHost::class.java).dareMgr
        var state = dareMgrCtrl.getQuestionState()
        ImageLoader2.loadAvatar(context,state.header,ivTargetPlayer,false)
        tvPlayerName.text = state.nickName
        // Type zero shows the word icon and type one shows the adventure icon. Any other type
        // keeps the image from the layout.
        if (state.isQtypeZero()){
            ivGameResultType.setImageResource(R.drawable.plugin_ic_dare_game_type_word)
        }
        if (state.isQtypeOne()){
            ivGameResultType.setImageResource(R.drawable.plugin_ic_dare_game_type_adventure)
        }
        tvGameResultContent.text =  state.question
        if (autoDismiss) {
            // Dismisses 3000 ms later with state loss allowed. An exception at that point is
            // logged rather than thrown.
            Handler().postDelayed({
                try {
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    Logger.e("DareResultInfoDialog", e.toString())
                }
            }, 3000)
        }

    }

    override fun initBefore() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        svgaImage.stopAnimation()
    }

}
