/*
 * A checkable row that inflates its own layout and shows a type name and a selected mark, both
 * read from its XML attributes when the row is built.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.add

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.check.CheckChildView

class QuestionTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CheckChildView(context, attrs, defStyleAttr) {

    private var typeName: String? = null
    private var selected: Boolean = false

    override fun inflateLayout(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // The layout must be inflated first so that updateView can find tvQuestionType and
        // ivSelectedView.
        View.inflate(context, R.layout.plugin_dare_v_question_type, this)
        readAttributes(context, attrs, defStyleAttr)
        updateView()
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context?.obtainStyledAttributes(
            attrs,
            R.styleable.QuestionTypeView,
            defStyleAttr,
            0)
        typeName = attributes?.getString(R.styleable.QuestionTypeView_type_name)
        // type_selected defaults to false when the attribute is missing.
        selected = attributes?.getBoolean(R.styleable.QuestionTypeView_type_selected, false)!!
        // Returns the TypedArray to the framework once both values are read.
        attributes?.recycle()
    }

    private fun updateView() {
        // With no type_name, the text view keeps the text its layout gives it.
        typeName?.let {
            val tv = findViewById<TextView>(R.id.tvQuestionType)
            tv.text = it
        }
        val iv = findViewById<ImageView>(R.id.ivSelectedView)
        iv.isSelected = selected
    }

}
