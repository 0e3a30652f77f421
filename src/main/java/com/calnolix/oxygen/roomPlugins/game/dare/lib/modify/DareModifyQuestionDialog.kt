/*
 * Shows the add-question layout filled in with an existing question, so the user can change its
 * text and type. It then passes the question id, the chosen type index and the new text to
 * DareModifyQuestionPresenter. The dialog is opened through its ARouter route, and the generated
 * injector fills its three fields from its arguments when setView runs. It closes only when the
 * presenter reports success through onModifySuccess.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.modify

import com.alibaba.android.arouter.facade.annotation.Route

import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.dare.lib.add.QuestionTypeView
import com.dream.toffee.widgets.check.CheckChildGroup
import com.dream.toffee.widgets.toast.ToastUtils
import com.lansabex.utils.TextUtil
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

@Route(path = "/roomPlugins/DareModifyQuestionFragment")
class DareModifyQuestionDialog : MVPBaseDialogFragment(), DareModifyQuestionView {

    @JvmField
    var questionId: Int = 0
    @JvmField
    var questionType: Int = 0
    @JvmField
    var questionContent: String? = ""

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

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

    private val typeSelector = CheckChildGroup()

    override fun getContentViewId(): Int = R.layout.plagin_dare_dialog_add_question

    override fun setView() {
        // Injection must happen before the fields are read below; otherwise they keep their
        // declared defaults.
        ARouter.getInstance().inject(this)
        typeSelector.addChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeWord))
        typeSelector.addChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeRisk))
        // Type 0 selects the word view, and any other value, such as 1, selects the risk view.
        if (questionType == 0) {
            typeSelector.selectChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeWord))
        } else {
            typeSelector.selectChild(view!!.findViewById<QuestionTypeView>(R.id.vQuestionTypeRisk))
        }
        view!!.findViewById<EditText>(R.id.etQuestionContent).setText(questionContent)
    }

    override fun setListener() {
        view!!.findViewById<TextView>(R.id.btnCancel)
            .setOnClickListener { dismiss() }
        view!!.findViewById<TextView>(R.id.btnConfirm)
            .setOnClickListener {
                val string = view!!.findViewById<EditText>(R.id.etQuestionContent)
                    .text.toString()
                // Empty text is refused with a toast. Otherwise questionId from the arguments is
                // sent unchanged, together with the new type index and text.
                if (TextUtil.isEmpty(string)) {
                    ToastUtils.showToast("")
                } else {
                    (mPresenter as DareModifyQuestionPresenter).sendModifyQuestion(questionId, typeSelector.getSelectedIndex(), string)
                }
            }
    }

    override fun onModifySuccess() {
        ToastUtils.showToast("")
        dismiss()
    }

    protected fun newPresenter(): DareModifyQuestionPresenter = DareModifyQuestionPresenter()
}
