/*
 * Turns epoch timestamps into display strings. formatTime takes seconds and scales them to
 * milliseconds for formatDate. formatRelative compares a seconds value with the current moment
 * using isSameDay, isYesterday and isSameYear, then picks a prefix-and-pattern builder or a plain
 * pattern. All comparisons and formatting use the default time zone and locale, so one timestamp
 * can fall on different days on different devices.
 */
package com.dalsarel.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private val WEEK_DAYS = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

/**
 * Expects seconds since the epoch; for example 1500 becomes 1,500,000 ms before formatting.
 */
fun formatTime(date: Long, format: String): String {
    return formatDate(date * 1000L, format)
}

fun formatDate(time: Long, format: String): String {
    // A new formatter is built on each call, and an invalid pattern throws
    // IllegalArgumentException.
    return SimpleDateFormat(format).format(Date(time))
}

fun formatRelative(time: Long,
                   todayPrefix: String?,
                   yesterdayPrefix: String?,
                   todayHeadFormat: String?,
                   yesterdayFormat: String?,
                   otherSameYearFormat: String,
                   anotherFormat: String?): String {
    // time is in seconds and the calendar holds now. The checks run from narrowest to widest, so a
    // timestamp from today never reaches the same-year branch.
    val calendar = Calendar.getInstance()
    if (isSameDay(time * 1000, calendar.timeInMillis)) {
        return formatDayPart(time, todayPrefix, todayHeadFormat)
    } else if (isYesterday(calendar.timeInMillis, time * 1000)) {
        return formatYesterdayPart(time, yesterdayPrefix, yesterdayFormat)
    } else {
        if (isSameYear(time * 1000, calendar.timeInMillis)) {
            return formatTime(time, otherSameYearFormat)
        }
        return formatTime(time, anotherFormat ?: "yyyy-MM-dd")
    }
}

private fun formatDayPart(time: Long, todayPrefix: String?, todayHeadFormat: String?): String {
    // Concatenates the prefix and the formatted pattern, either of which may be null or empty.
    // With prefix "Today " and pattern "HH:mm" at 14:05 the result is "Today 14:05"; with both
    // empty it falls back to plain HH:mm.
    var result = ""
    if (!TextUtils.isEmpty(todayPrefix)) {
        result += todayPrefix
    }
    if (!TextUtils.isEmpty(todayHeadFormat)) {
        result += formatTime(time, todayHeadFormat!!)
    }
    if (TextUtils.isEmpty(result)) {
        result = formatTime(time, "HH:mm")
    }
    return result
}

private fun formatYesterdayPart(time: Long, yesterdayPrefix: String?, yesterdayHeadFormat: String?): String {
    var result = ""
    if (!TextUtils.isEmpty(yesterdayPrefix)) {
        result += yesterdayPrefix
    }
    if (!TextUtils.isEmpty(yesterdayHeadFormat)) {
        result += formatTime(time, yesterdayHeadFormat!!)
    }
    if (TextUtils.isEmpty(result)) {
        // Unlike the today branch, this fallback keeps a fixed prefix before HH:mm.
        result = "昨天 " + formatTime(time, "HH:mm")
    }
    return result
}

/**
 * 判断两个时间是不是同一天
 *
 * @param firstDate  第一个时间
 * @param secondDate 第二个时间
 * @return 判断结果
 */
fun isSameDay(firstDate: Long, secondDate: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = Date(firstDate)
    val firstYear = calendar.get(Calendar.YEAR)
    val firstDay = calendar.get(Calendar.DAY_OF_YEAR)

    calendar.time = Date(secondDate)
    val secondYear = calendar.get(Calendar.YEAR)
    val secondDay = calendar.get(Calendar.DAY_OF_YEAR)

    return firstYear == secondYear && firstDay == secondDay
}

/**
 * 判断第二个时间是不是第一个时间的前一天
 *
 * @param firstDate  第一个时间
 * @param secondDate 第二个时间
 * @return 判断结果
 */
fun isYesterday(firstDate: Long, secondDate: Long): Boolean {
    var result = false
    val calendar = Calendar.getInstance()
    calendar.time = Date(firstDate)
    // Calendar.add rolls across the year boundary, so a first value on January 1 yields December
    // 31 of the previous year, and the year check below still matches.
    calendar.add(Calendar.DAY_OF_YEAR, -1)

    val previousYear = calendar.get(Calendar.YEAR)
    val previousDay = calendar.get(Calendar.DAY_OF_YEAR)

    calendar.time = Date(secondDate)
    val secondYear = calendar.get(Calendar.YEAR)
    val secondDay = calendar.get(Calendar.DAY_OF_YEAR)

    if (previousYear == secondYear) {
        if (previousDay == secondDay) {
            result = true
        }
    }

    return result
}

fun isSameYear(firstDate: Long, secondDate: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.time = Date(firstDate)
    val firstYear = calendar.get(Calendar.YEAR)
    calendar.time = Date(secondDate)
    val secondYear = calendar.get(Calendar.YEAR)

    return firstYear == secondYear
}
