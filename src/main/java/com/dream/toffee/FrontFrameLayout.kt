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

    // Drawing position whose child is swapped with the last index. Setting it invalidates, so the
    // new order is drawn.
    var childToFront = 0
        set(value) {
            field = value
            invalidate()
        }


    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        return if (childCount > 0) {
            // Position childToFront draws the last child, and each later position draws the child
            // one index lower.
            val cid = if (i == childToFront) {
                childCount - 1
            } else if (i >= childToFront) {
                i - 1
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
