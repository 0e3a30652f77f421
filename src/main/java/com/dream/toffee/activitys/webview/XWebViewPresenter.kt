/*
 * Empty presenter that XWebViewActivity and XWebViewDialogFragment create for their IXWebView
 * view.
 */
package com.dream.toffee.activitys.webview

import com.dalvenix.core.ui.mvp.MvpPresenter

class XWebViewPresenter : MvpPresenter<IXWebView>()
