/*
 * Routes a gift-notice URI to one of two screens and copies its query parameters into the ARouter
 * postcard. The "iscard" query value chooses the target path, and fillPostcard renames the
 * lowercase URI keys to camelCase extras.
 */
package com.dream.toffee.gift.router

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.dalvenix.core.router.UriParams
import com.dalvenix.core.router.action.RouterAction
import com.dalvenix.core.util.StringUtil
import com.galdador.xhx.serviceapi.app.ImageUrls

class GiftNoticeAction : RouterAction() {
    override fun resolvePath(realPath: String): String {
        // Only an "iscard" value equal to "0" opens the notice dialog; other values go to the card
        // activity.
        return if (StringUtil.isEqual(uri.getQueryParameter("iscard"), "0")) "/gift/noticeDialog" else "/gift/noticeCardActivity"
    }

    override fun fillPostcard(postcard: Postcard, uri: Uri) {
        // Both icon URLs go through ImageUrls.getCompressedImageUrl with 0. "time" becomes
        // sendTime and "message" becomes noticeContent. fromType is always 1 and showCard is
        // always true, whatever the URI holds.
        postcard.withInt("giftId", UriParams.getInt(uri, "giftid"))
                .withString("fromName", UriParams.getString(uri, "fromname"))
                .withString("toName", UriParams.getString(uri, "toname"))
                .withLong("fromId", UriParams.getLong(uri, "fromid"))
                .withLong("toId", UriParams.getLong(uri, "toid"))
                .withString("fromIcon", ImageUrls.getCompressedImageUrl(UriParams.getString(uri, "fromicon"), 0))
                .withString("toIcon", ImageUrls.getCompressedImageUrl(UriParams.getString(uri, "toicon"), 0))
                .withLong("fromId2", UriParams.getLong(uri, "fromid2"))
                .withLong("toId2", UriParams.getLong(uri, "toid2"))
                .withString("noticeContent", UriParams.getString(uri, "message"))
                .withString("roomName", UriParams.getString(uri, "roomname"))
                .withLong("sendTime", UriParams.getLong(uri, "time"))
                .withInt("fromType", 1).withBoolean("showCard", true)
    }
}
