/*
 * Turns a push message's web URL into an app URI by swapping its http or https scheme prefix for
 * AppConfig.gTag.
 */
package com.dream.toffee.push

import android.net.Uri
import com.qualara.lib.push.api.LayoutProvider
import com.dalvenix.core.AppConfig
import com.umeng.message.entity.UMessage

class PushUriProvider : LayoutProvider {
    override fun getUri(msg: UMessage?): Uri {
        if (msg == null) {
            // A null message yields an empty Uri instead of throwing.
            return Uri.parse("")
        }
        var target = msg.url
        // Replace the web scheme prefix with the app tag
        if (msg.url.startsWith("https")) {
            target = msg.url.replaceFirst("https", AppConfig.gTag)
        } else if (msg.url.startsWith("http")) {
            target = msg.url.replaceFirst("http", AppConfig.gTag)
        }
        return Uri.parse(target)
    }
}
