/*
 * Exposes the package-level date functions as static methods on DateUtils, so Java callers can
 * write DateUtils.formatTime(...). Each method passes its arguments unchanged to the package-level
 * function of the same name.
 */
package com.dalsarel.util

/**
 * The date helpers of DateUtils.kt under the class name callers use (DateUtils.formatTime(...)).
 */
object DateUtils {
    @JvmStatic
    fun formatTime(date: Long, format: String): String = com.dalsarel.util.formatTime(date, format)

    /**
     * Widens the Int timestamp to Long and hands it to the same function as the Long overload.
     */
    @JvmStatic
    fun formatTime(date: Int, format: String): String = com.dalsarel.util.formatTime(date.toLong(), format)

    @JvmStatic
    fun formatRelative(time: Long, todayPrefix: String?, yesterdayPrefix: String?, todayHeadFormat: String?,
                       yesterdayFormat: String?, otherSameYearFormat: String, anotherFormat: String?): String =
        com.dalsarel.util.formatRelative(time, todayPrefix, yesterdayPrefix, todayHeadFormat, yesterdayFormat, otherSameYearFormat, anotherFormat)
}
