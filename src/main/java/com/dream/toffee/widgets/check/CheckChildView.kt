/*
 * Selectable layout whose checked state is the selected flag of the ivSelectedView image in the
 * inflated layout. Init reads the checkChildName attribute first and then inflates; a subclass
 * that overrides inflateLayout must still provide that id for checked to work.
 */
package com.dream.toffee.widgets.check

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dream.toffee.R

open class CheckChildView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), Selectable {

    protected var checkChildName: String? = ""
    override var checked: Boolean
        get() = findViewById<ImageView>(R.id.ivSelectedView).isSelected
        set(value) {
            findViewById<ImageView>(R.id.ivSelectedView).isSelected = value
        }

    init {
        readAttributes(context, attrs, defStyleAttr)
        inflateLayout(context, attrs, defStyleAttr)
    }

    /**
     * Called from this class's init, so an override runs before the subclass's own property
     * initializers.
     */
    protected open fun inflateLayout(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        View.inflate(context, R.layout.common_v_check_child, this)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context?.obtainStyledAttributes(attrs, R.styleable.CheckChildView, defStyleAttr, 0)
        // Becomes null, replacing the "" default, when the attribute is absent or context is null.
        checkChildName = array?.getString(R.styleable.CheckChildView_checkChildName)
        array?.recycle()
    }
}
