package com.dream.toffee

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FrontFrameLayout @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

    // Index of the child that is drawn last, on top of the others. Setting it invalidates, so the
    // new order is drawn.
    var childToFront = 0
        set(value) {
            field = value
            invalidate()
        }


    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        return if (childCount > 0) {
            // The last position draws child childToFront, and each position from childToFront on
            // draws the child one index higher.
            val cid = if (i == childCount - 1 && childToFront < childCount) {
                childToFront
            } else if (i >= childToFront) {
                i + 1
            } else {
                i
            }
            cid
        } else {
            super.getChildDrawingOrder(childCount, i)
        }
    }

    // Without true here, the framework ignores getChildDrawingOrder.
    override fun isChildrenDrawingOrderEnabled(): Boolean {
        return true
    }
}
