/*
 * Copies the question id, content and type from a DareModifyQuestionDialog's arguments Bundle into
 * the dialog's fields.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.modify

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the dialog's fields from its arguments; ARouter finds this class by its name.
class `DareModifyQuestionDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Only a DareModifyQuestionDialog with an arguments Bundle is accepted: any other target
        // fails the cast, and missing arguments fail the !!.
        val substitute = target as DareModifyQuestionDialog

        // A missing int key reads as 0, so a missing type ends up selecting the word view.
        substitute.questionId = substitute.arguments!!.getInt("DareModifyQuestionId")
        substitute.questionContent = substitute.arguments!!.getString("DareModifyQuestionContent")
        substitute.questionType = substitute.arguments!!.getInt("DareModifyQuestionType")
    }
}
