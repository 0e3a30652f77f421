/*
 * Calls that WebViewPresenter makes into the page container, covering loading, script calls,
 * sharing, navigation, back handling and closing; WebViewFragment implements it.
 */
package com.dream.toffee.activitys.webview

import android.net.Uri

interface IWebView {

    fun clearWebHistory()

    fun onOpenPage(url: String, title: String)

    fun onOpenPageByUri(uri: Uri)

    fun loadWebUrl(url: String)

    fun loadWebUrlDelay(url: String, delayTime: Long)

    fun onShareCallback(success: Boolean, message: String)

    fun share(title: String, content: String, url: String, thumb: String)

    fun setShareType(shareType: String)

    fun goCharge()

    fun isResume(): Boolean

    fun quitLogin(flag: Boolean)

    fun setBackButtonVisible(visible: Boolean)

    fun setIsCanGoBack(canGoBack: Boolean)

    fun destroy()

    fun onOpenPageByRouterUri(uri: String)
}
