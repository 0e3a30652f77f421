/*
 * Shows the truth-or-dare game description in a title-less dialog. It is opened by route, with the
 * picture URL passed as an argument. The router fills introUrl when the view is set up, and the
 * picture is then loaded into the dialog's image view.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.panel

import android.os.Bundle
import android.support.v4.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.ToffeeMvpPresenter
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.ImageUrls
import kotlinx.android.synthetic.main.plugin_dialog_dare_intro.*

/**
 * 真心话大冒险游戏说明
 *
 */
@Route(path = "/roomPlugins/DareIntroFragment")
class DareIntroDialog: MVPBaseDialogFragment() {

  // Filled from the route argument dare_intro_url by ARouter.inject in setView. It stays empty
  // until that call runs.
  @Autowired(name = "dare_intro_url")
  @JvmField
  var introUrl: String = ""

  override fun createPresenter(): MvpPresenter<*>? {
    return buildPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_Dialog)
  }

  override fun setListener() { }

  override fun findView() { }

  protected fun buildPresenter(): ToffeeMvpPresenter {
    return ToffeeMvpPresenter()
  }

  override fun getContentViewId(): Int {
    return R.layout.plugin_dialog_dare_intro
  }

  override fun setView() {
    // Must run before the image load below; otherwise introUrl still holds its empty default.
    ARouter.getInstance().inject(this)
    ImageLoaderProvider.getInstance().loadImage(ivIntro, ImageUrls.getSizedImageUrl(introUrl, 3))
  }

  override fun initBefore() { }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
