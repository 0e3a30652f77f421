/*
 * Outer container around a WebViewFragment that can reload the page or close itself.
 */
package com.dream.toffee.activitys.webview

interface IXWebView {

    fun refresh()

    fun destroy()
}
