/*
 * A selectable item for the PK add-time options that inflates its own row layout into the
 * CheckChildView and copies checkChildName into that row's label.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.check.CheckChildView

class PkAddTimeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CheckChildView(context, attrs, defStyle) {
    override fun inflateLayout(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        View.inflate(context, R.layout.plugin_pk_item_add_time, this)
        updateCheckName()
    }

    private fun updateCheckName() {
        // The name is only written if it is already set when the layout is inflated; a null name
        // leaves the label's text unchanged.
        if (checkChildName != null) {
            val tv = findViewById<TextView>(R.id.tvCheckChildName)
            tv.text = checkChildName
        }
    }
}
