/*
 * Accepts an edit only when all of the inserted text fits in the length still free, as measured by
 * TextLengthUtil.getTextLength; too-long input is dropped, never shortened.
 */
package com.dream.toffee.widgets

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import com.dream.toffee.common.util.TextLengthUtil
import com.dalvenix.core.log.Logger

/**
 * Rejects input that would make the trimmed text longer than the given text length.
 */
class ByteLengthFilter(private val mMaxBytes: Int) : InputFilter {

    /**
     * Free room is the limit minus the trimmed text's length without the replaced range. For
     * example, limit 10, text 8 and nothing replaced leaves 2, so inserting text of length 3
     * returns "" and is discarded.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        Logger.logFormat("NameActivity", "%s, %d, %d, %s, %d, %d", source, start, end, dest, dstart, dend)
        // Empty source, as in a deletion, is always accepted.
        if (!TextUtils.isEmpty(source)) {
            val str = dest.toString().trim { it <= ' ' }
            val s1 = dest.subSequence(dstart, dend).toString()
            val lastLengh = mMaxBytes - (TextLengthUtil.getTextLength(str) - TextLengthUtil
                    .getTextLength(s1))
            return if (lastLengh <= 0) {
                ""
            } else if (lastLengh >= TextLengthUtil.getTextLength(source.subSequence(start, end)
                            .toString())) {
                null
            } else {
                ""
            }
        }
        return null
    }
}
