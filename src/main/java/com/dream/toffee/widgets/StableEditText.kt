/*
 * EditText that catches any exception from the platform's touch handling, reports the text and
 * selection bounds through EventBus.reportError, and returns false so the event counts as
 * unconsumed.
 */
package com.dream.toffee.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

import com.dalvenix.core.EventBus

class StableEditText : EditText {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            EventBus.reportError("StableEditText", "text=$text, start=$selectionStart, end=$selectionEnd")
            false
        }
    }
}
