/*
 * LinearLayout that passes its width size to the measuring logic in UNSPECIFIED mode, so width
 * does not limit the children; the height spec is used unchanged.
 */
package com.dream.toffee.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class UnspecifiedWidthLinearLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.UNSPECIFIED), heightMeasureSpec)
    }
}
