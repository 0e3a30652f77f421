/*
 * Wraps an inflated layout holding an area-code label and a phone-number field, exposes both as
 * trimmed strings, and forwards the field's text to one registered listener. Each constructor
 * inflates and binds the child views before attaching the text watcher, because the watcher and
 * the property setters dereference the bound field with !!.
 */
package com.dream.toffee.widgets.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dream.toffee.R

/**
 * 手机号输入框,可设置区域号和输入框输入监听
 */
class PhoneInputView : LinearLayout {

    @BindView(R.id.etInputPhoneNumber)
    @JvmField
    var mEtInputPhoneNumber: EditText? = null

    @BindView(R.id.tvAreaCode)
    @JvmField
    var mTvAreaCode: TextView? = null

    /**
     * Reading returns the field's trimmed text. Writing replaces it, which also fires the watcher
     * and so reaches the listener.
     */
    var phoneNum: String
        get() = mEtInputPhoneNumber?.text.toString().trim()
        set(phone) {
            mEtInputPhoneNumber!!.setText(phone)
        }

    var areaCode: String
        get() = mTvAreaCode?.text.toString().trim()
        set(code) {
            // The "+" is stored in the label and the getter returns it, so setting "86" later
            // reads back as "+86".
            mTvAreaCode!!.setText("+$code")
        }

    private var textWatchListener: TextWatchListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initTextWatcher() {
        mEtInputPhoneNumber!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit. A null editable is reported as "", and nothing happens while
            // no listener is set.
            override fun afterTextChanged(editable: Editable?) {
                if (textWatchListener != null) {
                    val s: String = if (editable != null) {
                        editable.toString()
                    } else {
                        ""
                    }

                    textWatchListener!!.onTextChanged2(s)
                }
            }
        })
    }

    private fun initView() {
        // Inflating with this view as root attaches the layout's children here, so the binding can
        // find them.
        ButterKnife.bind(this, View.inflate(context, R.layout.common_phone_input_view, this))
        initTextWatcher()
    }


    /**
     * Only focusability changes; the text can still be replaced through phoneNum.
     */
    fun setEditable(editable: Boolean) {
        mEtInputPhoneNumber!!.setFocusable(editable)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setTextWatchListener(iTextWatchListener: TextWatchListener) {
        textWatchListener = iTextWatchListener
    }

    interface TextWatchListener {
        fun onTextChanged2(text: String)
    }
}
