/*
 * Shared keys for the bundles and intent extras that open web pages, plus the ARouter paths of the
 * web containers.
 */
package com.dream.toffee.activitys.webview

interface WebViewConstans {

    /**
     * WebViewFragment reads its arguments with the same key strings written out literally, so a
     * change here must be matched there.
     */
    companion object {

        //url
        const val URL = "url"

        //content
        const val CONTENT = "content"

        //title
        const val TITLE = "title"

        //缩略图
        const val THUMB = "thumb"

        //分享标题
        const val SHARE_TITLE = "shareTitle"

        //shareType
        const val SHARE_TYPE = "shareType"

        //ShowToolbar
        const val IS_SHOW_TOOLBAR = "isShowToolbar"

        //ShowToolbarBackground
        const val IS_SHOW_TOOLBAR_BACKGROUND = "isShowToolbarBackground"

        //页面可返回上一页
        const val CAN_LEAVE = "canLeave"

        //shareUrl
        const val SHARE_URL = "shareUrl"

        //WebViewFragment
        const val WebViewFragment = "/common/webview/WebViewFragment"

        //XWebViewActivity
        const val XWebViewActivity = "/common/webview/XWebViewActivity"

        //WebView弹窗的高度 默认350
        const val DIALOG_HEIGHT = "dialogHeight"

        //XWebViewDialogFragment
        const val XWebViewDialogFragment = "/common/webview/XWebViewDialogFragment"

        //充电窗口使用, 半限窗口webview,加入一个boolean判断变量
        const val IS_HALF_CHARGE = "halfWindowCharge"
        /**
         * Read by the dialog and the fragment; XWebViewActivity does not forward it.
         */
        const val IS_SHOW_BACK_BTN = "isShowBackBtn"
    }
}
