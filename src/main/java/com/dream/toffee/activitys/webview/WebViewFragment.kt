package com.dream.toffee.activitys.webview

/**
 * Log tag, private to this file.
 */
private const val TAG = "WebViewFragment"
