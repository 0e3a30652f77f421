/*
 * An overlay for choosing a PK duration, where two NumberPickers (minutes 0 to 30, seconds 0 to
 * 59) update the stored minute and second as they change. Tapping the background, Cancel or
 * Confirm hides the view, and only Confirm passes the stored values to the registered
 * PkTimeCallback. setTime presets both fields and both wheels, and getTime returns the total in
 * seconds.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.calnolix.oxygen.roomPlugins.R

class PkTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * The default of 1:00 matches the starting values given to the pickers in setupPickers.
     */
    private var minute = 1
    private var second = 0
    private var callback: PkTimeCallback? = null

    init {
        initViews()
        bindListeners()
    }

    private fun bindListeners() {
        setOnClickListener { hide() }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { hide() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            hide()
            // With no callback set, Confirm only closes the picker.
            if (callback != null) {
                callback!!.onTimeSelected(minute, second)
            }
        }
    }

    private fun hide() {
        visibility = GONE
    }

    private fun initViews() {
        View.inflate(context, R.layout.plugin_pk_time_picker, this)
        setupPickers()
    }

    private fun setupPickers() {
        findViewById<NumberPicker>(R.id.minute).setOnValueChangedListener { picker, oldVal, newVal ->
            minute = newVal
        }
        findViewById<NumberPicker>(R.id.minute).maxValue = 30
        findViewById<NumberPicker>(R.id.minute).minValue = 0
        findViewById<NumberPicker>(R.id.minute).value = 1

        findViewById<NumberPicker>(R.id.second).setOnValueChangedListener { picker, oldVal, newVal ->
            second = newVal
        }
        findViewById<NumberPicker>(R.id.second).maxValue = 59
        findViewById<NumberPicker>(R.id.second).minValue = 0
        findViewById<NumberPicker>(R.id.second).value = 0
    }

    fun setTime(minute: Int, second: Int) {
        this.minute = minute
        this.second = second
        // Setting a value from code does not fire the change listener, so the fields are assigned
        // directly above.
        findViewById<NumberPicker>(R.id.minute).value = minute
        findViewById<NumberPicker>(R.id.second).value = second
    }

    /**
     * For example, 2 minutes and 30 seconds gives 150.
     */
    fun getTime() = minute * 60 + second

    fun setPkTimeCallback(callback: PkTimeCallback) {
        this.callback = callback
    }
}
