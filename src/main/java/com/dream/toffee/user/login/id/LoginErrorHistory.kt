/*
 * Keeps login failure timestamps per player in preferences, separated by "-", and allows a retry
 * only while fewer than 10 of them fall within the last hour.
 */
package com.dream.toffee.user.login.id

import com.dalvenix.core.AppConfig
import com.dalvenix.core.common.time.TimeUtil
import com.dalvenix.core.util.CollectionUtil
import com.dalvenix.core.util.PreferenceUtil
import com.dalvenix.core.util.StringUtil

/**
 * 登录错误历史记录
 * 一小时内的错误记录达到10次，则不允许重试
 *
 */
object LoginErrorHistory {

    fun isRetryAllowed(playerId: String): Boolean {
        val s = PreferenceUtil.getInstance(AppConfig.context).getString(LoginErrorHistory.buildHistoryKey(playerId), "")
        val errorHistory = LoginErrorHistory.parseErrorHistory(s)
        // An empty or missing history allows a retry; for example, 10 recent timestamps give size
        // 10, so the result is false.
        return if (!CollectionUtil.isEmpty(errorHistory)) errorHistory!!.size < 10 else true
    }


    private fun parseErrorHistory(s: String?): List<String>? {
        var list: List<String>? = null
        if (!StringUtil.isEmpty(s)) {
            list = s!!.split("-")
        }

        if (!CollectionUtil.isEmpty(list)) {
            val oneHoursAgo = TimeUtil.now() - 60 * 60 * 1000
            // Entries older than one hour (3,600,000 ms) are dropped; entries that fail to parse
            // count as 0 and are dropped too.
            list = list!!.filter {
                LoginErrorHistory.parseTimestamp(it) > oneHoursAgo
            }
        }
        return list
    }

    private fun parseTimestamp(s: String?): Long {
        var timestamp: Long = 0
        try {
            // Any parse failure leaves the result at 0.
            timestamp = s!!.toLong()
        } catch (e: Exception) {
        }

        return timestamp
    }


    private fun buildHistoryKey(s: String): String {
        return "key_check_history_error-" + s
    }
}
