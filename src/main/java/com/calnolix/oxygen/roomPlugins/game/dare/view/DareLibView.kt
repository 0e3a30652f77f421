/*
 * Custom check-style child view that inflates the dare lib layout, reads an optional lib_name XML
 * attribute and shows it in the name text view.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.check.CheckChildView

class DareLibView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CheckChildView(context, attrs, defStyleAttr) {

    private var libName: String? = null

    override fun inflateLayout(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.plugin_dare_lib, this)

        // The attribute is read after inflation so that refreshName can find tvDareLibName inside
        // the just-inflated layout.
        readAttributes(context, attrs, defStyleAttr)
        refreshName()
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.DareLibView, defStyleAttr, 0)
        libName = typedArray?.getString(R.styleable.DareLibView_lib_name)
        typedArray?.recycle()
    }

    private fun refreshName() {
        // When lib_name is absent from XML, libName stays null and the text view keeps whatever
        // text the layout gives it.
        if (libName != null) {
            findViewById<TextView>(R.id.tvDareLibName).text = libName
        }
    }
}
