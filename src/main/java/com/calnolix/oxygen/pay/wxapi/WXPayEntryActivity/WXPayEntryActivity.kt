/*
 * Subclasses WXPayEventEntryActivity as the Wechat payment entry. It adds a log line after the
 * base onCreate and supplies getAppId.
 */
package com.calnolix.oxygen.pay.wxapi.WXPayEntryActivity

import android.os.Bundle
import com.qualara.pay.wechat.activity.WXPayEventEntryActivity
import com.dalvenix.core.log.Logger

/**
 * 微信支付的入口
 */
class WXPayEntryActivity : WXPayEventEntryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.info("WXPayEntryActivity", "onCreate")
    }

    override fun getAppId(): String {
        return ""
    }
}
