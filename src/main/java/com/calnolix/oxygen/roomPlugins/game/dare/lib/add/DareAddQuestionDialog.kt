/*
 * Shows a wrap-content dialog where the user types a question and picks one of two question types,
 * then passes both to DareAddQuestionPresenter. The confirm button reads the text and the
 * selector's index and calls the presenter. The dialog closes only later, when the presenter calls
 * onAddSuccess. setView registers the selector's children, so it must run before any confirm click
 * reads the selected index.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.add

import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.check.CheckChildGroup
import com.dream.toffee.widgets.toast.ToastUtils
import com.lansabex.utils.TextUtil
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

class DareAddQuestionDialog : MVPBaseDialogFragment(), DareAddQuestionView {

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

    /**
     * Runs after super.onStart so the dialog's window exists, then sizes the window to its content
     * in both directions.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    override fun initBefore() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun findView() = Unit

    /**
     * Holds the two QuestionTypeView children, which setView adds with the word type first and the
     * risk type second.
     */
    private val typeSelector = CheckChildGroup()

    override fun getContentViewId(): Int = R.layout.plagin_dare_dialog_add_question

    override fun setView() {
        typeSelector.addChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeWord))
        typeSelector.addChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeRisk))
    }

    override fun setListener() {
        view!!.findViewById<TextView>(R.id.btnCancel)
            .setOnClickListener { dismiss() }
        view!!.findViewById<TextView>(R.id.btnConfirm)
            .setOnClickListener {
                val et = view!!.findViewById<EditText>(R.id.etQuestionContent)
                val string = et.text.toString()
                // Empty text is refused with a toast, nothing is sent and the dialog stays open.
                if (TextUtil.isEmpty(string)) {
                    ToastUtils.showToast("")
                } else {
                    (mPresenter as DareAddQuestionPresenter).sendAddQuestion(typeSelector.getSelectedIndex(), string)
                }
            }
    }

    override fun onAddSuccess() {
        ToastUtils.showToast("")
        dismiss()
    }

    protected fun newPresenter(): DareAddQuestionPresenter = DareAddQuestionPresenter()
}
