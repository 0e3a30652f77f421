/*
 * Puts plain text on the system clipboard, logging instead of throwing on any failure.
 */
package com.dream.toffee.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus

object ClipboardUtils {
    fun copyText(context: Context?, text: String?) {
        copyTextWithLabel(context, AppConfig.defaultLabel, text)
    }

    fun copyTextWithLabel(context: Context?, label: String?, text: String?) {
        // A null context fails at the !! and is caught, so nothing is copied and only a log line
        // results.
        try {
            val clipboardManager =
                context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
        } catch (e: Exception) {
            EventBus.log(e.toString())
        }
    }
}
