/*
 * Builds the UnifyUiConfig for the QuickLogin SDK screen: the status bar, the masked number, the
 * slogan, the login button, the privacy text with two protocol links and its checkbox, and a
 * background image. It also adds an inflated custom view. Tapping that view reaches the given
 * FallbackCallback through ChangeLoginWayListener, so the caller decides where the user goes next.
 * Colors, the inflater and the build context all come from AppConfig.gContext, not from a caller's
 * context.
 */
package com.dream.toffee.user.service

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dream.toffee.modules.user.R
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.dalvenix.core.AppConfig
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider

object QuickLoginUiFactory {

    fun buildUiConfig(callback: FallbackCallback): UnifyUiConfig {
        // The logo is given a size and offsets but is then hidden by setHideLogo(true). The
        // privacy state is set twice, and the last call passes true. The protocol links are read
        // from WebUrlProvider each time a config is built.
        return UnifyUiConfig.Builder()
                .setStatusBarColor(AppConfig.gContext.resources.getColor(R.color.user_quick_login_bg))
                .setStatusBarDarkColor(true)
                .setHideNavigation(true)
                .setLogoIconName("ic_launcher")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoXOffset(0)
                .setLogoTopYOffset(110)
                .setHideLogo(true)
                .setMaskNumberColor(AppConfig.gContext.resources.getColor(R.color.COLOR_T14))
                .setMaskNumberSize(25)
                .setMaskNumberTopYOffset(254)
                .setSloganSize(15)
                .setSloganColor(AppConfig.gContext.resources.getColor(R.color.user_quick_login_bg))
                .setSloganXOffset(0)
                .setSloganTopYOffset(290)
                .setLoginBtnText("本机号码一键登录")
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("common_bg_btn")
                .setLoginBtnWidth(295)
                .setLoginBtnHeight(57)
                .setLoginBtnTextSize(16)
                .setLoginBtnTopYOffset(329)
                .setPrivacyTextStart("继续表示您同意")
                .setProtocolText("《用户协议》")
                .setProtocolLink(WebUrlProvider.getUserProtocolUrl())
                .setProtocol2Text("《隐私协议》")
                .setProtocol2Link(WebUrlProvider.getPrivacyUrl())
                .setPrivacyTextColor(AppConfig.gContext.resources.getColor(R.color.COLOR_T13))
                .setPrivacyProtocolColor(AppConfig.gContext.resources.getColor(R.color.COLOR_BT2))
                .setPrivacyTextEnd("")
                .setPrivacyState(false)
                .setPrivacySize(11)
                .setPrivacyBottomYOffset(24)
                .setPrivacyTextGravityCenter(true)
                .setHidePrivacyCheckBox(false)
                .setCheckedImageName("common_icon_login_selected")
                .setUnCheckedImageName("common_icon_login_unselected")
                .setProtocolPageNavTitle("服务条款")
                .setBackgroundImage("login_bg_quick")
                .setPrivacyState(true)
                .addCustomView(createChangeLoginWayView(), "changeLoginWay", 0, ChangeLoginWayListener(callback))
                .build(AppConfig.gContext)
    }

    private fun createChangeLoginWayView(): View {
        // Inflated with a null parent, so no layout params come from XML and they must be set by
        // hand below.
        val view = LayoutInflater.from(AppConfig.gContext).inflate(R.layout.user_v_quick_login_change, null)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 436.5dp top margin is turned into pixels for the device density; the view wraps its
        // content and is centered horizontally.
        params.setMargins(0, DensityUtil.dp2px(AppConfig.gContext, 436.5f), 0, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        view.layoutParams = params
        return view
    }

    /**
     * Ignores the context and view it receives. Each click only forwards to the callback, which in
     * QuickLoginService clears the login guard and routes to the login controller.
     */
    private class ChangeLoginWayListener(private val callback: FallbackCallback) : LoginUiHelper.CustomViewListener {
        override fun onClick(context: Context, view: View) {
            callback.onFallback()
        }
    }
}
